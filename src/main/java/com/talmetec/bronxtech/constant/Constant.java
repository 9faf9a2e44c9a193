package com.talmetec.bronxtech.constant;

/**
 * API addresses, request keys and the preference names the screens share.
 */
public class Constant {

    // The API server's address. It points at this machine; the API stand-in in stubs/ reads the
    // same "api.port" setting.
    public static final String baseUrl = "http://localhost:" + System.getProperty("api.port", "8089") + "/";
    public static final String storeUrl = baseUrl + "store/apps/details?id=";

    public static final String urlGenerateToken = baseUrl + "api/token";
    public static final String login = baseUrl + "api/login";
    public static final String productList = baseUrl + "api/products";
    public static final String shopNotification = baseUrl + "api/notifications";
    public static final String customerUpdatePlayerID = baseUrl + "api/customer/player-id";

    public static final String appKey = "APP_KEY_PLACEHOLDER";
    public static final String branchCode = "BRANCH_CODE_PLACEHOLDER";

    // Request and reply keys
    public static final String phoneParam = "phone";
    public static final String password = "password";
    public static final String playerID = "player_id";
    public static final String customer_id = "customer_id";
    public static final String errorMsg = "message";
    public static final String featured_products = "featured_products";
    public static final String time = "time";
    public static final String venue = "venue";

    // Preference keys
    public static final String token = "token";
    public static final String notificationCountNumber = "notification_count_number";

    // Intro page shown last
    public static int fragmentPosition = 0;
}
