/*
 * Checks the notification badge on HomeActivity as pushes arrive through OneSignal. The badge
 * counts up, shows a plus sign past what it can display, and is cleared by opening the list or by
 * leaving it. The file also checks that a destroyed home screen no longer updates, and that
 * opening a push routes through home to the list while a stored flag marks the route.
 */
package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.nextStarted;
import static com.talmetec.bronxtech.AppTestSupport.startedClass;
import static com.talmetec.bronxtech.AppTestSupport.userData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.talmetec.bronxtech.constant.Constant;
import com.talmetec.bronxtech.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * Fires one push per count, then idles the main looper so the UI updates posted by the
     * receiver run before the test asserts.
     */
    private static void receive(int pushes) {
        for (int i = 0; i < pushes; i++) {
            OneSignal.receiveNotification();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushesRaiseTheBadgeAndTheListClearsIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView number = home.findViewById(R.id.tvNotificationsNumberCount);
        View badge = home.findViewById(R.id.containerNotificationNumberCount);
        View plus = home.findViewById(R.id.ivNotificationPlus);
        // Drains intents started while home was set up, so that startedClass later reflects the
        // notification tap.
        while (nextStarted() != null) {
        }

        receive(3);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", number.getText().toString());
        assertEquals(View.GONE, plus.getVisibility());

        receive(9);
        // After nine more pushes, the number stays at "9" and the plus sign appears.
        assertEquals("9", number.getText().toString());
        assertEquals(View.VISIBLE, plus.getVisibility());

        home.findViewById(R.id.containerIcNotification).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        // Tapping the notification icon hides the badge, removes the stored count, and opens the
        // list.
        assertNull(userData().getValue(Constant.notificationCountNumber));
        assertEquals(NotificationActivity.class.getName(), startedClass());

        receive(2);
        assertEquals("2", number.getText().toString());
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class, new Intent().putExtra("data", "0")).setup().get();
        // Leaving the list stores the count as "0", and once the looper runs, the badge on the
        // still-open home screen is hidden.
        list.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", userData().getValue(Constant.notificationCountNumber));
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aClosedHomeScreenNoLongerShowsPushes() {
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class).setup();
        View badge = closed.get().findViewById(R.id.containerNotificationNumberCount);
        // The first home screen is destroyed before the second one starts, and its badge view must
        // stay hidden when a push arrives.
        closed.pause().stop().destroy();
        Robolectric.buildActivity(HomeActivity.class).setup();

        receive(1);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void openingAPushShowsTheNotificationListUntilItIsLeft() {
        // Opening a push starts HomeActivity first.
        OneSignal.openNotification();
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        Robolectric.buildActivity(HomeActivity.class, home).setup();
        // Home then starts the notification list and stores "1" under
        // is_start_from_notification_class.
        Intent list = nextStarted();
        assertEquals(NotificationActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", userData().getValue("is_start_from_notification_class"));

        // Pressing back on that list stores "0" under the same key.
        Robolectric.buildActivity(NotificationActivity.class, list).setup().get().onBackPressed();
        assertEquals("0", userData().getValue("is_start_from_notification_class"));
    }
}
