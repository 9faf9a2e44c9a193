package com.talmetec.bronxtech;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talmetec.bronxtech.SharePreference.UserData;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Waits, taps and sign-in shared by the tests.
 */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, for checks that nothing happens. */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    static UserData userData() {
        return new UserData(RuntimeEnvironment.getApplication());
    }

    /** Starts the app from its splash screen and waits for the login to be stored. */
    static void signIn() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitUntil(() -> userData().getValue("id") != null);
        while (nextStarted() != null) {
        }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedClass() {
        Intent intent = nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Pulls the list down as a user does: the layout shows its spinner and calls its listener. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lays the list out tall enough for every row to have a view. */
    static RecyclerView layOutAll(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** Binds the item at this position into the view of another row, as the list does when it recycles that view. */
    @SuppressWarnings("unchecked")
    static View rebind(RecyclerView list, View row, int position) {
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, position);
        return row;
    }

    /** The texts of one view of every row of the screen's list, laid out in full. */
    static String column(Activity activity, int id) {
        RecyclerView list = layOutAll(activity.findViewById(R.id.recyclerView));
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            values.append(i == 0 ? "" : ", ").append(text(list.getChildAt(i), id));
        }
        return values.toString();
    }

    /** Taps the view that shows this text. */
    static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no view shows " + text);
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
