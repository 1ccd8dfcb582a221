/*
 * Supplies SdkInfo to a caller through an SdkInfoCallback, not a return value.
 */
package com.torritor.sy.sdk.core.fun.init;

import com.torritor.sy.sdk.core.factory.ModelFactory;

/**
 * SDKInfo 服务接口，此接口用于获取 SDK 的信息
 */
public interface SdkInfoModel extends ModelFactory {

    void getSDkInfo(SdkInfoCallback callback);
}
