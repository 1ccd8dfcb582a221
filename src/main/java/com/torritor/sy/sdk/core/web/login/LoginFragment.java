/*
 * Runs the login web page and turns its bridge calls into native login state and an activity
 * result for LoginRegisterActivity. loadBefore reads the LoginActivityBean from the arguments and,
 * in NO_CONTAINER_LOGIN mode, starts a third-party login at once. It then creates the loginApi
 * bridge, sends the init object and registers the AppMarket observers and preload callback. The
 * page then calls the @SyHandler methods, and loginSuccess saves the user, reports to Cps, stores
 * the returned URLs, sets LOGIN_SUCCESS and finishes. Third-party logins send their result back to
 * the page through loginApi.thirdPartyLogins, and their failures set LOGIN_FAILURE and finish.
 */
package com.torritor.sy.sdk.core.web.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torritor.lib.jsbridge.SyHandler;
import com.torritor.lib.jsbridge.register.ToJson;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.fun.auth.LoginActivityBean;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.plugin.SyThirdLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.AmLoginInfo;
import com.torritor.sy.sdk.core.plugin.am.AppMarketType;
import com.torritor.sy.sdk.core.plugin.am.LoginResult;
import com.torritor.sy.sdk.core.plugin.cps.CpsLoginSuccess;
import com.torritor.sy.sdk.core.plugin.cps.CpsRegisterSuccess;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.web.SDKWebView;
import com.torritor.sy.sdk.core.web.SyWebInit;
import com.torritor.sy.sdk.core.web.WebFragment;
import com.torritor.sy.sdk.core.web.third.LoadConfig;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import java.io.Serializable;

/**
 * 登录逻辑可以参考这个类
 *
 */
public class LoginFragment extends WebFragment {

    public static final String TAG = "sy-login-web";
    /**
     * Name of the SharedPreferences store where loginSuccess records, per user id, whether the VIP
     * link window was already opened.
     */
    public static final String LOGIN_CACHE = "sy-login-cache";

    /**
     * Set only by registerSuccess when the page sent a non-empty password; loginSuccess then hands
     * finish to this prompt instead of closing at once.
     */
    private SignUpPromptFragment signUpPromptFragment;
    /**
     * Bridge proxy to the page, created in loadBefore; the third-party callbacks read this field
     * when they fire, not when the login starts.
     */
    private WebViewLoginApi loginApi;


    @Override
    protected String webUrl() {
        return SyGlobalUtils.config().webUrl().get(URLType.LOGIN);
    }

