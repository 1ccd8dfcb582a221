package com.torritor.sy.example;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubServer;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.fun.splash.impl.SplashScreenActivity;
import com.torritor.sy.sdk.core.web.login.LoginRegisterActivity;
import com.torritor.sy.sdk.core.web.pay.PayActivity;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The sy front end's start: runs the example game (ExampleApplication, GameActivity) against the stand-in server,
 * plays the user and the SDK's pages, calls each public SdkFactory job in turn and prints what each callback and
 * the server received. Not a test; the README runs it with -Dtest=SyExample.
 */
public class SyExample extends ExampleTest {

    @BeforeClass
    public static void log() {
        ShadowLog.stream = System.out;
    }

    private static void print(String line) {
        System.out.println(">> " + line);
    }

    @Test
    public void run() throws Exception {
        SyGame run = SyGame.launch();
        run.sdk.getSDkInfo((ok, info, msg) -> print("getSDkInfo before init: " + ok + " " + msg));
        run.privacy(com.yw.lib.view.propocol.R.id.btn_agree);
        H5App.waitFor("initFinish", () -> SyGame.logged(GameActivity.TAG, "initFinish"));
        print("init(activity, config, callback): initFinish");
        run.sdk.init(run.game.get(), () -> run.callbacks.add("initFinish"));
        H5App.waitFor("initFinish", () -> run.callbacks.remove("initFinish"));
        print("init(activity, callback): initFinish");
        run.sdk.getOAID(oaid -> print("getOAID: " + oaid));
        run.sdk.getSDkInfo((ok, info, msg) -> print("getSDkInfo: " + ok + " " + SyGlobalUtils.syUtil().toJson(info)));

        run.sdk.showSplashView(run.game.get(), () -> print("showSplashView: splashFinish"));
        SplashScreenActivity splash = run.host.follow(run.game.get(), SplashScreenActivity.class);
        H5App.waitFor("the splash", splash::isFinishing);
        RequestParams ad = new RequestParams();
        run.sdk.showStimulateAd(run.game.get(), ad);
        print("showStimulateAd logged out: userId " + ad.getUserId());

        run.channelLogin();
        print("login (channel): " + run.callbacks);
        run.sdk.showStimulateAd(run.game.get(), ad);
        print("showStimulateAd logged in: userId " + ad.getUserId());
        run.sdk.isVIP(vip -> print("isVIP: " + vip));
        for (Report report : new Report[]{Report.SELECT_SERVER_PAGE, Report.CREATE_ROLE_PAGE, Report.CREATE_ROLE,
                Report.ENTER_GAME, Report.UPGRADE_LEVEL}) {
            run.sdk.reportedData(report, SyGame.role(5));
        }
        ThirdApplicationContainerActivity gift = run.openPage(ThirdApplicationContainerActivity.class);
        print("forced gift page: " + H5App.loaded(SyGame.webView(gift)));
        Thread.sleep(1100);
        run.sdk.showVIPWindows(run.game.get());
        ThirdApplicationContainerActivity vip = run.openPage(ThirdApplicationContainerActivity.class);
        print("showVIPWindows: " + H5App.loaded(SyGame.webView(vip)));

        run.sdk.pay(run.game.get(), PayTest.order("cp-1"), (result, msg) -> print("pay: " + result + " " + msg));
        PayActivity pay = run.openPage(PayActivity.class);
        print("pay page: " + H5App.loaded(SyGame.webView(pay)).get(0));
        H5App.send(SyGame.webView(pay), "registInnerPurchaseFunction", PayTest.thirdPay("SN1"));
        PayTest.closes(pay, 1);
        pay.onBackPressed();
        run.host.deliverResult(run.game.get(), pay);

        run.sdk.setSwitchAccountCallback(() -> print("switchAccount: switchAccountYes"));
        LogoutTest.switchAccount(run, com.torritor.sy.sdk.core.R.id.sy_start_switch_btn_switch);
        run.login(SyGame.user(1002, "newbie"));
        run.sdk.logout(true, true);
        run.host.follow(run.game.get(), LoginRegisterActivity.class);
        print("login, logout(false, true), logout(true, true): " + run.callbacks + "; the login page again");

        run.sdk.exitAppForResult(run.game.get(), event -> print("exit: " + event));
        H5App.waitFor("the exit", () -> run.host.exit.exited);
        print("exitAppForResult: the channel's exit dialog ended the app");
        run.host.exit.exited = false;
        new Thread(() -> {
            throw new IllegalStateException("example worker failed");
        }).start();
        H5App.waitFor("the exit", () -> run.host.exit.exited);
        print("uncaught exception: reported, then the app exits");

        print("activities: " + run.host.activities);
        for (String path : new String[]{"/game/info/game-client-url", "/data/attribute", "/game/info/suit-age",
                "/user/anti-addiction/beat", "/third-service/quick/login-auth", "/third-service/sdk-login-mapper",
                "/game/notice/exit", "/pay/voucher/show/list", "/api/v1/admin/check_vip", "/data/server-page",
                "/data/role-create-page", "/data/role-create-succeed", "/data/enter-game", "/data/role/level-up",
                "/activity/show", "/data/exception"}) {
            List<String> received = StubServer.received(path);
            String first = received.isEmpty() ? "" : received.get(0);
            print("server received " + path + " x" + received.size() + ": " + first.substring(0, Math.min(160, first.length())));
        }
    }
}
