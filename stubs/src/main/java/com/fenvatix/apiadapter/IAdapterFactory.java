// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.apiadapter;

/** A channel's adapters; the framework loads com.fenvatix.apiadapter.<quicksdk_channel_name>.AdapterFactory. */
public interface IAdapterFactory {
    IActivityAdapter adtActivity();

    IExtendAdapter adtExtend();

    IPayAdapter adtPay();

    ISdkAdapter adtSdk();

    IUserAdapter adtUser();
}
