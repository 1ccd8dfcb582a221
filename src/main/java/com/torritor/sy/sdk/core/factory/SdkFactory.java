/*
 * Joins the SDK's model interfaces, from ApplicationInit and ActivityInit through LoginAuth, Pay
 * and ActivityLifecycle to SdkInfoModel, into one contract. It adds debug logging, OAID lookup, a
 * pay-page listener and lifecycle registration for a FragmentActivity. An implementation such as
 * AnnotationLifecycleImpl gets the lifecycle part from AbstractLifecycleManager and supplies the
 * rest.
 */
package com.torritor.sy.sdk.core.factory;

import android.support.v4.app.FragmentActivity;

import com.torritor.sy.sdk.core.factory.model.AntiAddiction;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.factory.model.LoginAuth;
import com.torritor.sy.sdk.core.factory.model.Pay;
import com.torritor.sy.sdk.core.factory.model.StimulateAdApi;
import com.torritor.sy.sdk.core.factory.model.Vip;
import com.torritor.sy.sdk.core.fun.floatball.FloatBall;
import com.torritor.sy.sdk.core.fun.init.SdkInfoModel;
import com.torritor.sy.sdk.core.fun.splash.SplashScreen;
import com.torritor.sy.sdk.core.listener.ActivityInit;
import com.torritor.sy.sdk.core.listener.ApplicationInit;
import com.torritor.sy.sdk.core.listener.OpenGamePayPageListener;
import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;

public interface SdkFactory extends ModelFactory, ApplicationInit, ActivityInit, LoginAuth, Pay, ActivityLifecycle, AntiAddiction, Vip, StimulateAdApi, DataReport, AppExit, FloatBall, SplashScreen, SdkInfoModel{
    
    /**
     * 设置调试模式
     *
     * @param openLog boolean
     */
    void setDebug(boolean openLog);
    
    /**
     * 获取OAID
     *
     * @param onCallback RequestOAIDCallback
     */
    void getOAID(RequestOAIDCallback onCallback);
    
    /**
     * 需跳转到支付页面
     *
     * @param listener the OpenGamePayPageListener
     */
    void setOpenGamePayPageListener(OpenGamePayPageListener listener);
    
    
    /**
     * AbstractLifecycleManager already provides this method, so subclasses meet it without
     * declaring it; it needs a FragmentActivity because it attaches to that activity's Lifecycle.
     */
    void registerActivityLifecycle(FragmentActivity activity);
}
