/*
 * Connects OneSignal push events to the app's stored state and screens. A received push raises an
 * unread count kept as text in UserData, then sends an in-process broadcast under HomeActivity's
 * action name. An opened push stores a start flag and relaunches HomeActivity as the root of a
 * fresh task.
 */
package com.talmetec.bronxtech;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.onesignal.OneSignal;
import com.talmetec.bronxtech.SharePreference.UserData;
import com.talmetec.bronxtech.constant.Constant;
import com.talmetec.bronxtech.home.HomeActivity;

/**
 * Handles pushes: a received one raises the badge count, an opened one shows the notification
 * list through the home screen.
 */
public class BronxApplication extends Application implements OneSignal.NotificationReceivedHandler, OneSignal.NotificationOpenedHandler {

    @Override
    public void onCreate() {
        super.onCreate();
        // The application is passed both as the context and as the handler argument, because it
        // implements both handler interfaces.
        OneSignal.init(this, this);
    }

    @Override
    public void notificationReceived() {
        UserData userData = new UserData(this);
        String count = userData.getValue(Constant.notificationCountNumber);
        // A missing count starts at zero, so the first push stores "1"; a stored "4" becomes "5".
        int number = count == null ? 0 : Integer.valueOf(count);
        userData.setValue(Constant.notificationCountNumber, String.valueOf(number + 1));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(HomeActivity.ACTION_RECEIVED_NOTIFICATION_EVENT_NOTIFICATION));
    }

    @Override
    public void notificationOpened() {
        new UserData(this).setValue("is_start_from_notification_class", "1");
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("is_first_load_dialog_floor_plan", "1");
        // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK;
        // CLEAR_TASK removes the task's existing activities, so HomeActivity becomes its only
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
