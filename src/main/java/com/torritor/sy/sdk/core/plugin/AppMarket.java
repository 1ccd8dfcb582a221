/*
 * Locates the optional app-market plugin by reflection and provides helpers around it.
 * singleInstance and isLive both call the static getInstance of
 * com.torritor.sy.am.AppMarketExpend, and singleInstance falls back to EMPTY_FACTORY when that
 * fails. thirdLogin signs a request with the app key and secret and sends device data through the
 * sy() web service. It then decrypts and hashes the returned password before handing it to the
 * callback. The nested Config caches the server's third-party SDK switches in shared preferences
 * and reads them back together with the SDK status.
 */
package com.torritor.sy.sdk.core.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.dependencies.retrofit2.Call;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyThirdLoginReq;
import com.torritor.sy.sdk.core.http.entity.ThirdLoginExtraData;
import com.torritor.sy.sdk.core.http.entity.ThirdLoginMessage;
import com.torritor.sy.sdk.core.http.entity.ThirdSdkCheck;
import com.torritor.sy.sdk.core.listener.SyUtil;
import com.torritor.sy.sdk.core.plugin.am.AmLoginInfo;
import com.torritor.sy.sdk.core.plugin.am.AppMarketType;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.web.login.SyWebThirdLoginMsg;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;

import javax.crypto.spec.IvParameterSpec;

public class AppMarket {

    public static final String TAG = "sy-AppMarket";

    //判断是否是需要显示全面屏
    public static final String SP_CACHE_SCREEN_BANGS = "screen_bangs";

    //判断是否需要切联调sdk
    public static final String SP_CACHE_IS_THIRD_SDK_STATUS = "third_sdk_status";

    /**
     * Returned by singleInstance whenever the plugin class cannot be reached; it is built once by
     * Auto.proxy.
     */
    private static final AppMarketFactory EMPTY_FACTORY = Auto.proxy(AppMarketFactory.class);

    /**
     * Both outcomes of singleInstance share this flag, so only the first call logs, whether or not
     * it found the plugin.
     */
    private static volatile boolean showLog = true;

    /**
     * Resolves the plugin by reflection on every call with no caching, so each call repeats the
     * Class.forName lookup.
     */
    public static AppMarketFactory singleInstance() {
        try {
            AppMarketFactory appMarketFactory = (AppMarketFactory) Class.forName("com.torritor.sy.am.AppMarketExpend")
                    .getMethod("getInstance")
                    .invoke(null);
            if (showLog) {
                Log.v(TAG, "getSDKInterface: 找到注册类：" + appMarketFactory.getClass().getSimpleName());
                showLog = false;
            }
            return appMarketFactory;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            if (showLog) {
                Log.e(TAG, "getSDKInterface:没有找到注册的AppMarket类，使用默认");
                showLog = false;
            }
        }
        return EMPTY_FACTORY;
    }

    /**
     * True only when the reflective getInstance call completes; the returned instance is discarded
     * and not checked.
     */
    public static boolean isLive() {
        try {
            AppMarketFactory appMarketFactory = (AppMarketFactory) Class.forName("com.torritor.sy.am.AppMarketExpend")
                    .getMethod("getInstance")
                    .invoke(null);
            return true;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
        }
        return false;
    }


