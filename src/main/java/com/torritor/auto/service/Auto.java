package com.torritor.auto.service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 动态代理工具：空实现代理、带处理器的代理、反射调用
 */
public final class Auto {

    private Auto() {
    }

    /**
     * 空实现代理：方法不做任何事，返回类型的默认值（false、0、null）
     */
    public static <T> T proxy(Class<T> tClass) {
        return proxy(tClass, (proxy, method, args) -> {
            Object identity = identity(proxy, method, args);
            return identity != null ? identity : defaultValue(method.getReturnType());
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> T proxy(Class<T> tClass, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(tClass.getClassLoader(), new Class<?>[]{tClass}, handler);
    }

    public static Object methodInvoke(Object target, Method method, Object[] args) throws InvocationTargetException, IllegalAccessException {
        return method.invoke(target, args);
    }

    public static <T> T instanceThrow(Class<T> tClass, String className, String staticMethod)
            throws InvocationTargetException, IllegalAccessException, NoSuchMethodException, ClassNotFoundException {
        return tClass.cast(Class.forName(className).getMethod(staticMethod).invoke(null));
    }

    public static <T> ProxyBuilder<T> proxyBuilder(Class<T> tClass) {
        return new ProxyBuilder<>(tClass);
    }

    /**
     * Object 的 hashCode/equals/toString 按代理对象本身处理，其他方法返回 null
     */
    static Object identity(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() != Object.class) {
            return null;
        }
        switch (method.getName()) {
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            default:
                return proxy.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
        }
    }

    static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}
