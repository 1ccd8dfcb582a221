package com.torritor.sy.sdk.core.http.api;

import com.torritor.dependencies.okhttp3.ResponseBody;
import com.torritor.dependencies.retrofit2.Call;
import com.torritor.dependencies.retrofit2.http.Field;
import com.torritor.dependencies.retrofit2.http.FieldMap;
import com.torritor.dependencies.retrofit2.http.FormUrlEncoded;
import com.torritor.dependencies.retrofit2.http.POST;

import java.util.HashMap;
import java.util.Map;

/**
 * Data reporting endpoints, all sent as form-url-encoded bodies. Paths begin with "/", so Retrofit
 * resolves them from the host root, not the base URL's path. In active, istablet is a primitive
 * and is always sent. Null String fields are left out of the form.
 */
public interface LogApi {

    /**
     * 激活上报
     *
     * @param appid      平台ID
     * @param deviceId   设备唯一id
     * @param bundleid   游戏包名
     * @param channelid  渠道ID
     * @param uuid       设备识别码
     * @param deviceType 设备型号
     * @param inip       IP地址
     * @param istablet   设备类型是否是平板
     * @param network    网络类型
     * @param op         运营商
     * @param osversion  系统版本
     * @param wifiname   WifiSSID
     * @param androidid  安卓设备识别码
     * @param idfv       ios唯一设备ID
     * @param mac        设备mac地址
     * @param os         设备系统
     * @param oaid       安卓oaid
     * @param imei       IMEI
     * @param jhChannel  聚合渠道号
     * @param appkey     游戏key
     */
    @FormUrlEncoded
    @POST("/data/attribute")
    Call<ResponseBody> active(
            @Field("what") String what,
            @Field("appid") String appid,
            @Field("device_id") String deviceId,
            @Field("bundleid") String bundleid,
            @Field("channelid") String channelid,
            @Field("uuid") String uuid,
            @Field("devicetype") String deviceType,
            @Field("inip") String inip,
            @Field("istablet") boolean istablet,
            @Field("network") String network,
            @Field("op") String op,
            @Field("osversion") String osversion,
            @Field("wifiname") String wifiname,
            @Field("androidid") String androidid,
            @Field("idfv") String idfv,
            @Field("mac") String mac,
            @Field("os") String os,
            @Field("oaid") String oaid,
            @Field("android_uuid") String androidUuid,
            @Field("imei") String imei,
            @Field("jh_channel") String jhChannel,
            @Field("android_id") String androidId,
            @Field("appkey") String appkey,
            @Field("extra_data") String extraData
    );

    /**
     * Each map entry becomes one form field named by its key. Retrofit rejects null keys or values
     * in the map.
     */
    @POST("/data/role-create-page")
    @FormUrlEncoded
    Call<ResponseBody> reportRoleCreatePage(@FieldMap Map<String, String> params);

    @POST("/data/server-page")
    @FormUrlEncoded
    Call<ResponseBody> reportServerPage(@FieldMap Map<String, String> params);

    /**
     * Declared with HashMap rather than Map, so callers must pass a HashMap.
     */
    @POST("/data/enter-game")
    @FormUrlEncoded
    Call<ResponseBody> reportEnterGame(@FieldMap HashMap<String, String> params);

    @POST("/data/role-create-succeed")
    @FormUrlEncoded
    Call<ResponseBody> reportRoleCreateSuccess(@FieldMap Map<String, String> params);

    /**
     * Fields passed as null are left out of the form body rather than sent empty.
     */
    @POST("/data/exception")
    @FormUrlEncoded
    Call<ResponseBody> throwErr(@Field("appkey") String appkey, @Field("game_version") String gameVersion, @Field("sdk_version") String sdkVersion, @Field("device_type") String deviceType
            , @Field("network") String network, @Field("op") String op, @Field("os") String os, @Field("osversion") String osversion, @Field("trace") String trace, @Field("msg") String msg);


}