    /**
     * 第三方平台拉取登录信息
     *
     * @param context  context
     * @param amInfo   Params
     * @param callback Callback
     */
    public static void thirdLogin(Context context, AmLoginInfo amInfo, SyThirdLoginCallback callback) {
        SyUtil syUtil = SyGlobalUtils.syUtil();
        BaseMessageFactory base = syUtil.base();
        int sdkStatus = base.getSdkStatus();
        String uniqueId = amInfo.getThirdLoginUniqueId();
        long time = System.currentTimeMillis();
        String appKey = base.appKey();
        // The signature input is uniqueId + sdkStatus + time + appKey; for example "u1", 3, 1000
        // and "k" give "u131000k". That string s is then hashed as md5(s + md5(s + appSecret) +
        // appSecret).
        String sign = uniqueId + sdkStatus + time + appKey;
        String appSecret = base.appSecret();
        sign = Utils.md5(sign + Utils.md5(sign + appSecret) + appSecret);
        String thirdAppId = AppMarket.singleInstance().thirdAppId(context);
        String channel = Utils.notNull(base.channelId(), "null");
        // Sent as 0 on a real device and 2 when syUtil.isEmulator() reports an emulator; no other
        // value is sent.
        int isEmulator = 0;
        if (syUtil.isEmulator()) {
            isEmulator = 2;
        }
        ThirdLoginExtraData extraData = new ThirdLoginExtraData();
        // A failure while collecting device fields is only printed. The request still goes out
        // with whatever fields were set before the exception.
        try {
            extraData.setAndroidSdkLevel(Build.VERSION.SDK_INT)
                    .setAndroidVersion(Build.VERSION.RELEASE)
                    .setDeviceId(base.deviceId())
                    .setDeviceName(base.deviceName())
                    .setImei(base.imei())
                    .setIpAddr(syUtil.ip())
                    .setOs("android")
                    .setChannelId(channel)
                    .setSdkVersion(base.getSdkVersion())
                    .setJhChannel(channel)
                    .setSdkVersion(base.getSdkVersion())
                    .setWifiName(syUtil.getWifiName())
                    .setSystemProperty(isEmulator)
                    .setOaid(base.oaid())
                    .setAndroidId(base.androidId())
                    .setAppKey(base.appKey())
            ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The extra data travels as a JSON string built from the collected fields, next to the
        // signed core fields.
        SyThirdLoginReq params = new SyThirdLoginReq()
                .setUniqueId(uniqueId)
                .setSdkId(sdkStatus)
                .setTime(time)
                .setAppKey(appKey)
                .setSign(sign)
                .setChannel(channel)
                .setThirdAppId(thirdAppId)
                .setExtraData(syUtil.toJson(extraData));

        syUtil.sy().thirdLogin(params).enqueue(new EntityCallback<SyResp<ThirdLoginMessage>>() {
            @Override
            public void onResponse(SyResp<ThirdLoginMessage> loginMessage) throws Exception {
                ThirdLoginMessage content = loginMessage.getContent();
                String account = content.getAccountId();
                String d_accountSecret = content.getPassword();
                String appSecret = syUtil.base().appSecret();
                // The account password arrives Base64 encoded and is decrypted with Utils.Desc,
                // using the first eight characters of appSecret as UTF-8 key bytes. A secret
                // shorter than eight characters makes substring throw.
                IvParameterSpec iv = new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0});
                byte[] decrypt = Utils.Desc.decrypt(
                        Utils.Base64.decode(d_accountSecret),
                        appSecret.substring(0, 8).getBytes(StandardCharsets.UTF_8),
                        iv);
                String originPassword = new String(decrypt, StandardCharsets.UTF_8);
                // The decrypted password p is sent on as md5(p + md5(p)), while the plain value is
                // kept separately through setOrigncv.
                String result = Utils.md5(originPassword + Utils.md5(originPassword));
                SyWebThirdLoginMsg loginMsg = new SyWebThirdLoginMsg()
                        .setUserName(account)
                        .setPassword(result)
                        .setOrigncv(originPassword);
                callback.loginSuccess(loginMsg);
            }

            @Override
            public void onFailure(Call<SyResp<ThirdLoginMessage>> call, Throwable t) {
                // Failures first run the base EntityCallback handling and then reach the caller
                // through loginFailure.
                super.onFailure(call, t);
                callback.loginFailure(t);
            }

        });
    }

    /**
     * Delegates to the shared config factory; no new Config is built here.
     */
    public static Config config() {
        return SyGlobalUtils.syUtil().config().getAppMarketConfig();
    }


    public static boolean isReadSystemParamsIntercept() {
        String metaData = null;
        try {
            metaData = SyGlobalUtils.syUtil().getMetaData("SY_AM_SYSTEM_PARAMS_GET");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True only when the plugin is present and the SY_AM_SYSTEM_PARAMS_GET meta-data is
        // exactly "false". A failed read leaves metaData null, which yields false.
        return AppMarket.isLive() && "false".equals(metaData);
    }


    public static class Config {

        private final UtilFactory utilFactory;
        /**
         * Resolved once when this Config is constructed, so later plugin lookups do not change
         * this instance.
         */
        private final AppMarketFactory appMarketFactory = AppMarket.singleInstance();

        public Config(UtilFactory utilFactory) {
            this.utilFactory = utilFactory;
        }

        public void requestCheck() {
            String appId = utilFactory.base().appKey();
            utilFactory.http().sy()
                    .checkThirdSDK(appId)
                    .enqueue(new EntityCallback<SyResp<ThirdSdkCheck>>() {
                        @Override
                        public void onResponse(SyResp<ThirdSdkCheck> response) throws Exception {
                            ThirdSdkCheck sdkCheck = response.getContent();
                            // Only a non-null response whose os is "android" (in any case) updates
                            // the cache; any other response leaves the stored values untouched.
                            if (sdkCheck != null && "android".equalsIgnoreCase(sdkCheck.getOs())) {
                                boolean openThirdSdkStatus;//是否允许调用第三方sdk
                                // When useYSdkDayStatus is set, the day-based status replaces the
                                // overall one. In either case 0 means third-party SDK calls are
                                // allowed; for example, useYSdkDayStatus true with ySdkDayStatus 0
                                // stores true.
                                if (sdkCheck.getUseYSdkDayStatus()) {
                                    openThirdSdkStatus = sdkCheck.getySdkDayStatus() == 0;
                                } else {
                                    openThirdSdkStatus = sdkCheck.getySdkStatus() == 0;
                                }
                                Integer useScreenBangs = sdkCheck.getScreenBangs();//使用全面屏
                                utilFactory.activity().putSp(SP_CACHE_IS_THIRD_SDK_STATUS, openThirdSdkStatus);
                                // A null or non-1 screenBangs value is stored as 0; only 1 is
                                // stored as 1.
                                boolean screenBangs = useScreenBangs != null && useScreenBangs == 1;
                                utilFactory.activity().putSp(SP_CACHE_SCREEN_BANGS, screenBangs ? 1 : 0);
                            }
                        }
                    });
        }

        //当前渠道是否支持第三方平台
        public boolean isSupportThirdPlatform() {
            // Status 1 always disables third-party support. For other statuses the cached flag is
            // read, which defaults to true before requestCheck has stored anything.
            if (1 == utilFactory.base().getSdkStatus()) {
                return false;
            }
            SharedPreferences sp = utilFactory.activity().globalSP();
            return sp.getBoolean(SP_CACHE_IS_THIRD_SDK_STATUS, true);
        }


        // 是否是联调sdk
        public boolean isThirdPlatform() {
            // Any SDK status other than 1 counts as third-party.
            return 1 != utilFactory.base().getSdkStatus();
        }

        public String suffixParams() {
            String param = appMarketFactory.getDefaultUrlParam();
            // The plugin's own parameter wins; an empty or null value falls back to the
            // AppMarketType chosen by SDK status.
            if (TextUtils.isEmpty(param)) {
                param = AppMarketType.select(utilFactory.base().getSdkStatus()).getUrlParam();
            }
            return param;
        }

        public AppMarketType getPlatform() {
            return AppMarketType.select(utilFactory.base().getSdkStatus());
        }
    }

}
