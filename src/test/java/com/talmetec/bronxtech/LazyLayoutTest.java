/*
 * Checks how LazyLayout turns its XML attributes into visible panels. The loading flag with its
 * text shows the loading panel, setAsLoading(false) hides it again, and the empty flag overrides
 * loading and shows its own message.
 */
package com.talmetec.bronxtech;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talmetec.bronxtech.helper.layout.LazyLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LazyLayoutTest {

    private static LazyLayout inflate(AttributeSet attrs) {
        // Calling the two-argument constructor with a built attribute set runs the same path as
        // inflating the view from XML.
        return new LazyLayout(RuntimeEnvironment.getApplication(), attrs);
    }

    @Test
    public void loadingFlagAndTextFromXmlShowTheLoadingPanel() {
        LazyLayout layout = inflate(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isLoading, "true")
                .addAttribute(R.attr.loadingText, "Fetching")
                .build());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.lazy_loading).getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.lazy_empty).getVisibility());
        assertEquals("Fetching", ((TextView) layout.findViewById(R.id.tv_title)).getText().toString());

        // Switching loading off at runtime hides the loading panel that the attributes had shown.
        layout.setAsLoading(false);
        assertEquals(View.GONE, layout.findViewById(R.id.lazy_loading).getVisibility());
    }

    @Test
    public void emptyFlagWinsOverLoadingAndShowsItsText() {
        LazyLayout layout = inflate(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isLoading, "true")
                .addAttribute(R.attr.isEmpty, "true")
                .addAttribute(R.attr.emptyText, "Nothing yet")
                .build());
        // With both flags true, the empty panel is shown and the loading panel is hidden.
        assertEquals(View.VISIBLE, layout.findViewById(R.id.lazy_empty).getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.lazy_loading).getVisibility());
        assertEquals("Nothing yet", ((TextView) layout.findViewById(R.id.tv_empty_message)).getText().toString());
    }
}
