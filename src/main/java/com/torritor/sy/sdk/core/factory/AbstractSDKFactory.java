/*
 * Builds one set of utility factories per instance, registers each in SyGlobalUtils under its
 * interface type, and returns the same objects from the UtilFactory accessors. Field initializers
 * run before the constructor body, and two of them already call configParams(). That call happens
 * before any subclass field is assigned, so a subclass must build its params without its own
 * fields. init(Application) is a later, separate step that stores the application and starts the
 * HTTP, config and base message factories with fresh params.
 */
package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.app.Application;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.config.InitRegister;
import com.torritor.sy.sdk.core.config.meta.DefaultMetaDataNameFactoryImpl;
import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.http.WebRequestFactoryImpl;
import com.torritor.sy.sdk.core.plugin.channel.ChannelMessage;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.utils.activity.OnSyActivityResultListener;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.activity.SyActivityUtilFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactoryImpl;
import com.torritor.sy.sdk.core.utils.gson.GsonFactory;
import com.torritor.sy.sdk.core.utils.gson.GsonFactoryImpl;
import com.torritor.sy.sdk.core.utils.perm.PermissionFactory;
import com.torritor.sy.sdk.core.utils.perm.RequestPermissionImpl;
import com.torritor.sy.sdk.core.utils.sync.AsyncFactory;
import com.torritor.sy.sdk.core.utils.sync.AsyncFactoryImpl;
import com.torritor.sy.sdk.core.utils.sys.SystemFactory;
import com.torritor.sy.sdk.core.utils.sys.SystemFactoryImpl;

import java.lang.reflect.InvocationTargetException;

import site.melradex.yw.utils.mdid.Device;

public abstract class AbstractSDKFactory implements UtilFactory{
    
    /**
     * One static instance shared by every factory object; metaDataName() always returns it.
     */
    private final static DefaultMetaDataNameFactoryImpl DEFAULT_META_DATA_NAME_FACTORY = new DefaultMetaDataNameFactoryImpl();
    
    public final GsonFactory gsonFactory = new GsonFactoryImpl();
    /**
     * This and the next few factories receive this object while it is still being constructed.
     */
    public final BaseMessageFactory baseMessageFactory = BaseMessageFactoryImpl.make(this);
    public final PermissionFactory permissionFactory = new RequestPermissionImpl(this);
    public final SystemFactory systemFactory = new SystemFactoryImpl();
    public final SyActivityFactory syActivityFactory = new SyActivityFactory(this);
    public final AsyncFactory asyncFactory = new AsyncFactoryImpl(this);
    /**
     * configParams() is evaluated here, during field initialization, for both this factory and
     * configFactory.
     */
    public final WebRequestFactory webRequestFactory = new WebRequestFactoryImpl(this, configParams());
    public final ConfigFactory configFactory = new ConfigFactory(this, configParams());
    protected final InitRegister initRegister = new InitRegister(this);
    
    public AbstractSDKFactory(){
        // Registered under UtilFactory before the individual utilities; the registration order
        // follows the lines below.
        SyGlobalUtils.instance().registerUtil(UtilFactory.class, this);
        configParams();
        SyGlobalUtils.instance().registerUtil(WebRequestFactory.class, webRequestFactory);
        SyGlobalUtils.instance().registerUtil(PermissionFactory.class, permissionFactory);
        SyGlobalUtils.instance().registerUtil(SyActivityUtilFactory.class, syActivityFactory);
        SyGlobalUtils.instance().registerUtil(SystemFactory.class, systemFactory);
        SyGlobalUtils.instance().registerUtil(BaseMessageFactory.class, baseMessageFactory);
        SyGlobalUtils.instance().registerUtil(GsonFactory.class, gsonFactory);
        SyGlobalUtils.instance().registerUtil(AsyncFactory.class, asyncFactory);
        SyGlobalUtils.instance().setInitRegister(initRegister);
        ChannelMessage.instance().setUtilFactory(this);
    }
    
    /**
     * Called three times while an object is built and once on each init, so it should be cheap and
     * return consistent values.
     */
    protected abstract ConfigParams configParams();
    
    protected void init(Application application){
        // Stored first so that application() already returns this instance while the factories
        // below initialize.
        SyGlobalUtils.instance().setApplication(application);
        try{
            // A failure thrown by this device initialization is printed and init continues with
            // the factories.
            Device.mdidInit(application);
        }catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e){
            e.printStackTrace();
        }
        
        ConfigParams params = configParams();
        // Order is HTTP, then config, then base messages, each given the same params object.
        webRequestFactory.init(application, params);
        configFactory.init(application, params);
        base().init(application);
    }
    
    @Override
    public Application application(){
        // Read from the SyGlobalUtils registry, not from a field of this object.
        return SyGlobalUtils.instance().getApplication();
    }
    
    @Override
    public WebRequestFactory http(){
        return webRequestFactory;
    }
    
    @Override
    public PermissionFactory perm(){
        return permissionFactory;
    }
    
    @Override
    public SyActivityFactory activity(){
        return syActivityFactory;
    }
    
    @Override
    public BaseMessageFactory base(){
        return baseMessageFactory;
    }
    
    @Override
    public GsonFactory gson(){
        return gsonFactory;
    }
    
    @Override
    public SystemFactory system(){
        return systemFactory;
    }
    
    @Override
    public ConfigFactory config(){
        return configFactory;
    }
    
    @Override
    public AsyncFactory async(){
        return asyncFactory;
    }
    
    @Override
    public MetaDataNameFactory metaDataName(){
        return DEFAULT_META_DATA_NAME_FACTORY;
    }
    
    @Override
    public void startActivityForResult(Activity activity, Class<?> cls, OnSyActivityResultListener resultListener){
        // Passes the call straight to ActUtil; the listener receives the result of the started
        // activity.
        ActUtil.startActivityForResult(activity, cls, resultListener);
    }
}
