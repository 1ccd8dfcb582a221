// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix;

/** Result callback of the channel's extend functions. */
public interface BaseCallBack {
    void onSuccess(Object... result);

    void onFailed(Object... result);
}
