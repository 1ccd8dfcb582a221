/*
 * Resolves web page URLs for the SDK. URLs sent by the server in requestInit are cached in a
 * SharedPreferences file named after TAG and take precedence. Without a cached value, a default is
 * built from the configured server host plus the page suffix mapped in ConfigParams. For the login
 * URL, app-market query parameters are appended when a third platform is supported and the URL has
 * no '?' yet.
 */
package com.torritor.sy.sdk.core.config;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.entity.WebUrlSuffix;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.ClientUrlGroup;
import com.torritor.sy.sdk.core.http.entity.SyClientUrlConfigReq;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;

public class SyUrlConfig {
  public static final String TAG = "sy-url-config";
  private final ConfigFactory configFactory;
  private final UtilFactory utilFactory;
  private final SyActivityFactory syActivityFactory;
  /**
   * Replaced by initConfig. Each default URL is built from the value current at call time.
   */
  private ConfigParams configParams;

  public static class WebUrlConfigException extends SyException{

    public WebUrlConfigException(String message) {
      super(message);
    }

    public WebUrlConfigException(String message, Throwable cause) {
      super(message, cause);
    }

    public WebUrlConfigException(Throwable cause) {
      super(cause);
    }
  }


  public SyUrlConfig(ConfigFactory configFactory, UtilFactory utilFactory, ConfigParams configParams) {
    this.configFactory = configFactory;
    this.utilFactory = utilFactory;
    this.configParams = configParams;
    this.syActivityFactory = utilFactory.activity();
  }

  public void initConfig(ConfigParams configParams){
    this.configParams = configParams;
  }

  public SharedPreferences getSp() {
    return utilFactory.activity().sp(TAG);
  }

  public void requestInit(){
    // The finish handle of this registered init step is passed to the EntityCallback constructor
    // below.
    InitRegister.RegisterEventFinish finish = SyGlobalUtils.initEventRegister("客户端配置初始化（url）");
    final BaseMessageFactory factory = utilFactory.base();
    // 1. sy 服务器请求，获取游戏客户端配置
    final String appKey = factory.appKey();
    final String secret = factory.appSecret();
    final String version = factory.getSdkVersion();
    // Seconds since the epoch, not milliseconds.
    final long timestamp = System.currentTimeMillis() / 1000;
    // The signature is the MD5 of secret, app key, SDK version and timestamp joined in that order.
    String sign = Utils.md5(secret + appKey + version + timestamp);
    utilFactory.http().sy().gameClientUrl(new SyClientUrlConfigReq()
        .setAppKey(appKey)
        .setSdkVersion(version)
        .setTimeStamp(timestamp)
        .setIsNative(1)
        .setSign(sign))
        .enqueue(new EntityCallback<SyResp<ClientUrlGroup>>(finish) {
          @Override
          public void onResponse(SyResp<ClientUrlGroup> data) throws Exception {
            if (null == data) return;
            // Any ret other than 1 is thrown as an SyException with the server message. onResponse
            // declares throws Exception, so handling it is left to EntityCallback.
            if (1 != data.getRet()){
              throw new SyException(data.getMsg());
            }
            final ClientUrlGroup content = data.getContent();
            // A null response or null content leaves the cached URLs unchanged.
            if (null == content) return;
            Log.d(TAG, "登录、支付接口配置成功");
            // put skips empty values, so a field missing from the response keeps the URL that was
            // cached before, or the default.
            SyUrlConfig.this.put(URLType.LOGIN, content.getLoginUrl());
            SyUrlConfig.this.put(URLType.PAY, content.getPaymentUrl());
            SyUrlConfig.this.put(URLType.CUSTOMER, content.getCustomerUrl());
            SyUrlConfig.this.put(URLType.GIFT, content.getGiftUrl());
            SyUrlConfig.this.put(URLType.NEW_GAME, content.getNew_gameUrl());
            SyUrlConfig.this.put(URLType.PERSONAL, content.getPersonalUrl());
          }
        });
  }

  /**
   * 修改缓存的网页url
   * @param urlType urlType
   * @param url 网页
   */
  public void put(URLType urlType, String url) {
    if (TextUtils.isEmpty(url))return;
    getSp().edit().putString(urlType.toSpKey(), url).apply();
  }

  /**
   * 返回指定网页url
   * @param urlType   URLType
   * @return String
   */
  public String get(URLType urlType) {
    // getDefault runs on every call, even when a cached value exists. It throws
    // WebUrlConfigException when the host for the type's server is missing.
    String url = getSp().getString(urlType.toSpKey(), getDefault(urlType));
    // This applies to cached login URLs as well as defaults. A URL that already contains '?' is
    // returned as it is.
    if (urlType == URLType.LOGIN && configFactory.getAppMarketConfig().isSupportThirdPlatform() && !url.contains("?")) {
      url += configFactory.getAppMarketConfig().suffixParams();
    }
    return url;
  }

  public void remove(URLType urlType){
    getSp().edit().remove(urlType.toSpKey()).apply();
  }

  /**
   * 返回指定网页默认地址
   * @param urlType   URLType
   * @return String
   */
  private String getDefault(URLType urlType) {
    String url = makeUrl(urlType.getHostServer(), urlType.getSuffix());
    if (urlType == URLType.LOGIN && configFactory.getAppMarketConfig().isSupportThirdPlatform() && !url.contains("?")) {
      url += configFactory.getAppMarketConfig().suffixParams();
    }
    return url;
  }

  /**
   * VIP特权窗口地址
   * @return String
   */
  public String vipWindowUrl(){
    // Not cached: always built from the WEB_SERVER host and the VIP_WINDOW suffix.
    return makeUrl(ReqServer.WEB_SERVER, WebUrlSuffix.VIP_WINDOW);
  }

  /**
   * 从枚举构造URL
   * @param server server
   * @param suffix 页面url后缀
   * @return String
   */
  private String makeUrl(ReqServer server, WebUrlSuffix suffix) {
    // A null suffix, or one missing from the map, becomes null and yields the bare host.
    return makeUrl(server, suffix != null ? configParams.getWebUrlSuffixMap().get(suffix) : null);
  }

  /**
   * 组成 基于host url地址信息
   * @param server ReqServer
   * @param newSuffix 页面url后缀
   * @return String
   */
  private String makeUrl(ReqServer server, String newSuffix) {
    // A null server yields an empty string instead of an exception.
    if (null == server) return "";
    String host = configParams.getServerHost().get(server);
    if (null == host || "".equalsIgnoreCase(host)) throw new WebUrlConfigException(String.format("Host: %s 不存在", server.name()));
    // Example: host "h" with suffix "/p" gives "h/" + "p" = "h/p". A host that already ends in "/"
    // is kept as it is, and only one leading slash is stripped from the suffix.
    if (!host.endsWith("/"))host = host + "/";

    String suffix;
    if (null == newSuffix || "".equals(newSuffix)) {
      suffix = "";
    }else {
      if (newSuffix.startsWith("/")) newSuffix = newSuffix.substring(1);
      suffix = newSuffix;
    }
    return host + suffix;
  }

  public String getHost(ReqServer server) {
    // Returns the raw configured host, possibly null, without the check or the trailing slash that
    // makeUrl adds.
    return configParams.getServerHost().get(server);
  }
}
