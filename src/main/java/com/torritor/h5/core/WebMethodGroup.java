/*
 * Receives named calls from the embedded web page and turns them into native actions: each method
 * marked @SyHandler is the entry point for the name in its annotation. It takes the message as a
 * bean marked @ToJson, as the raw body marked @DataBody, or as a plain String. Most handlers
 * forward to the H5SDK singleton, AppMarket or Cps, while a few persist data to shared preferences
 * or a local database. Third-party login runs yybLogin or normalThirdSdkLogin, then
 * amLoginCallback, then AppMarket.thirdLogin, and finally loginApi notifies the page. Both payment
 * paths end in closePayFrame, which updates the order UI on the main thread.
 */
package com.torritor.h5.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.hutool.core.date.DateUtil;

import com.torritor.h5.core.bean.H5ThirdPayInfo;
import com.torritor.h5.core.bean.H5WebInit;
import com.torritor.h5.core.bean.LoginStatus;
import com.torritor.h5.core.bean.WebLoginSuccessMessage;
import com.torritor.h5.core.bean.WebOrderInfo;
import com.torritor.h5.core.bean.WebPaySuccessInfo;
import com.torritor.h5.core.bean.WebRoleMessage;
import com.torritor.h5.core.db.DBOpenHelper;
import com.torritor.h5.core.web.H5WebView;
import com.torritor.h5.core.web.H5WebViewLoginApi;
import com.torritor.h5.core.web.register.RegisterPromptActivity;
import com.torritor.lib.jsbridge.SyHandler;
import com.torritor.lib.jsbridge.register.DataBody;
import com.torritor.lib.jsbridge.register.ToJson;
import com.torritor.lib.jsbridge.register.WebBridgeObserver;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.fun.pay.PayResult;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.plugin.SyThirdLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.AmLoginInfo;
import com.torritor.sy.sdk.core.plugin.am.LoginResult;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.torritor.sy.sdk.core.plugin.cps.CpsRegisterSuccess;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.web.login.RegisterSuccessEntity;
import com.torritor.sy.sdk.core.web.login.SyWebThirdLoginMsg;
import com.torritor.sy.sdk.core.web.login.WebViewLoginApi;

import org.json.JSONObject;

public class WebMethodGroup implements WebBridgeObserver {

    /**
     * Host activity, used as the Context for intents, toasts, the database helper and the SDK
     * login, pay and exit flows.
     */
    private final MainActivity activity;
    private final H5WebView webView;
    /**
     * Used only after a successful third-party login, to pass the resulting message back to the
     * page.
     */
    private final WebViewLoginApi loginApi;
    /**
     * Drives the page-side initialisation in invokeInit and the order frame in closePayFrame.
     */
    private final H5WebViewLoginApi h5LoginApi;

    /**
     * Serves both as the log tag and as the name of the preferences file opened in the
     * constructor.
     */
    public static final String TAG = "h5-web-register";

    /**
     * Obtained once in the constructor, so every handler reads and writes the same preferences
     * file.
     */
    private final SharedPreferences sharedPreferences;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * All four collaborators must be non-null, because handlers dereference them without checks.
     */
    public WebMethodGroup(MainActivity activity,
                          H5WebView webView,
                          WebViewLoginApi loginApi,
                          H5WebViewLoginApi h5LoginApi) {
        this.activity = activity;
        this.webView = webView;
        this.loginApi = loginApi;
        this.h5LoginApi = h5LoginApi;
        sharedPreferences = SyGlobalUtils.syUtil().activity()
                .sp(TAG);
    }

    public SharedPreferences getSP() {
        return sharedPreferences;
    }

    /**
     * 支付失败
     */
    @SyHandler("registFunFailFunction")
    public void payFailure() {
        // 支付失败
        Log.d(TAG, "payFailure: ");
    }

    /**
     * 向 jsdata 写入数据，可能记录的是登陆状态。
     *
     * @param loginStatus
     */
    @SyHandler("jsDataStorage")
    public void jsDataStorage(@ToJson LoginStatus loginStatus, @DataBody String data) {
        // Stores the raw body and the extracted status under fixed keys, so each call overwrites
        // the previous values; apply() writes asynchronously and does not report failure.
        SharedPreferences.Editor edit = getSP().edit();
        edit.putString("jsDataStorage", data);
        edit.putString("login_status", loginStatus.getLoginStatus());
        edit.apply();
    }