    @Override
    protected void loadBefore(SDKWebView webView, CallApi callApi) {
        LoginActivityBean loginActivityBean = ActUtil.getSerializable(LoginActivityBean.class, getArguments(), new LoginActivityBean());
        LoginActivityBean.LoginMode loginMode = loginActivityBean.getLoginMode();
        // Only NO_CONTAINER_LOGIN starts the third-party login before the page is used; any other
        // mode, or a null mode, just shows the page. A request bean that is null or not an
        // AmLoginInfo fails the instanceof test and ends in the toast and finish.
        if (LoginActivityBean.LoginMode.NO_CONTAINER_LOGIN == loginMode) {

            Serializable requestBean = loginActivityBean.getRequestBean();
            if (requestBean instanceof AmLoginInfo) {
                AmLoginInfo requestBeanInfo = (AmLoginInfo) requestBean;
                if (AppMarket.config().getPlatform() == AppMarketType.YYB) {
                    //如果是应用宝的情况，先隐藏登录页面
                    webView.setVisibility(View.INVISIBLE);
                }
                // 直接使用三方登录
                getThirdLogin(requestBeanInfo, loginActivityBean);
            } else {
                Toast.makeText(getContext(), "序列化实体异常", Toast.LENGTH_SHORT).show();
                // finish does not return from loadBefore, so the bridge setup below still runs
                // after this branch.
                finish();
            }
        }
        loginApi = webView.create(WebViewLoginApi.class);
        SyWebInit init = SyWebInit.make(getActivity());
        Log.v(TAG, "initObj: " + SyGlobalUtils.syUtil().toJson(init));
        loginApi.init(init).invoke(v -> Log.d(TAG, "invoke: web初始化成功"));
        webView.register(AppMarket.singleInstance());
        webView.register(AppMarket.singleInstance().loginWebObserver(this, webView, loginApi));
        //预加载 登录回调
        AppMarket.singleInstance().preloadAppMarketLoginCallback(this::amLoginCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 预加载清理
        AppMarket.singleInstance().preloadAppMarketLoginCallback(null);
    }

    private void getThirdLogin(AmLoginInfo loginAmInfo, LoginActivityBean loginActivityBean) {
        // Success forwards the third-party message to the page; failure puts a message on the
        // launch bean and sets LOGIN_FAILURE before finish, so LoginRegisterActivity.login reports
        // FAILURE with that text.
        AppMarket.thirdLogin(getContext(), loginAmInfo, new SyThirdLoginCallback() {
            @Override
            public void loginSuccess(SyWebThirdLoginMsg entity) {
                loginApi.thirdPartyLogins(entity).invoke();
            }

            @Override
            public void loginFailure(Throwable e) {
                Log.e(TAG, "手游 三方登录失败", e);
                setResult(LoginRegisterActivity.LOGIN_FAILURE, loginActivityBean.setMessage("三方登录异常"));
                finish();
            }
        });
    }


    /**
     * 注册成功给出的提示界面
     */
    @SyHandler("registScreenShotingFunction")
    private void registerSuccess(@ToJson RegisterSuccessEntity registerSuccessInfo) {
        // Called by the page as registScreenShotingFunction. A null or empty password skips the
        // local account save and the prompt, but the user id is still cached and Cps still gets
        // the registration.
        Log.d(TAG, "registerSuccess: ");
        Integer userId = registerSuccessInfo.getUserId();
        String userName = registerSuccessInfo.getUserName();
        String password = registerSuccessInfo.getPassword();
        //有密码时 弹出提示框 告知用户账号密码
        if (!TextUtils.isEmpty(password)) {
            //保存账号到本地
            webView.saveAccountInfo2Phone(userName);
            signUpPromptFragment = SignUpPromptFragment.create(userName, password);
            add(signUpPromptFragment);
            signUpPromptFragment.start();
        }

        BaseMessageFactory baseMessageFactory = SyGlobalUtils.instance().getUtilFactory().base();
        // 注册完成之后储存下来用户ID
        SyGlobalUtils.config().setRegisterCacheUserId(userId);
        Cps.singleInstance().registerSuccess(
                new CpsRegisterSuccess(userId, userName, baseMessageFactory.channelId(), baseMessageFactory.imei()));
    }


    @SyHandler("registLoginVerifySuccessFunction")
    public void loginSuccess(@ToJson LoginSuccessEntity loginSuccessInfo) {
        // Called by the page as registLoginVerifySuccessFunction. The result is set and the
        // fragment finished only after all the storing and reporting steps below have run.
        Log.d(TAG, "loginSuccess");
        ConfigFactory factory = SyGlobalUtils.config();
        BaseMessageFactory base = SyGlobalUtils.syUtil().base();

        SyUserInfo userInfo = new SyUserInfo();
        userInfo.setAuthorizeCode(loginSuccessInfo.getSessionId());
        userInfo.setAccessToken(loginSuccessInfo.getAccessToken());
        userInfo.setUserId(loginSuccessInfo.getUserId());
        userInfo.setUserName(loginSuccessInfo.getUserName());
        userInfo.setPassword(loginSuccessInfo.getPassword());
        // 储存用户信息
        factory.saveUserInfo(userInfo);
        // 检查防沉迷状态
        SyGlobalUtils.event().checkAnti();
        //保存防沉迷url
        String antRealUrl = loginSuccessInfo.getAntRealUrl();
        // An empty or null URL leaves the saved anti-addiction URL as it was.
        if (!TextUtils.isEmpty(antRealUrl)) {
            SyGlobalUtils.event().saveAntiUrl(antRealUrl);
        }
        // 通知CPS 登录成功
        CpsLoginSuccess cpsLoginSuccess = new CpsLoginSuccess();
        cpsLoginSuccess.setUserId(loginSuccessInfo.getUserId());
        cpsLoginSuccess.setAccessToken(loginSuccessInfo.getAccessToken());
        cpsLoginSuccess.setSessionId(loginSuccessInfo.getSessionId());
        cpsLoginSuccess.setImei(base.imei());
        cpsLoginSuccess.setOaid(base.oaid());
        Cps.singleInstance().loginSuccess(cpsLoginSuccess);

        Boolean selectAutoLogin = loginSuccessInfo.getSelectAutoLogin();
        //是否选择自动登录
        if (selectAutoLogin != null) {
            factory.setSelectAutoLogin(selectAutoLogin);
        }
        //设置代金券界面url
        factory.webUrl().put(URLType.VOUCHER, loginSuccessInfo.getVoucherUrl());
        //设置浮点url
        factory.webUrl().put(URLType.FLOAT_BALL_FUN_URL, loginSuccessInfo.getFloatUrl());
        // Its summary and flash are read without a null check, so this handler needs activityLink
        // in the payload to reach setResult.
        LoginSuccessEntity.ActivityLinkBean activityLink = loginSuccessInfo.getActivityLink();
        // 摘要
        factory.webUrl().put(URLType.ACTIVE_LINK_SUMMARY, activityLink.getSummary());
        // 闪屏
        factory.webUrl().put(URLType.ACTIVE_LINK_FLASH, activityLink.getFlash());
        loginSuccessInfo.getIsVip();

        // 保存更新礼包url
        String updateGiftUrl = loginSuccessInfo.getUpdateGiftUrl();
        // Unlike the anti-addiction URL, this is passed on even when null or empty.
        SyGlobalUtils.event().forceGiftSaveUrl(updateGiftUrl);

        String vipPush = loginSuccessInfo.getVipPush();
        // vipPush opens a small window on every login that carries it, with no once-per-user flag.
        if (!TextUtils.isEmpty(vipPush)) {
            //小窗
            ThirdApplicationContainerActivity.load(
                    getContext(),
                    new LoadConfig(vipPush)
                            .setSizeType(LoadConfig.SizeType.SMALL)
            );
        }
        String vipLink = loginSuccessInfo.getVipLink();
        //每个用户只展示一次，本地 存储 是否已展示
        SharedPreferences sp = SyGlobalUtils.syUtil().activity().sp(LOGIN_CACHE);
        // For user id 42 the key is "vip_link_look_42"; a null id gives "vip_link_look_null".
        String KEY = "vip_link_look_" + loginSuccessInfo.getUserId();
        // The shown flag is checked first, so a user who has seen one VIP link gets no window for
        // any later link; startsWith("http") admits https links too.
        if (!sp.getBoolean(KEY, false) && !TextUtils.isEmpty(vipLink) && vipLink.startsWith("http")) {
            // 延迟2秒打开，届时本页面已关闭，先取上下文
            Context context = getContext();
            // The preferences and key are captured as well, so the delayed task uses no fragment
            // state.
            com.torritor.sy.sdk.core.utils.sync.SyHandler.getUi().postDelayed(() -> {
                ThirdApplicationContainerActivity.load(
                        context,
                        new LoadConfig(vipLink)
                                .setSizeType(LoadConfig.SizeType.SMALL)
                );
                // The flag is written only after the window is requested, so if the process ends
                // within the 2000 ms the link is offered again at the next login.
                sp.edit().putBoolean(KEY, true).apply();
            }, 2000);
        }
        //登录成功 后密码置空
        userInfo.setPassword(null);
        // 本fragment中的 ActivityBean
        LoginActivityBean loginActivityBean = ActUtil.getSerializable(LoginActivityBean.class, getArguments(), new LoginActivityBean())
                .setSyUserInfo(userInfo);
        // userInfo's password was cleared after saveUserInfo received it, so the bean in this
        // result carries a null password; the caller reads it back through LOGIN_SUCCESS.
        setResult(LoginRegisterActivity.LOGIN_SUCCESS, loginActivityBean);
        if (signUpPromptFragment != null) {
            // The result is already set, so the login closes with LOGIN_SUCCESS whenever the
            // prompt runs finish.
            signUpPromptFragment.run(this::finish);
        } else {
            finish();
        }
    }


    /**
     * 登录后判断是否显示浮点
     *
     * @param syShowFloatConfigWebResp 浮点配置
     */
    @SyHandler("registShowFloatFunction")
    public void isShowFloat(@ToJson SyShowFloatConfigWebResp syShowFloatConfigWebResp) {
        // Only the value 0 turns the float off; any other value leaves the current status alone.
        Integer isShowFloat = syShowFloatConfigWebResp.getIsShowFloat();
        if (isShowFloat == 0) {
            SyGlobalUtils.event().setFloatShowStatus(false);
        }
    }

    /**
     * 应用商登录回调
     *
     * @param loginResult loginResult
     * @param entity      entity
     */
    public void amLoginCallback(LoginResult loginResult, AmLoginInfo entity) {
        // Set as the AppMarket preload callback in loadBefore. SUCCESS starts the third-party
        // login with the activity as context; any other result fails at once with "登录异常". Both
        // failure paths read a fresh bean from the arguments, set LOGIN_FAILURE and finish.
        if (loginResult == LoginResult.SUCCESS) {
            AppMarket.thirdLogin(getActivity(), entity, new SyThirdLoginCallback() {
                @Override
                public void loginSuccess(SyWebThirdLoginMsg syWebThirdLoginMsg) {
                    loginApi.thirdPartyLogins(syWebThirdLoginMsg).invoke();
                    Log.d(TAG, "loginSuccess: 三方SDK登录成功，通知前端");
                }

                @Override
                public void loginFailure(Throwable throwable) {
                    Log.e(TAG, "手游 三方登录失败", throwable);
                    LoginActivityBean loginActivityBean = ActUtil
                            .getSerializable(LoginActivityBean.class, getArguments(), new LoginActivityBean())
                            .setMessage("登录失败");
                    setResult(LoginRegisterActivity.LOGIN_FAILURE, loginActivityBean);
                    finish();
                }
            });
        } else {
            Log.e(TAG, "三方 AppMarket 登录失败", new SyException(String.format("statue = %s", loginResult)));
            LoginActivityBean loginActivityBean = ActUtil
                    .getSerializable(LoginActivityBean.class, getArguments(), new LoginActivityBean())
                    .setMessage("登录异常");
            setResult(LoginRegisterActivity.LOGIN_FAILURE, loginActivityBean);
            finish();
        }
    }
}
