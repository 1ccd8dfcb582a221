package com.torritor.sy.sdk.core.utils.app.msg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;

/**
 * fun:获取游戏相关信息
 */
public interface BaseMessageFactory {

    /**
     * Call before the other getters. The implementation creates the cached local UUID, initializes
     * MDID and starts an OAID fetch, so oaid() and deviceId() can return the string "null" until
     * that fetch has stored a value.
     */
    void init(Context context);

    /**
     * @return 应用名称
     */
    String appName();

    /**
     * @return 获取游戏的版本号
     */
    String getAppVersion();

    /**
     * @return 渠道号
     */

    String channelId();

    /**
     * @return oaid
     */

    String oaid();

    /**
     * 打开一个异步更新OAID,可以在Activity或者Application调用
     */
    void syncOAID(RequestOAIDCallback callback);

    /**
     * @return 获取设备唯一标识
     */

    String deviceId();

    /**
     * @return 游戏key
     */
    String appKey();

    /**
     * @return 游戏秘钥
     */
    String appSecret();

    /**
     * @return 获取uuid
     */
    String localUUID();

    /**
     * @return sdk版本号
     */
    String getSdkVersion();

    /**
     * @return 手机型号
     */
    String deviceName();

    /**
     * @return 分辨率
     * Point{x:横坐标, y：纵坐标}
     **/
    Point ResolutionRatio(Activity activity);

    /**
     * @return imei
     */
    String imei();


    /**
     *
     * @return 运行环境标识
     */
    int getSdkStatus();



    /**
     * @return android id
     */
    String androidId();

    /**
     * @return wlanMac
     */
    String wlanMac();
    /**
     * @return 返回json文本
     */
    String getExtraData();

    /**
     * @return 是否是pad
     */
    boolean isPad();


    /**
     * 通过oaid生成固定的uuid
     */
    String oaIdForUUID();

    /**
     * 获取设备名称
     */
    String getDeviceName();


}
