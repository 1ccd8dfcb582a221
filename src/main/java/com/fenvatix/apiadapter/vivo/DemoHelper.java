package com.fenvatix.apiadapter.vivo;

import android.content.Context;

import site.melradex.yw.utils.mdid.Device;

/**
 * 获取OAID：交给产品已有的 {@link Device} 读取（MSA SDK 只在那里调用）
 */
public class DemoHelper {
    private final AppIdsUpdater appIdsUpdater;

    public DemoHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * 异步获取OAID，结果在主线程回调（获取不到时为 null）
     */
    public void getDeviceIds(Context context) {
        Device.worker().asyncOAID(context, appIdsUpdater::onIdsValid);
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
