package com.torritor.auto.service;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 组合代理：每个方法调用转发给其声明接口所注册的实现；build 之后的注册同样生效
 */
public final class ProxyBuilder<T> {

    public interface ThrowListener {
        void exception(AutoException e);
    }

    private final Class<T> tClass;
    private final Map<Class<?>, Object> impls = new ConcurrentHashMap<>();
    private ThrowListener throwListener;

    ProxyBuilder(Class<T> tClass) {
        this.tClass = tClass;
    }

    public ProxyBuilder<T> registerThrowListener(ThrowListener throwListener) {
        this.throwListener = throwListener;
        return this;
    }

    public <K, V extends K> ProxyBuilder<T> register(Class<K> kClass, V impl) {
        impls.put(kClass, impl);
        return this;
    }

    public T build() {
        return Auto.proxy(tClass, (proxy, method, args) -> {
            Object identity = Auto.identity(proxy, method, args);
            if (identity != null) {
                return identity;
            }
            Object impl = find(method.getDeclaringClass());
            if (impl == null) {
                if (throwListener != null) {
                    throwListener.exception(new AutoException("no impl for " + method.getDeclaringClass().getName() + "#" + method.getName()));
                }
                return Auto.defaultValue(method.getReturnType());
            }
            try {
                return method.invoke(impl, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    private Object find(Class<?> declaring) {
        Object impl = impls.get(declaring);
        if (impl != null) {
            return impl;
        }
        for (Map.Entry<Class<?>, Object> entry : impls.entrySet()) {
            if (declaring.isAssignableFrom(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
