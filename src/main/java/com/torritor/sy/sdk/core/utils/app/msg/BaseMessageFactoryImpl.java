/*
 * Gathers app and device details for the SDK and packs most of them into one JSON string in
 * getExtraData. Callers get an instance through make, which wraps the private object in a proxy of
 * the interface. The proxy reads the SpCache annotation on the implementing method and keeps that
 * method's return value in the global shared preferences. OAID and IMEI are also written to
 * preferences under their own keys, so later reads come from storage rather than the device. Many
 * getters return the four-letter string "null" (DEFAULT_EMPTY), not a null reference, when a value
 * can't be read.
 */
package com.torritor.sy.sdk.core.utils.app.msg;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.channel.ChannelMessage;
import com.torritor.sy.sdk.core.utils.MapUtil;
import com.meituan.android.walle.WalleChannelReader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import site.melradex.yw.utils.mdid.Device;
import site.melradex.yw.utils.mdid.MdidWorker;

public class BaseMessageFactoryImpl implements BaseMessageFactory {
  
  /**
   * Builds the proxy every caller should use. For each call it looks up the same-named public
   * method on this class; without SpCache the call passes straight to the instance, and with it
   * the cache rule below runs. Only calls made through this proxy are cached; direct self-calls
   * inside this class, such as oaid() in init, skip it.
   */
  public static BaseMessageFactory make(UtilFactory utilFactory) {
    BaseMessageFactoryImpl impl = new BaseMessageFactoryImpl(utilFactory);
    return Auto.proxy(BaseMessageFactory.class, (o, method, args) -> {
      // 判断是否存在注解（注解在实现类的方法上）
      Method implMethod = BaseMessageFactoryImpl.class.getMethod(method.getName(), method.getParameterTypes());
      if (implMethod.isAnnotationPresent(SpCache.class)) {
        SpCache spKey = implMethod.getAnnotation(SpCache.class);
        String emptyDefault = spKey.emptyDefault();
        // Falls back to emptyDefault when the key was never stored, so a missing entry and one
        // holding the default look the same.
        String val = utilFactory.activity().globalSP().getString(spKey.value(), emptyDefault);
        switch (spKey.type()) {
          case FIRST_INVOKE:
            // FIRST_INVOKE always runs the real method first. Example for channelId: with "abc"
            // cached, a fresh "xyz" is stored and returned, while a fresh "null" returns the
            // cached "abc" and stores nothing.
            Object invokeRet = Auto.methodInvoke(impl, method, args);
            // 新值有效时返回新值，否则返回缓存的旧值
            if (!TextUtils.isEmpty(String.valueOf(invokeRet)) && !emptyDefault.equals(String.valueOf(invokeRet))) {
              if (val != null && !val.equals(String.valueOf(invokeRet))) { // 旧值，如果等于新值就不存了
                utilFactory.activity().putSp(spKey.value(), String.valueOf(invokeRet));
              }
              return invokeRet;
            }
            return val;
          case FIRST_CACHE:
            // FIRST_CACHE runs the real method only while nothing useful is cached. For localUUID,
            // the first call finds the default, generates a UUID and stores it, and every later
            // call returns that stored string.
            if (TextUtils.isEmpty(val) || emptyDefault.equals(val)) {
              Object firstRet = Auto.methodInvoke(impl, method, args);
              utilFactory.activity().putSp(spKey.value(), String.valueOf(firstRet));
              return firstRet;
            }
            return val;
        }
        // Java needs a return after a switch statement on an enum even when both constants are
        // handled.
        return null;
      }
      return Auto.methodInvoke(impl, method, args);
    });
  }
  
  private final UtilFactory utilFactory;
  
  /**
   * Private, so instances come only from make, wrapped in the caching proxy.
   */
  private BaseMessageFactoryImpl(UtilFactory utilFactory) {this.utilFactory = utilFactory;}
  
