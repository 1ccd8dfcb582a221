/*
 * Stand-in: the data that the backend stand-in server (StubServer) answers with, kept in one place.
 * Not the real backend's data: plain values that let the app's jobs run.
 */
package com.torritor.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubData {

    public static final String APP_KEY = "h5wdjh2020";
    public static final String APP_SECRET = "9d4e1f7a3c6b2e8f0a5d";
    /** appkey -> app secret: the apps the server knows */
    static final Map<String, String> SECRETS = Collections.singletonMap(APP_KEY, APP_SECRET);

    public static final String QUICK_PRODUCT_CODE = "84720361";

    public static final String WEB = "https://h5.sdk-host.example/";
    /** sdk-login-mapper: account = prefix + unique_id, password (before DES) = prefix + unique_id */
    public static final String ACCOUNT_PREFIX = "qk_";
    public static final String PASSWORD_PREFIX = "pw_";

    private StubData() {
    }

    /** The game page of game-client-url with is_native 2. */
    public static String gameUrl(String appKey) {
        return WEB + "game/" + appKey + "/index.html";
    }

    /** ClientUrlGroup: game-client-url with is_native 1. */
    static Map<String, Object> clientUrls(String appKey) {
        String q = "?appkey=" + appKey;
        return map("login_url", WEB + "sdk/login.html" + q, "payment_url", WEB + "sdk/pay.html" + q,
                "customer_url", WEB + "sdk/customer.html" + q, "gift_url", WEB + "sdk/gift.html" + q,
                "new_game_url", WEB + "sdk/new-game.html" + q, "personal_url", WEB + "sdk/personal.html" + q);
    }

    /** ThirdSdkCheck of GET /game/info/status/{appKey}: android, third-party SDK allowed. */
    static Map<String, Object> thirdSdkCheck(String appKey) {
        return map("game_page", gameUrl(appKey), "os", "android", "screen_bangs", 0, "screen_orientation", 1,
                "use_ysdk_day_status", false, "ysdk_day_status", 0, "ysdk_status", 0, "captcha_status", 0,
                "appname", "H5 game", "p_name", "com.wdjhdy.quick", "auto_login", 1, "notice_status", 0,
                "app_status", 1, "pid", 1, "ios_lead", 0);
    }

    static Map<String, Object> suitAge() {
        return map("status", 1, "suit_age", 12, "content", "本游戏适合12周岁以上的用户");
    }

    static Map<String, Object> activityShow() {
        return setting("activity_show", map("sum_id", 0, "flash", 0, "float_type", 0, "float_background", ""));
    }

    static Map<String, Object> floatRemind() {
        return map("remind_icon", "", "remind", 0, "remind_article_id", 0, "remind_type", 0, "remind_menu_id", 0,
                "message_article_list", new ArrayList<>());
    }

    static Map<String, Object> exitNotice(String userId) {
        return setting("exit_notice", map("exit_account", userId, "exit_explain", "确定要退出游戏吗？", "exit_image", ""));
    }

    /**
     * For tests: what the server answers from now on instead of its default. Names: user_status (/user/info/status),
     * anti_addiction (the beat's result), vouchers (a list of voucher maps), vip_users (the VIP user ids, as strings),
     * activity_show (the /activity/show content), exit_notice (the /game/notice/exit content); null: the default again.
     * Kept in the system properties, shared by every class loader.
     */
    public static void set(String name, Object value) {
        if (value == null) {
            System.getProperties().remove(SET + name);
        } else {
            System.getProperties().put(SET + name, value);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T setting(String name, T def) {
        Object value = System.getProperties().get(SET + name);
        return value == null ? def : (T) value;
    }

    private static final String SET = "com.torritor.stub.server.set.";

    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }
}
