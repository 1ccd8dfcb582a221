/*
 * Hosts LoginFragment in a small container and turns its activity result into one LoginCallback
 * call. login starts the activity for result with a LoginActivityBean, which reaches the fragment
 * as its arguments. The result lambda maps the three result codes to SUCCESS, FAILURE or CANCEL,
 * and anything else to NONE. Activity results and permission results are passed on to AppMarket,
 * and a back press sets LOGIN_CANCEL before closing.
 */
package com.torritor.sy.sdk.core.web.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torritor.sy.sdk.core.base.ActivityResult;
import com.torritor.sy.sdk.core.base.BaseFragment;
import com.torritor.sy.sdk.core.base.ContainerActivity;
import com.torritor.sy.sdk.core.fun.auth.AuthInfo;
import com.torritor.sy.sdk.core.fun.auth.LoginActivityBean;
import com.torritor.sy.sdk.core.fun.auth.LoginCallback;
import com.torritor.sy.sdk.core.fun.auth.Result;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;

public class LoginRegisterActivity extends ContainerActivity {

    public static final String TAG = "sy—login";

    /**
     * Each constant pairs a result code with the bean class; LoginFragment sets them and the
     * lambda in login compares against the same codes, so the three values must stay distinct.
     */
    public static final ActivityResult<LoginActivityBean> LOGIN_SUCCESS = new ActivityResult<>(6666, LoginActivityBean.class);
    public static final ActivityResult<LoginActivityBean> LOGIN_FAILURE = new ActivityResult<>(9999, LoginActivityBean.class);
    public static final ActivityResult<LoginActivityBean> LOGIN_CANCEL = new ActivityResult<>(7777, LoginActivityBean.class);

    private BaseFragment fragment;

    /**
     * 打开登录功能页面
     *
     * @param activity         activity
     * @param loginActivityBean loginActivityBean  LoginMode.NO_CONTAINER_LOGIN  填充requestBean对象 use new LoginActivityBean().setLoginMode(LoginMode.NO_CONTAINER_LOGIN).setRequestBean(new AmLoginInfo());
     * @param loginCallback    loginCallback
     */
    public static void login(Activity activity, LoginActivityBean loginActivityBean, LoginCallback loginCallback) {
        // A null bean is replaced with a new one so the activity, and the LoginFragment that
        // receives the extras, always find a LoginActivityBean.
        if (loginActivityBean == null) {
            loginActivityBean = new LoginActivityBean();
        }
        ActUtil.startActivityForResult(
                activity,
                LoginRegisterActivity.class,
                loginActivityBean,
                (resultCode, data) -> {
                    if (resultCode == LOGIN_SUCCESS.getResultCode()) {
                        LoginActivityBean result = ActUtil.getResultIntentEntity(LOGIN_SUCCESS, data);

                        SyUserInfo syUserInfo = result.getSyUserInfo();
                        // A success without user info is reported as FAILURE with "获取用户信息异常",
                        // keeping the restart flag from the bean.
                        if (syUserInfo == null) {
                            loginCallback.loginResult(Result.FAILURE, null, "获取用户信息异常", result.isRestartLogin());
                            return;
                        }
                        AuthInfo authInfo = new AuthInfo(syUserInfo.getAuthorizeCode(), syUserInfo.getUserId(), syUserInfo.getUserName(), syUserInfo.getAccessToken());
                        loginCallback.loginResult(Result.SUCCESS, authInfo, null, result.isRestartLogin());
                    } else if (resultCode == LOGIN_FAILURE.getResultCode()) {
                        LoginActivityBean result = ActUtil.getResultIntentEntity(LOGIN_FAILURE, data);
                        String message = result.getMessage();
                        loginCallback.loginResult(Result.FAILURE, null, message, result.isRestartLogin());
                    } else if (resultCode == LOGIN_CANCEL.getResultCode()) {
                        Log.d(TAG, "login: 登录取消");
                        LoginActivityBean result = ActUtil.getResultIntentEntity(LOGIN_CANCEL, data);
                        loginCallback.loginResult(Result.CANCEL, null, null, result.isRestartLogin());
                    } else {
                        // Any other code, for example 0, is reported as NONE with the code as its
                        // text ("0") and restart set to false.
                        loginCallback.loginResult(Result.NONE, null, String.valueOf(resultCode), false);
                    }
                }
        );
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posting to the container view runs smallContainer and the fragment transaction later on
        // the UI thread, after onCreate returns. The null check skips the transaction when state
        // is restored, since the fragment manager then brings back the previous fragment itself.
        getContainer().post(() -> {
            smallContainer();
            if (savedInstanceState == null) {
                fragment = new LoginFragment();
                // The intent extras, holding the LoginActivityBean given to login, become the
                // arguments that LoginFragment reads.
                fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(getContainerId(), fragment)
                        .commit();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to AppMarket together with this activity, after the default
        // handling.
        AppMarket.singleInstance().onWebActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppMarket.singleInstance().onWebRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 替换fragment
     *
     * @param fragment 新的fragment
     */
    @Override
    public void replace(BaseFragment fragment) {
        super.replace(fragment);
        // Keeps the field pointing at whichever fragment is shown now.
        this.fragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which may finish the activity; the bean
        // comes from the launch intent with the message "取消登录".
        setResult(LOGIN_CANCEL, ActUtil
                .getSerializable(LoginActivityBean.class, getIntent(), new LoginActivityBean())
                .setMessage("取消登录")
        );
        super.onBackPressed();
    }

}
