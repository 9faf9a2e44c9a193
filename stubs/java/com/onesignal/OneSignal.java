/*
 * Stand-in for the OneSignal push service, which can't be had here. It hands out a player id for
 * this install, and passes the pushes that a run or a test delivers with receiveNotification()
 * and openNotification() to the app's handlers.
 */
package com.onesignal;

import java.util.UUID;

public class OneSignal {

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived();
    }

    public interface NotificationOpenedHandler {
        void notificationOpened();
    }

    private static String userId;
    private static NotificationReceivedHandler receivedHandler;
    private static NotificationOpenedHandler openedHandler;

    public static void init(NotificationReceivedHandler received, NotificationOpenedHandler opened) {
        receivedHandler = received;
        openedHandler = opened;
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        if (userId == null) {
            userId = UUID.randomUUID().toString();
        }
        handler.idsAvailable(userId, null);
    }

    /** A push arrives. */
    public static void receiveNotification() {
        receivedHandler.notificationReceived();
    }

    /** The user taps a push. */
    public static void openNotification() {
        openedHandler.notificationOpened();
    }
}
