package com.torritor.sy.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.webkit.WebView;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubData;
import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.web.login.LoginRegisterActivity;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runs the example (ExampleApplication, GameActivity) against the stand-in server on a device as a phone is
 * (an ANDROID_ID, an active Wi-Fi network), plays the user and the SDK's web pages as H5App does for the H5 app.
 */
public final class SyGame {

    /** The activities, the exit trap, and the helpers that follow started activities and hand results back. */
    public final H5App host = new H5App();
    public final SdkFactory sdk = ExampleApplication.sdk;
    public ActivityController<GameActivity> game;
    /** What the game's callbacks received, in order. */
    public final List<String> callbacks = Collections.synchronizedList(new ArrayList<>());

    /** The device, then the game's screen: the SDK's start runs up to the privacy screen. */
    public static SyGame launch() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60");
        // a device answers Settings.System's android_id from Settings.Secure; Robolectric keeps the two apart
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SyGame run = new SyGame();
        System.setSecurityManager(run.host.exit);
        run.game = Robolectric.buildActivity(GameActivity.class).setup();
        run.host.activities.add(GameActivity.class.getName());
        return run;
    }

    /** Launches the game, agrees to the privacy screen and waits for the SDK's initFinish. */
    public static SyGame start() throws Exception {
        SyGame run = launch();
        run.privacy(com.yw.lib.view.propocol.R.id.btn_agree);
        H5App.waitFor("initFinish", () -> logged(GameActivity.TAG, "initFinish"));
        return run;
    }

    /** Taps a button of the privacy screen the start opened until it closes (a refusal is asked twice), and hands its result back to the game. */
    public void privacy(int button) throws Exception {
        UserProtocolActivity privacy = host.follow(game.get(), UserProtocolActivity.class);
        while (!privacy.isFinishing()) {
            privacy.findViewById(button).performClick();
            H5App.waitFor("the privacy screen", () -> true);
        }
        host.deliverResult(game.get(), privacy);
    }

    /** What the login page sends for a user who logs in (registLoginVerifySuccessFunction). */
    public static String user(int id, String name) {
        String web = StubData.WEB + "sdk/";
        return "{\"session_id\":\"s" + id + "\",\"user_id\":" + id + ",\"user_name\":\"" + name
                + "\",\"password\":\"pw\",\"access_token\":\"tok" + id + "\",\"activityLink\":{\"summary\":\""
                + web + "summary.html\",\"flash\":\"" + web + "flash.html\"},\"anti_addiction_real_url\":\"" + web
                + "anti.html\",\"voucher_url\":\"" + web + "voucher.html\",\"float_url\":\"" + web
                + "float.html\",\"update_gift_url\":\"" + web + "gift-update.html\"}";
    }

    /** The game's login call: its callbacks are recorded, the login page opens and loads. */
    public LoginRegisterActivity openLogin() throws Exception {
        sdk.setLoginCallback((result, auth, message, isNewUser) -> callbacks.add("login " + result + " "
                + (auth == null ? message : auth.getUserId() + "/" + auth.getUserName() + "/" + auth.getAccessToken())));
        sdk.setLogoutCallback(() -> callbacks.add("logout"));
        sdk.login(game.get());
        return openPage(LoginRegisterActivity.class);
    }

    /** The game's login: the page logs {@code user} in, the result reaches the game. */
    public LoginRegisterActivity login(String user) throws Exception {
        LoginRegisterActivity page = openLogin();
        H5App.send(webView(page), "registLoginVerifySuccessFunction", user);
        host.deliverResult(game.get(), page);
        return page;
    }

    /** Logs in as the game does with the channel: the page asks for the vivo login and logs the account in, then initUserInfo. */
    public void channelLogin() throws Exception {
        LoginRegisterActivity page = openLogin();
        H5App.send(webView(page), "normalThirdSdkLogin", null);
        H5App.waitFor("thirdPartyLogins", () -> !H5App.calls(webView(page), "thirdPartyLogins").isEmpty());
        H5App.send(webView(page), "registLoginVerifySuccessFunction", user(1001, "tester"));
        host.deliverResult(game.get(), page);
        sdk.initUserInfo("1001", "tester", "tok1001");
    }

    /** The game reports that its role entered the game. */
    public void enterGame() {
        sdk.reportedData(Report.ENTER_GAME, role(5));
    }

    /** A role of the game, as the game reports it. */
    public static RoleMessage role(int level) {
        return new RoleMessage().setRoleId("r1").setRoleName("勇者").setServerId("s1").setServerName("一区")
                .setLevel(level).setServerCreatedTime(new java.util.Date(1_700_000_000_000L));
    }

    /** Opens the SDK page the game started, and plays the load of the URL its WebView was given. */
    public <T extends Activity> T openPage(Class<T> type) throws Exception {
        T page = host.follow(game.get(), type);
        H5App.waitFor(type.getSimpleName() + "'s page", () -> webView(page) != null && !H5App.loaded(webView(page)).isEmpty());
        H5App.pageLoaded(webView(page), H5App.loaded(webView(page)).get(0));
        return page;
    }

    public static WebView webView(Activity page) {
        return page.findViewById(R.id.syWebView);
    }

    /** The user refuses the SDK's permission request; Android hands the answer back to the fragment that asked. */
    public void refusePermissions() throws Exception {
        H5App.waitFor("the permission request", () -> shadowOf(game.get()).peekNextStartedActivityForResult() != null);
        Intent request = host.nextStarted(game.get());
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        shadowOf(game.get()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    public static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(message));
    }
}
