/*
 * Owns the SDK's config objects and the saved login state. The constructor builds the URL, app
 * market and user-status configs, the last with its own named async handler. init applies new
 * parameters and starts the app market check. User info (as Gson JSON) and the auto-login choice
 * (as a boolean) live in the global SharedPreferences, and a registration user id held in memory
 * backs up getUserId until clearUserInfo.
 */
package com.torritor.sy.sdk.core.config;

import android.app.Application;
import android.content.SharedPreferences;

import com.torritor.dependencies.com.google.gson.JsonSyntaxException;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

public class ConfigFactory {
  /**
   * 是否选中自动登录
   */
  public static final String SP_CACHE_SELECT_AUTO_LOGIN_KEY = "config_select_auto_login";
  /**
   * 缓存用户信息
   */
  public static final String SP_CACHE_USER_INFO_KEY         = "config_user_info";

  private final UtilFactory utilFactory;
  private final SyActivityFactory activityUtil;
  /**
   * 网页地址配置
   */
  private final SyUrlConfig syUrlConfig;
  private final UserConfig userConfig;
  private final AppMarket.Config appMarketConfig;
  /**
   * Held in memory only. getUserId returns it when saved user info yields no id, and clearUserInfo
   * resets it.
   */
  private Integer registerCacheUserId;

  public ConfigFactory(final UtilFactory utilFactory, final ConfigParams configParams) {
    this.utilFactory = utilFactory;
    this.activityUtil = utilFactory.activity();

    // A separate named handler, handed to UserConfig for its delayed status checks.
    final SyHandler user_config_third = utilFactory.async().newAsyncHandler("user_config_third");
    // SyUrlConfig gets this factory before appMarketConfig is assigned; it reads the market config
    // only later, inside its get calls.
    this.syUrlConfig = new SyUrlConfig(this, utilFactory, configParams);
    this.appMarketConfig = new AppMarket.Config(utilFactory);
    this.userConfig = new UserConfig(utilFactory, this, user_config_third);
  }

  public void init(final Application application, final ConfigParams configParams){
    syUrlConfig.initConfig(configParams);
    appMarketConfig.requestCheck();
  }

  public SyUrlConfig webUrl(){
    return syUrlConfig;
  }
  public AppMarket.Config getAppMarketConfig() {
    return appMarketConfig;
  }

  public boolean isSelectAutoLogin(){
    final SharedPreferences global_sp = utilFactory.activity().globalSP();
    // Returns false when the key was never written.
    return global_sp.getBoolean(SP_CACHE_SELECT_AUTO_LOGIN_KEY, false);
  }

  public void setSelectAutoLogin(boolean value){
    utilFactory.activity().putSp(SP_CACHE_SELECT_AUTO_LOGIN_KEY, value);
  }
  /**
   * 保存用户信息
   * @param userInfo 用户信息
   */
  public void saveUserInfo(SyUserInfo userInfo) {
    utilFactory.activity().putSp(SP_CACHE_USER_INFO_KEY, utilFactory.gson().toJson(userInfo));
  }

  public SyUserInfo getUserInfo() {
    final SharedPreferences global_sp = utilFactory.activity().globalSP();
    final String json = global_sp.getString(SP_CACHE_USER_INFO_KEY, null);
    // A missing key means no user. Malformed JSON is also treated as no user rather than thrown.
    if (json == null) return null;
    try {
      return utilFactory.gson().from(json, SyUserInfo.class);
    }catch (JsonSyntaxException e){
      return null;
    }
  }

  public UserConfig getUserConfig() {
    return userConfig;
  }

  public boolean isLogin(){
    // Login is judged only by whether stored user info parses, so a corrupted entry reads as
    // logged out.
    return getUserInfo() != null;
  }

  public void clearUserInfo(){
    final SharedPreferences.Editor edit = utilFactory.activity().globalSP().edit();
    // apply() writes to disk in the background, but the in-memory preferences change at once, so
    // isLogin returns false right after this call.
    edit.remove(SP_CACHE_USER_INFO_KEY).apply();
    registerCacheUserId = null;
  }

  /**
   * 获取用户id
   * @return 用户id
   */
  public Integer getUserId(){
    final SyUserInfo userInfo = getUserInfo();
    final Integer userId = userInfo != null ? userInfo.getUserId() : null;
    // Example: registration sets 42 and no user info is saved, so this returns 42. Once saved info
    // carries its own id, that id is returned instead.
    if (userId == null && registerCacheUserId != null) return registerCacheUserId;
    return userId;
  }

  public void setRegisterCacheUserId(Integer registerCacheUserId) {
    this.registerCacheUserId = registerCacheUserId;
  }
}