  public static final String TAG =                       "基本参数";
  // sp 缓存OAID
  public static final String SP_CACHE_OAID_KEY =         "cache_oaid";
  // sp 缓存IMEI
  public static final String SP_CACHE_IMEI_KEY =         "cache_imei";
  public static final String CHANNEL_ID_CACHE_KEY =      "channel_id";
  public static final String APP_NAME =                  "app_name";
  public static final String META_DATA_KEY_YW_APP_KEY =  "sy_app_key";
  public static final String META_DATA_KEY_APP_SECRET =  "sy_app_secret";
  public static final String LOCAL_UUID =                "local_uuid";
  public static final String SDK_VERSION =               "4.0.0";
  /**
   * Matches values made only of zeros, hyphens and underscores, e.g. "0000-0000"; such an OAID is
   * treated as absent.
   */
  private static final Pattern  OAID_PATTERN = Pattern.compile("[0\\-_]+");
  public static final String DEFAULT_EMPTY = "null";
  
  /**
   * Loads or creates the local UUID through the proxy so that it is persisted, then initialises
   * MDID, then calls oaid(). An MDID init failure is only logged, so the OAID fetch still starts,
   * and any failure there is handled inside syncOAID.
   */
  public void init(Context context) {
    utilFactory.base().localUUID();
    try {
      Device.mdidInit(context);
    } catch (
        NoSuchMethodException
            | InvocationTargetException
            | IllegalAccessException e) {
      Log.e(TAG,
          "init: MDID 初始化异常", e
      );
    }
    
    oaid();
  }
  
  
  /**
   * Reads app metadata under the key name from metaDataName, with an empty string as the default.
   */
  public String appKey() {
    return utilFactory.activity().getMetaData(utilFactory.metaDataName().appKeyName(), "");
  }
  
  public String appSecret() {
    return utilFactory.activity().getMetaData(utilFactory.metaDataName().appSecretName(), "");
  }
  
  /**
   * Never waits. It returns what is cached now, possibly "null", and when nothing is cached it
   * starts syncOAID with a no-op callback, so a fetched value only shows up on a later call.
   */
  public String oaid() {
    String oaid = utilFactory.activity().globalSP().getString(SP_CACHE_OAID_KEY, DEFAULT_EMPTY);
    if (TextUtils.isEmpty(oaid) || DEFAULT_EMPTY.equals(oaid)) {
      syncOAID(val -> {
        // 不做处理等待渠道自己去迎合OAID
      });
    }
    return oaid;
  }
  
  /**
   * The callback receives the OAID, or "null" when the OAID is empty, matches OAID_PATTERN, or
   * setting up the worker throws. Only a valid OAID is written to preferences, so an all-zero
   * result never overwrites a good cached one.
   */
  public void syncOAID(RequestOAIDCallback callback) {
    try {
      MdidWorker worker = Device.worker().setMdidResultListener(new MdidWorker.ReqMdidResultListener() {
        @Override
        public void requestFinish(int code, String msg) {
          Log.d(TAG, "requestFinish: " + code + " msg:" + msg);
        }
        
        @Override
        public void error(Exception e) {
        
        }
      });
      worker.asyncOAID(utilFactory.application(), oaid -> {
        if (TextUtils.isEmpty(oaid) || OAID_PATTERN.matcher(oaid).matches()) {
          callback.invoke(DEFAULT_EMPTY);
        } else {
          utilFactory.activity().putSp(SP_CACHE_OAID_KEY, oaid);
          callback.invoke(oaid);
        }
      });
    } catch (Exception e) {
      callback.invoke(DEFAULT_EMPTY);
      SyGlobalUtils.event().throwErr(e);
    }
  }
  