    /**
     * Android 通知 JS 初始化
     */
    @SyHandler("quitRegistJSInitial")
    public void invokeInit() {
        // Builds the init payload from the activity and the WebView and hands it to the page; the
        // callback only logs, so nothing waits on the result.
        H5WebInit webInit = H5WebInit.make(activity, webView);
        h5LoginApi
                .init(webInit)
                .invoke(state -> {
                    Log.d(TAG, "invoke: web初始化成功" );
                });
    }

    /**
     * 注册成功回调。
     *
     * @param registerSuccess
     */
    @SyHandler("registScreenShotingFunction")
    public void registerSuccess(@ToJson RegisterSuccessEntity registerSuccess) {
        Log.d(TAG, "registerSuccess: " + registerSuccess.getUserId() + " " + registerSuccess.getUserName());
        Integer userId = registerSuccess.getUserId();
        String username = registerSuccess.getUserName();
        String password = registerSuccess.getPassword();
        // The account is saved and the prompt screen shown only when a password came with the
        // message; an empty or null password skips both, but the CPS report below still runs.
        if (!TextUtils.isEmpty(password)) {
            webView.saveAccountInfo2Phone(username); // 保存密码到手机
            // 界面跳转
            RegisterPromptActivity.skip(webView.getContext(),
                    new RegisterPromptActivity.RegisterMessage(username, password));
        }
        // CPS
        BaseMessageFactory baseMessageFactory = SyGlobalUtils.instance().getUtilFactory().base();
        // Reported on every registration, with the channel id and device id taken from the SDK's
        // base message factory.
        Cps.singleInstance().registerSuccess(new CpsRegisterSuccess(userId, username,
                baseMessageFactory.channelId(),
                baseMessageFactory.imei()));
    }

    /**
     * 游戏浏览器下载
     *
     * @param responseString
     */
    @SyHandler("gameOpenDownloads")
    public void gameOpenDownloads(String responseString) {
        // A body that is not JSON or has no "gameUrl" key throws JSONException, which the catch
        // below only prints.
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String gameUrl = jsonObject.getString("gameUrl");
            Uri uri = Uri.parse(gameUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and the selector leaves the system to pick the target by the
            // URI data and the browsable category alone.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Only a missing handler app gets a user-visible toast; every other failure is printed
            // and otherwise ignored.
            if (e instanceof ActivityNotFoundException) {
                Toast.makeText(activity, "应用未安装", Toast.LENGTH_SHORT).show();
            }
            e.printStackTrace();
        }
    }

    /**
     * 订单下单
     *
     * @param info
     */
    @SyHandler("getOrdersInfo")
    public void getOrdersInfo(@ToJson WebOrderInfo info) {
        H5SDK.getInstance().toMakeOrder(info);
    }

    /**
     * 支付成功上报
     *
     * @param info
     */
    @SyHandler("registFunSuccessReportFunction")
    public void paySuccess(@ToJson WebPaySuccessInfo info, @DataBody String data) {
        // The order frame is closed before the report, so the page UI is updated even if the SDK
        // report fails.
        closePayFrame();
        // Scales the amount by 100 in place, so 6 becomes 600; the scaled object is what gets
        // logged and reported.
        info.setPayAmount(info.getPayAmount() * 100L);
        Log.d(TAG, "paySuccess: "+SyGlobalUtils.syUtil().gson().toJson(info));
        Log.d(TAG, "paySuccess: "+data);
        H5SDK.getInstance().paySuccess(info);
    }


    /**
     * 启动当前第三方登录
     *
     * @param loginTypeStr str int
     */
    @SyHandler("yybLogin")
    public void yybLogin(String loginTypeStr) {
        // The page sends the login type as text; a non-numeric string makes Integer.parseInt throw
        // NumberFormatException before any login starts.
        int loginTypeInt = Integer.parseInt(loginTypeStr);
        H5SDK.getInstance().yybLogin(activity, loginTypeInt, this::amLoginCallback);
    }

    /**
     * 第三方登录 启动第三方登录界面
     * 第三方登录  -  普通
     */
    @SyHandler("normalThirdSdkLogin")
    public void normalThirdSdkLogin() {
        // Uses the same callback as yybLogin, and amLoginCallback calls this method again when the
        // user cancels the exit dialog.
        AppMarket.singleInstance().login(activity, LoginType.NORMAL, this::amLoginCallback);
    }

