package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.app.Application;

import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.utils.activity.OnSyActivityResultListener;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.gson.GsonFactory;
import com.torritor.sy.sdk.core.utils.perm.PermissionFactory;
import com.torritor.sy.sdk.core.utils.sync.AsyncFactory;
import com.torritor.sy.sdk.core.utils.sys.SystemFactory;

/**
 * Access point to the shared utilities. AbstractSDKFactory returns the same instances on every
 * call, and application() stays null until it has been initialized.
 */
public interface UtilFactory{
    
    /**
     * 获取application实例
     *
     * @return Application实例
     */
    Application application();
    
    /**
     * 获取请求工厂
     *
     * @return 请求工厂
     */
    WebRequestFactory http();
    
    /**
     * 获取权限工厂
     *
     * @return 权限工厂
     */
    PermissionFactory perm();
    
    /**
     * activity 工厂
     *
     * @return activity 工厂
     */
    SyActivityFactory activity();
    
    /**
     * 基本工具
     *
     * @return 基本工具
     */
    BaseMessageFactory base();
    
    
    /**
     * 元数据名
     *
     * @return 元数据名
     */
    MetaDataNameFactory metaDataName();
    
    
    /**
     * 系统工具
     *
     * @return 系统工具
     */
    SystemFactory system();
    
    /**
     * 配置工厂
     *
     * @return 配置工厂
     */
    ConfigFactory config();
    
    /**
     * json解析工厂
     *
     * @return 解析工厂
     */
    GsonFactory gson();
    
    /**
     * 异步工厂
     *
     * @return 异步工厂
     */
    AsyncFactory async();
    
    /**
     * 给外部创建的Activity一个回调
     *
     * @param activity       调用该方法的Activity
     * @param cls            被跳转的activity
     * @param resultListener 返回时的结果回调
     */
    void startActivityForResult(Activity activity, Class<?> cls, OnSyActivityResultListener resultListener);
    
}
