// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.apiadapter;

import android.app.Activity;

import com.fenvatix.BaseCallBack;

public interface IExtendAdapter {
    boolean isFunctionSupported(int funcType);

    String callFunction(Activity activity, int funcType);

    void callFunctionWithParams(Activity activity, int funcType, Object... params);

    void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... params);
}