  /**
   * 首次调用时获取IMEI并缓存到sp
   *
   * @return 固定返回 null
   */
  public String imei() {
    // Returns "null" on every path; its only effect is filling the IMEI preference. If a real
    // value is already cached it stops. Otherwise, on Android 9 and below, it reads the IMEI and
    // stores it even when the read gave "null", so the next call tries again.
    String imei = utilFactory.activity().globalSP().getString(SP_CACHE_IMEI_KEY, DEFAULT_EMPTY);
    if (!TextUtils.isEmpty(imei) && !DEFAULT_EMPTY.equals(imei)) {
      return DEFAULT_EMPTY;
    }
    // android 10 不调用
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
      String imeiImpl = getIMEIImpl();
      utilFactory.activity().putSp(SP_CACHE_IMEI_KEY, imeiImpl);
      Log.d(TAG, "getIMEI: 初始化 imei ：" + imeiImpl);
    }
    return DEFAULT_EMPTY;
  }
  
  /**
   * 获取设备唯一标识
   */
  public String deviceId() {
    // Below Android 10 without the phone-state permission it uses this instance's oaid(). With the
    // permission it tries imei(), which returns "null", so it falls through to the OAID read
    // through base(). Android 10 and later go straight to the OAID, and any empty or "null" result
    // becomes "unknown".
    Application application = utilFactory.application();
    String deviceId;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      if (ActivityCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE)
          != PackageManager.PERMISSION_GRANTED) {
        deviceId = oaid();
      } else {
        deviceId = imei();
        if (TextUtils.isEmpty(deviceId) || "unknown".equals(deviceId) || DEFAULT_EMPTY.equals(deviceId)) {
          deviceId = utilFactory.base().oaid();
        }
      }
    } else {
      deviceId = utilFactory.base().oaid();
    }
    if (TextUtils.isEmpty(deviceId) || DEFAULT_EMPTY.equals(deviceId)) {
      return "unknown";
    }
    return deviceId;
  }
  
  
  /**
   * Returns "null" when AppMarket blocks system-parameter reads. Below Android 6 it reads the
   * ril.gsm.imei system property by reflection. From Android 6 to 9 it asks TelephonyManager,
   * which needs READ_PHONE_STATE, and later versions get "null".
   */
  private String getIMEIImpl() {
    if (AppMarket.isReadSystemParamsIntercept()) {
      return DEFAULT_EMPTY;
    }
    Application application = utilFactory.application();
    String deviceId = DEFAULT_EMPTY;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      try {
        int slotId = getPhoneType(application);
        Class<?> systemProperties = Class.forName("android.os.SystemProperties");
        Method getMethod = systemProperties.getMethod("get", new Class[]{String.class, String.class});
        deviceId = (String) getMethod.invoke(null, "ril.gsm.imei", "");
        if (!TextUtils.isEmpty(deviceId)) {
          // The property can hold several comma-separated values, and getPhoneType picks the
          // index. For example "a,b" with index 1 gives "b", while "a" with index 1 returns the
          // whole "a". An empty property returns "" rather than "null".
          String[] split = deviceId.split(",");
          if (split.length > slotId) {
            return split[slotId];
          }
        }
        return deviceId;
      } catch (NoSuchMethodException
          | IllegalAccessException
          | InvocationTargetException
          | ClassNotFoundException e) {
        e.printStackTrace();
        Log.w(TAG, "getIMEI error : " + e.getMessage());
      }
      
    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {   // android 10 不调用
      if (application != null &&
          ActivityCompat.checkSelfPermission(application,
              Manifest.permission.READ_PHONE_STATE
          ) == PackageManager.PERMISSION_GRANTED
      ) {
        try {
          TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
          deviceId = tm.getDeviceId();
          // When the first read is null or exactly 14 characters long, it reads slot 1 instead.
          if (deviceId == null || deviceId.length() == 14) {
            deviceId = tm.getDeviceId(1);
          }
          if ((deviceId != null && !deviceId.isEmpty())) {
            Log.d(TAG, "getIMEIImpl: 获取到的imei" + deviceId);
            return deviceId;
          }
        } catch (Exception e) {
          Log.e(TAG, "getIMEIImpl: 获取异常", e);
        }
      } else {
        Log.d(TAG, "getIMEIImpl: 无权限");
      }
    } else {
      Log.d(TAG, "getIMEIImpl: Android 10 return OAID");
    }
    return DEFAULT_EMPTY;
  }
  
  /**
   * Returns 2 when the SIM operator code equals one of the five listed codes, and 1 otherwise,
   * including when there is no SIM. It is used only as the index into the IMEI list.
   */
  private int getPhoneType(Context context) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String operator = tm.getSimOperator();
    if (!"46003".equals(operator) &&
        !"46005".equals(operator) &&
        !"46011".equals(operator) &&
        !"45502".equals(operator) &&
        !"45507".equals(operator)) {
      return 1;
    }
    return 2;
  }
  
  /**
   * @return UUID 注意斟酌使用
   */
  @SpCache(LOCAL_UUID)
  public String localUUID() {
    // Produces a new random value each time the body runs. It stays stable only because the
    // default FIRST_CACHE rule stores the first value and serves it afterwards, for calls made
    // through the proxy.
    return UUID.randomUUID().toString();
  }
  
  /**
   * 获取AndroidId
   */
  public String androidId() {
    // Returns "null" when reads are blocked. The settings lookup itself can return null, which
    // getExtraData turns into "" for android_id.
    if (AppMarket.isReadSystemParamsIntercept()) {
      return DEFAULT_EMPTY;
    }
    return Settings.System.getString(utilFactory.application().getContentResolver(),
        Settings.Secure.ANDROID_ID
    );
  }
  
  public String wlanMac() {
    if (AppMarket.isReadSystemParamsIntercept()) {
      return DEFAULT_EMPTY;
    }
    try {
      // Finds the interface named wlan0 and formats its address as upper-case hex pairs joined by
      // colons, so bytes 0x0A and 0xFF give "0A:FF". A null address gives "". No wlan0, or any
      // exception, gives "02:00:00:00:00:00".
      List<NetworkInterface> nilist = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface ni : nilist) {
        if (ni.getName().equalsIgnoreCase("wlan0")) {
          byte[] macBytes = ni.getHardwareAddress();
          if (macBytes == null) {
            return "";
          }
          
          StringBuilder mac = new StringBuilder();
          for (byte b : macBytes) {
            mac.append(String.format("%02X:", b));
          }
          
          // Drops the colon after the last pair. The length check keeps an empty address from
          // indexing at -1.
          if (mac.length() > 0) {
            mac.deleteCharAt(mac.length() - 1);
          }
          return mac.toString();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "02:00:00:00:00:00";
  }
  
  
  /**
   * @return 手机型号
   */
  public String deviceName() {
    // If the model already starts with the manufacturer (case-sensitive), it returns only the
    // model, capitalised. Example: manufacturer "abc" with model "X1" gives "Abc X1", and with
    // model "abc X1" it also gives "Abc X1".
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    if (model.startsWith(manufacturer)) {
      return capitalize(model);
    } else {
      return capitalize(manufacturer) + " " + model;
    }
  }
  
  /**
   * Upper-cases only the first character; null or empty input gives "".
   */
  private String capitalize(String s) {
    if (s == null || s.length() == 0) {
      return "";
    }
    char first = s.charAt(0);
    if (Character.isUpperCase(first)) {
      return s;
    } else {
      return Character.toUpperCase(first) + s.substring(1);
    }
  }
  
  /**
   * @return 渠道号
   */
  @SpCache(value = CHANNEL_ID_CACHE_KEY,
      emptyDefault = DEFAULT_EMPTY,
      type = SpCache.CacheType.FIRST_INVOKE
  )
  public String channelId() {
    // 如果开启托管三方sdk的模式
    if (AppMarket.isLive() && AppMarket.config().isThirdPlatform()) {
      // In hosted third-party mode the channel comes from the AppMarket intercept, with an empty
      // result mapped to "null".
      String channelId = AppMarket.singleInstance().channelIntercept();
      return TextUtils.isEmpty(channelId) ? DEFAULT_EMPTY : channelId;
    }
    // 指定渠道模式
    if (ChannelMessage.isIntercept()) {
      return ChannelMessage.instance().channel();
    }
    String result;
    try {
      // Otherwise reads the channel embedded in the APK by the Walle reader. A failure also yields
      // "null", which the FIRST_INVOKE rule replaces with the previously cached channel.
      result = WalleChannelReader.getChannel(utilFactory.application(), DEFAULT_EMPTY);
    } catch (Exception e) {
      e.printStackTrace();
      result = DEFAULT_EMPTY;
    }
    return TextUtils.isEmpty(result) ? DEFAULT_EMPTY : result;
  }
  
  /**
   * Cached with FIRST_CACHE, so the label is read once and then served from preferences. If the
   * label resource is not found it uses the non-localised label, and String.valueOf turns a
   * missing label into "null".
   */
  @SpCache(APP_NAME)
  public String appName() {
    String applicationName;
    Application application = utilFactory.application();
    try {
      applicationName = application.getResources()
          .getString(application.getApplicationInfo().labelRes);
    } catch (Resources.NotFoundException e) {
      applicationName = String.valueOf(application.getApplicationInfo().nonLocalizedLabel);
    }
    return applicationName;
  }
  
  /**
   * @return 渠道配置的运行环境标识，解析失败时默认 1
   */
  public int getSdkStatus() {
    // "2" gives 2, while a non-number such as "abc" is logged and becomes 1, the same as the
    // default.
    String metaDataValue = utilFactory.activity().getMetaData(utilFactory.metaDataName().sdkStatusName(), "1");
    int status;
    try {
      status = Integer.parseInt(metaDataValue);
    } catch (NumberFormatException e) {
      Log.e(TAG, "getSdkStatus: 异常渠道参数 >>" + metaDataValue, e);
      status = 1;
    }
    return status;
  }
  
  /**
   * @return 游戏的版本号 如果存在异常 默认返回 0.0.0
   */
  public String getAppVersion() {
    // Stays "0.0.0" only if the package lookup throws.
    String versionName = "0.0.0";
    try {
      Application app = utilFactory.application();
      PackageInfo pi = app.getPackageManager()
          .getPackageInfo(app.getPackageName(), 0);
      versionName = pi.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(TAG, "getAppVersion: 获取App版本异常", e);
    }
    return versionName;
  }
  
  
  public boolean isPad() {
    // Masks the size bits of screenLayout, so large and xlarge screens both count as pads.
    return (utilFactory.application().getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK) >=
        Configuration.SCREENLAYOUT_SIZE_LARGE;
  }
  
  
  public Point ResolutionRatio(Activity context) {
    Point point = new Point();
    // getRealSize fills in the full display size in pixels, including system decoration areas.
    context.getWindowManager().getDefaultDisplay().getRealSize(point);
    return point;
  }
  
  
  public String oaIdForUUID() {
    // Uses this instance's cached OAID, possibly "null". Both 64-bit halves are the string's
    // 32-bit hashCode sign-extended, so the same OAID always maps to the same UUID.
    String oaid = oaid();
    return new UUID(oaid.hashCode(), oaid.hashCode()).toString();
  }
  
  
  /**
   * Same rule as deviceName.
   */
  public String getDeviceName() {
    String manufacturer = android.os.Build.MANUFACTURER;
    String model = android.os.Build.MODEL;
    if (model.startsWith(manufacturer)) {
      return capitalize(model);
    } else {
      return capitalize(manufacturer) + " " + model;
    }
  }
  
  
  public String getExtraData() {
    // Reads the Android ID once and uses it twice: raw as device_id_second, and with null or empty
    // mapped to "" as android_id. device_time and time come from two separate clock reads and can
    // differ. imei is always "null" here, and appKey fills both app_id and appkey. The map is
    // serialised with Gson.
    String androidId = androidId();
    Map<String, String> extraData = MapUtil.builder()
        .put("device_id", utilFactory.base().deviceId())
        .put("device_id_second", androidId)
        .put("device_type", Build.MODEL)
        .put("network", utilFactory.http().netWorkType())
        .put("op", utilFactory.http().getOperator())
        .put("os", "android")
        .put("os_version", Build.VERSION.RELEASE)
        .put("device_time", String.valueOf(System.currentTimeMillis()))
        .put("time", String.valueOf(System.currentTimeMillis()))
        .put("app_id", utilFactory.base().appKey())
        .put("game_version", utilFactory.base().getAppVersion())
        .put("sdk_version", utilFactory.base().getSdkVersion())
        .put("android_uuid", utilFactory.base().localUUID())
        .put("oaid", utilFactory.base().oaid())
        .put("imei", utilFactory.base().imei())
        .put("jh_channel", utilFactory.base().channelId())
        .put("android_id", TextUtils.isEmpty(androidId) ? "" : androidId)
        .put("appkey", utilFactory.base().appKey())
        .put("ip_addr", utilFactory.http().ip())
        .build();
    return utilFactory.gson().toJson(extraData);
  }
  
  public String getSdkVersion() {
    return SDK_VERSION;
  }
  
  
}
