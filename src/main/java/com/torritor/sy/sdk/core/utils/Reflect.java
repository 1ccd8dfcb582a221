/*
 * Calls a reflected Method on an object, passing args only when there are any. invokeThrow
 * rethrows failures, unwrapping a SyFunctionException from the InvocationTargetException after
 * logging its non-empty message at debug level. invoke catches any Throwable, logs it, passes it
 * to SyGlobalUtils.event().throwErr and returns null.
 */
package com.torritor.sy.sdk.core.utils;

import android.text.TextUtils;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.exception.SyFunctionException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflect {

    public static final String TAG = "sy-reflect";
    public static Object invoke(Method method,
                                Object[] args,
                                Object object
    ) {
        Object o= null;
        try {
            o = invokeThrow(method, args, object);
        } catch (Throwable throwable) {
            Log.e(TAG,throwable.getMessage(),throwable);
            SyGlobalUtils.event().throwErr(throwable);
        }
        // Null here means either a failure or a method that returned null or is void.
        return o;
    }

    public static Object invokeThrow(Method method,
                                     Object[] args,
                                     Object object
    ) throws Throwable {
        try {
            if (ListUtil.isNotEmpty(args)) {
                return method.invoke(object, args);
            } else {
                return method.invoke(object);
            }
        } catch (InvocationTargetException  throwable) {
            if (throwable.getTargetException()  instanceof SyFunctionException) {
                SyFunctionException e=(SyFunctionException) throwable.getTargetException();
                String message = e.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    Log.d(TAG, message);
                }
                throw throwable.getTargetException();
            }
            // Target exceptions of any other type stay wrapped in the InvocationTargetException.
            throw throwable;
        }

    }
}