    /**
     * 游戏通知退出接收
     */
    @SyHandler("h5GameLogout")
    public void gameLogout() {
        H5SDK.getInstance().logout();
    }

    /**
     * 角色数据上报
     *
     * @param webRoleMsg webRoleMsg
     */
    @SyHandler("createGameRoleWithRoleId")
    public void roleCreateSuccess(@ToJson WebRoleMessage webRoleMsg) {
        // All three role reports share webRoleToSyRoleBean and differ only in the Report kind.
        H5SDK.getInstance().reportedData(Report.CREATE_ROLE,
                webRoleToSyRoleBean(webRoleMsg));
    }

    /**
     * 角色数据上报-进入角色
     *
     * @param webRoleMsg webRoleMsg
     */
    @SyHandler("goToGameServerWithRoleId")
    public void enterGame(@ToJson WebRoleMessage webRoleMsg) {
        H5SDK.getInstance().reportedData(Report.ENTER_GAME,
                webRoleToSyRoleBean(webRoleMsg));
    }

    /**
     * 升级数据上报
     *
     * @param levelObj levelObj
     */
    @SyHandler("updateLevelEventWithLevel")
    public void roleLevelUpgrade(@ToJson WebRoleMessage levelObj) {
        H5SDK.getInstance().reportedData(Report.UPGRADE_LEVEL,
                webRoleToSyRoleBean(levelObj));
    }

    /**
     * 刷新页面
     *
     * @param type login logout
     */
    @SyHandler("registRefreshFunction")
    public void registRefreshFunction(String type) {
        // Any value other than "logout" reloads, including null, because equals is called on the
        // literal.
        if (!"logout".equals(type)) {
            webView.reload();
        }
    }

    /**
     * 登录成功数据上报
     *
     * @param webLoginSuccessMsg webLoginSuccessMsg
     */
    @SyHandler("registLoginVerifySuccessFunction")
    public void loginSuccessResult(@ToJson WebLoginSuccessMessage webLoginSuccessMsg) {
        DBOpenHelper dbOpenHelper = new DBOpenHelper(activity.getApplication());
        // The login record is inserted before the SDK is told of the login; a new helper is
        // created on each call.
        dbOpenHelper.insert(webLoginSuccessMsg);
        H5SDK.getInstance().loginSuccess(webLoginSuccessMsg.getUserId());
    }

    /**
     * 修改密码后保存账号信息
     *
     * @param webLoginSuccessMsg webLoginSuccessMsg
     */
    @SyHandler("modificationPassWord")
    public void passwordUpdate(@ToJson WebLoginSuccessMessage webLoginSuccessMsg) {
        DBOpenHelper dbOpenHelper = new DBOpenHelper(activity.getApplication());
        // Inserts the same kind of record as a login, but does not notify the SDK.
        dbOpenHelper.insert(webLoginSuccessMsg);
    }

    /**
     * 空实现
     */
    @SyHandler("openNowPay")
    public void openNowPay() {
    }

    /**
     * 微信小程序支付（已弃用，空实现）
     */
    @SyHandler("registSmallProgramFunction")
    @Deprecated
    public void wechatSmallProgramPay() {
    }

    /**
     * 前端通过银联开启支付（已弃用，空实现）
     */
    @SyHandler("registUnionPayFunction")
    @Deprecated
    public void unionPayFunction() {
    }

