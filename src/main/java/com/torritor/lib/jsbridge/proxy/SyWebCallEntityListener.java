/*
 * Adapts the raw JSON reply from a JavaScript call into a typed object before handing it to the
 * subclass. The reply is parsed with the Class when one was given, otherwise with the TypeToken.
 * The result then goes to the abstract invoke(T). Any exception thrown while parsing or inside the
 * subclass callback is routed to failure, which logs it unless overridden.
 */
package com.torritor.lib.jsbridge.proxy;

import android.util.Log;

import com.torritor.dependencies.com.google.gson.Gson;
import com.torritor.dependencies.com.google.gson.reflect.TypeToken;

/**
 * 将数据转化为java实体对象
 */
public abstract class SyWebCallEntityListener<T> implements CallMethodResultListener {
    /**
     * Only one of tClass and typeToken is set by each constructor, and tClass takes precedence in
     * invoke.
     */
    private Class<T> tClass;
    private TypeToken<T> typeToken;
    private final Gson gson;

    public SyWebCallEntityListener(Class<T> tClass) {
        this.tClass = tClass;
        this.gson = new Gson();
    }

    public SyWebCallEntityListener(Gson gson, Class<T> tClass) {
        this.gson = gson;
        this.tClass = tClass;
    }

    public SyWebCallEntityListener(TypeToken<T> typeToken) {
        this.typeToken = typeToken;
        this.gson = new Gson();
    }

    public SyWebCallEntityListener(Gson gson, TypeToken<T> typeToken) {
        this.gson = gson;
        this.typeToken = typeToken;
    }

    /**
     * 反序列化异常处理
     */
    public void failure(String jsonStr, Exception ex) {
        Log.e("手游WebView", "failure: " + jsonStr, ex);
    }

    @Override
    public void invoke(String jsonEntity) {
        // The try covers both parsing and the subclass callback, so an exception thrown by
        // invoke(T) also ends up in failure.
        try {
            T entity = null;
            // If neither the class nor the token is set, parsing is skipped and the subclass
            // receives null.
            if (this.tClass != null) {
                entity = gson.fromJson(jsonEntity, tClass);
            } else if (typeToken != null) {
                entity = gson.fromJson(jsonEntity, typeToken.getType());
            }

            invoke(entity);
        } catch (Exception e) {
            failure(jsonEntity, e);
        }
    }

    /**
     * 反序列化成功后的回调
     */
    public abstract void invoke(T entity) throws Exception;
}
