/*
 * Builds an SdkInfo from the current device, network and SDK values held by UtilFactory and passes
 * it straight to the callback.
 */
package com.torritor.sy.sdk.core.fun.init;

import android.os.Build;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public class SdkInfoModelImpl implements SdkInfoModel{



    private final UtilFactory utilFactory;

    public SdkInfoModelImpl(UtilFactory utilFactory){
        this.utilFactory = utilFactory;
    }

    /**
     * 组装当前设备和 SDK 的信息，并通过 callback 返回。
     *
     * @param callback 接收组装好的 SdkInfo
     */
    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
        final String oaid = utilFactory.base().oaid();
        // Values come from utilFactory.base() for app and device IDs, from utilFactory.http() for
        // IP, network and operator, and from android.os.Build for model and OS release.
        final SdkInfo info = new SdkInfo()
                .setAppKey(utilFactory.base().appKey())
                .setChannel(utilFactory.base().channelId())
                .setInIp(utilFactory.http().ip())
                .setDeviceType(android.os.Build.MODEL)
                .setNetwork(utilFactory.http().netWorkType())
                .setOp(utilFactory.http().getOperator())
                .setOs("android")
                .setOsVersion(android.os.Build.VERSION.RELEASE)
                .setGameVersion(utilFactory.base().getAppVersion())
                .setSdkVersion(utilFactory.base().getSdkVersion())
                .setIdfv("null")
                .setAndroidId(utilFactory.base().androidId())
                .setImei(utilFactory.base().imei())
                .setIdfa("null")
                .setOaid(oaid);
        // The callback runs on the calling thread and is always told success; there is no failure
        // path here.
        callback.loadMsg(true, info,"success");
    }
}