    /**
     * 多渠道支付方式
     *
     * @param thirdPayInfo     thirdPayInfo
     * @param thirdPayInfoJson thirdPayInfoJson
     */
    @SyHandler("registInnerPurchaseFunction")
    public void appMarketPay(@ToJson H5ThirdPayInfo thirdPayInfo, @DataBody String thirdPayInfoJson) {
        // Returns silently when the market channel is not active, so the page gets no result and
        // the order frame stays open.
        if (!AppMarket.isLive()) {
            // 渠道未启用时直接返回
            return;
        }
        ThirdPayInfo payInfo = new ThirdPayInfo();
        // The same amount is passed both as the numeric total fee and, below, as text.
        payInfo.setTotalFee(thirdPayInfo.getZfAmount());
        // The extra field is always sent empty.
        payInfo.setExtra("");
        payInfo.setNotifyUrl(thirdPayInfo.getNotifyUrl());
        payInfo.setCpTradeNo(thirdPayInfo.getOrderId());
        payInfo.setBody(thirdPayInfo.getZfDesc());
        payInfo.setProductId(thirdPayInfo.getProductId());
        payInfo.setProduct(thirdPayInfo.getProductName());
        payInfo.setExchangeRate(thirdPayInfo.getRate());
        payInfo.setAppRoleId(thirdPayInfo.getRoleId());
        payInfo.setAppRoleName(thirdPayInfo.getRoleName());
        payInfo.setServerId(thirdPayInfo.getServerId());

        // String.valueOf on a Long object turns a null amount into the text "null", not an
        // exception.
        payInfo.setZfAmount(String.valueOf(thirdPayInfo.getZfAmount()));
        payInfo.setUid(thirdPayInfo.getUid());
        payInfo.setUsername(thirdPayInfo.getUsername());
        payInfo.setOrderSn(thirdPayInfo.getOrderSn());

        // The same notify URL fills both notify fields.
        payInfo.setSyNotifyUrl(thirdPayInfo.getNotifyUrl());

        AppMarket.singleInstance().pay(activity, payInfo, (result, payMsg) -> {
            // The frame closes for every result, including ones not matched below; the three
            // branches only log.
            closePayFrame();
            if (result == PayResult.SUCCESS) {
                Log.i(TAG, "union sdk pay success");
            } else if (result == PayResult.FAILURE) {
                Log.i(TAG, "union sdk pay fail");
            } else if (result == PayResult.CANCEL) {
                Log.i(TAG, "union sdk pay cancel");
            }
        });
    }

    public void closePayFrame() {
        // Posts to the UI thread, so payment and bridge callbacks running on other threads can
        // call this; the order state is checked before the frame is closed.
        activity.runOnUiThread(() -> {
            h5LoginApi.checkOrderState();
            h5LoginApi.closeOrderFrame();
        });
    }

    /**
     * 这里主要是将 Web 数据 转化为 SDK 使用的数据
     */
    private RoleMessage webRoleToSyRoleBean(WebRoleMessage webRoleMsg) {
        RoleMessage roleMessage = new RoleMessage();
        try {
            // DateUtil.parse tries the patterns in turn, so a value with a time part matches the
            // first pattern and a bare eight-digit date matches the last. If none match, the
            // exception is printed and the server creation time stays unset while the other fields
            // are still copied.
            roleMessage.setServerCreatedTime(DateUtil.parse(
                    webRoleMsg.getServerCreatedAt(),
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd",
                    "yyyyMMdd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roleMessage.setAppKey(SyGlobalUtils.syUtil().appKey())
                .setRoleId(webRoleMsg.getRoleId())
                .setRoleName(webRoleMsg.getRoleName())
                .setServerId(webRoleMsg.getServerId())
                .setLevel(webRoleMsg.getRoleLevel())
                .setVipLevel(webRoleMsg.getVipLevel());
    }

    /**
     * 第三方回调
     *
     * @param loginResult loginResult
     * @param info        info
     */
    public void amLoginCallback(LoginResult loginResult, AmLoginInfo info) {
        // Handles the result of a market-channel login started by yybLogin or normalThirdSdkLogin.
        switch (loginResult) {
            case SUCCESS:
                // A successful market login is exchanged through AppMarket.thirdLogin; only that
                // second step's success reaches the page.
                AppMarket.thirdLogin(activity, info, new SyThirdLoginCallback() {
                    @Override
                    public void loginSuccess(SyWebThirdLoginMsg msg) {
                        // H5 - 通知
                        loginApi.thirdPartyLogins(msg).invoke();
                        Log.d(TAG, "loginSuccess: 三方SDK登录成功，通知前端");
                    }

                    @Override
                    public void loginFailure(Throwable e) {
                        Log.e(TAG, "手游 三方登录失败", e);
                    }
                });
                break;
            case FAILURE:
                // There is no break here, so after logging a failure control falls into default
                // and shows the exit flow as well.
                Log.e(TAG, "三方 AppMarket 登录失败",
                        new SyException(String.format("statue = %s", loginResult)));
            default:
                // Offers to exit the app; a cancel restarts the normal market login, which routes
                // back here, so the user loops until login succeeds or they exit.
                H5SDK.getInstance().exitAppForResult(activity, event -> {
                    if (event == AppExit.ExitEvent.CANCEL) {
                        normalThirdSdkLogin();
                    }
                });
                break;
        }
    }

}
