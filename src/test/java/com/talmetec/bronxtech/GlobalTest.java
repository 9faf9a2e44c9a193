/*
 * Checks how Global.convertDateYesterdayTodayAndTomorrow renders timestamps. Dates one day either
 * side of Robolectric's clock become words, other dates are reformatted, and text that does not
 * parse is returned as it was.
 */
package com.talmetec.bronxtech;

import static org.junit.Assert.assertEquals;

import com.talmetec.bronxtech.helper.Global;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    private static final String IN = "yyyy-MM-dd HH:mm";
    private static final String OUT = "EEEE MMMM yyyy, HH:mm a";

    /** A day away from the app's clock. */
    private static String daysFromNow(int days) {
        // Multiplying by the long literal makes the product a long, so no int overflow can occur;
        // 86,400,000 ms is one day, and daysFromNow(-1) therefore formats the clock minus
        // 86,400,000 ms.
        return new SimpleDateFormat(IN, Locale.ENGLISH).format(new Date(ShadowSystem.currentTimeMillis() + days * 86400000L));
    }

    @Test
    public void datesNearTodayAreNamedOthersFormattedAndBadOnesKept() {
        assertEquals("Today", Global.convertDateYesterdayTodayAndTomorrow(daysFromNow(0), IN, OUT));
        assertEquals("Yesterday", Global.convertDateYesterdayTodayAndTomorrow(daysFromNow(-1), IN, OUT));
        assertEquals("Tomorrow", Global.convertDateYesterdayTodayAndTomorrow(daysFromNow(1), IN, OUT));
        // A date far from the clock is rendered with OUT: EEEE gives "Monday", MMMM gives "March",
        // and HH keeps 24-hour time, so "17:45" appears beside the "PM" marker. OUT has no
        // day-of-month field.
        assertEquals("Monday March 2027, 17:45 PM", Global.convertDateYesterdayTodayAndTomorrow("2027-03-08 17:45", IN, OUT));
        // "soon" does not match IN, so it comes back unchanged rather than throwing.
        assertEquals("soon", Global.convertDateYesterdayTodayAndTomorrow("soon", IN, OUT));
    }
}
