/*
 * Registers @SyHandler methods of an observer object as handlers that JavaScript can call.
 * register first collects the @SyRegisterException error methods across the class chain, then
 * walks the observer's class and its superclasses. For each @SyHandler method it builds an
 * argument resolver per parameter once, then registers a bridge handler. On every call, that
 * handler posts to the main thread, resolves the arguments from the raw data string, invokes the
 * method reflectively and sends the reply. Configuration errors throw SyBridgeException during
 * register. Failures during a call go through invokeThrow to the listener and to the observer's
 * error methods.
 */
package com.torritor.lib.jsbridge.register;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.torritor.dependencies.com.google.gson.Gson;
import com.torritor.dependencies.com.google.gson.JsonSyntaxException;
import com.torritor.lib.jsbridge.SyHandler;
import com.torritor.lib.jsbridge.SyWebView;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 通过 @SyHandler 注解注册 js 调用 app 的 handler
 */
public class SyBridge {
    /**
     * Every handler body is posted here, so observer methods and their replies run on the main
     * thread whichever thread delivers the bridge data.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void register(final SyWebView syWebView, final Gson gson, final WebBridgeObserver observer, final SyBridgeExceptionListener exceptionListener) {
        if (observer == null || syWebView == null) {
            return;
        }

        // Error methods are collected before any handler is registered. A method carrying both
        // SyRegisterException and SyHandler therefore aborts the whole registration.
        final List<Method> throwMethods = throwMethods(observer.getClass(), observer);

        final Class<? extends WebBridgeObserver> cls = observer.getClass();
        final Method[] methods = cls.getDeclaredMethods();
        // cls is passed along so that the recursion can move to superclasses while the same
        // observer instance is still the one invoked.
        registerWebHandlerMethods(syWebView, gson, observer, exceptionListener, throwMethods, cls, methods);
    }

    /**
     * 注册 web handler 的方法
     */
    private static void registerWebHandlerMethods(final SyWebView syWebView, final Gson gson, final WebBridgeObserver observer, final SyBridgeExceptionListener exceptionListener, final List<Method> throwMethods, final Class<?> cls, final Method[] methods) {
        if (methods != null && methods.length > 0) {
            // 注册 js 调用的方法
            for(int index = 0; index < methods.length; ++index) {
                final Method method = methods[index];
                final SyHandler syHandler = method.getAnnotation(SyHandler.class);
                // Only methods declared on this class level are seen here. Inherited handlers are
                // picked up by the superclass recursion at the end.
                if (syHandler != null) {
                    String handlerName = syHandler.value();
                    if ("".equals(handlerName)) {
                        handlerName = method.getName();
                    }

                    // A zero-length array suits methods without parameters, since the call path
                    // then invokes with no arguments and never reads it.
                    InvokeParameterValue[] invokeValues = new InvokeParameterValue[0];
                    final Class<?>[] types = method.getParameterTypes();

                    // 如果 参数类型为空, 则直接执行 invoke
                    if (types.length != 0) {
                        // A single String parameter takes the raw data even without @DataBody.
                        // Every other shape resolves each parameter through makeInvokeParameter,
                        // which may throw at registration. Methods registered earlier in the loop
                        // then stay registered.
                        if (types.length != 1 || types[0] != String.class) {
                            invokeValues = new InvokeParameterValue[types.length];

                            for(int i = 0; i < types.length; ++i) {
                                final Class<?> type = types[i];
                                invokeValues[i] = makeInvokeParameter(type, method, i, syWebView, gson, observer, cls);
                            }
                        } else {
                            // 外界请求 参数是一个 string 类型, 即原始数据
                            invokeValues = new InvokeParameterValue[types.length];
                            // 原样返回
                            invokeValues[0] = (data, function) -> data;
                        }
                    }

                    // The resolvers are fixed at registration, so each call only runs the stored
                    // lambdas against the new data.
                    final InvokeParameterValue[] invokeValuesRef = invokeValues;
                    syWebView.registerHandler(handlerName, (data, function) -> {
                        MAIN_HANDLER.post(() -> {
                            try {
                                // Accessibility is switched on for each call and off again in
                                // finally, which lets private handler methods be invoked.
                                method.setAccessible(true);

                                Object result = null;
                                if (types.length == 0) {
                                    result = method.invoke(observer);
                                } else {
                                    Object[] values = new Object[types.length];

                                    for(int vi = 0; vi < types.length; ++vi) {
                                        try {
                                            values[vi] = invokeValuesRef[vi].invoke(data, function);
                                        } catch (Throwable e) {
                                            invokeThrow(observer, throwMethods, new SyBridgeException(String.format(Locale.CHINA,"params(%d) : %s", vi, data), e), exceptionListener);
                                            // In this case the method is not called and the
                                            // handler sends no reply to JavaScript.
                                            return;// 参数转换失败，不再以缺失的参数调用方法
                                        }
                                    }

                                    result = method.invoke(observer, values);
                                }

                                // A non-null result from a non-void method becomes the reply.
                                // @CallToJson serialises it with gson; otherwise String.valueOf is
                                // used. For example, a method returning Integer 5 replies "5".
                                if (result != null && void.class != method.getReturnType()) {
                                    if (method.isAnnotationPresent(CallToJson.class)) {
                                        function.onCallBack(gson.toJson(result));
                                    } else {
                                        function.onCallBack(String.valueOf(result));
                                    }
                                } else if (!Arrays.asList(types).contains(CallBackFunction.class)) {
                                    // 带 CallBackFunction 参数的方法由其自行回复
                                    function.onCallBack(null);
                                }
                            } catch (Exception e) {
                                // Exceptions thrown by the method itself arrive here wrapped in
                                // InvocationTargetException. JavaScript gets no reply in this
                                // case.
                                invokeThrow(observer, throwMethods, new SyBridgeException("callback: " + data, e), exceptionListener);
                            } finally {
                                method.setAccessible(false);
                            }
                        });
                    });
                }
            }
        }

        // 处理 父级 web handler 方法
        final Class<?> clsSuper = cls.getSuperclass();
        // The walk up the hierarchy stops at Object and at any class whose name starts with java.
        // or android., so framework methods are never scanned. The same observer and error-method
        // list are reused at each level.
        if (clsSuper != null && Object.class != clsSuper && !clsSuper.getName().startsWith("java.")
                    && !clsSuper.getName().startsWith("android.")) {
            registerWebHandlerMethods(syWebView, gson, observer, exceptionListener, throwMethods, clsSuper, clsSuper.getDeclaredMethods());
        }
    }

    /**
     * 初始化 {@link InvokeParameterValue}
     * @param type 参数类型
     * @param method 方法对象
     * @param paramIndex 参数 index
     * @param syWebView webView
     * @param gson gson
     * @param observer bridge handler 接收者
     * @param cls bridge handler 接收者 类
     * @return {@link InvokeParameterValue}
     */
    private static InvokeParameterValue makeInvokeParameter(Class<?> type, Method method, int paramIndex, SyWebView syWebView, Gson gson, WebBridgeObserver observer, Class<?> cls) {
        // The branches are tried in order, and parameter types are compared exactly. A Context
        // subclass such as an Activity is therefore not injected; it falls through to the @ToJson
        // and @DataBody checks or is rejected. A parameter carrying both @ToJson and @DataBody is
        // treated as @ToJson.
        InvokeParameterValue invokeValue;
        if (type == CallBackFunction.class) {
            // A CallBackFunction parameter is allowed only on void methods, so the handler's
            // automatic reply and a manual reply through the callback never both happen.
            if (method.getReturnType() != void.class) {
                throw new SyBridgeException(String.format(Locale.CHINA, "方法 %s#%s(%d|%s)：当有返回值时，参数值不能同时存在 CallBackFunction 回调", cls.getName(), method.getName(), paramIndex, type.getName()));

            } else {
                // 传入 js 的回调函数
                invokeValue = (data, function) -> function;
            }
        } else if (type != WebView.class && type != BridgeWebView.class && !isSuperClass(type, SyWebView.class)) {
            // <---------------------------------- 处理 下面几个 type
            if (type == Context.class) {
                // The context is read from the web view on each call, not captured at
                // registration.
                invokeValue = (data, function) -> syWebView.getContext();
            } else if (type == WebBridgeObserver.class) {
                invokeValue = (data, function) -> observer;
            } else if (type == Gson.class) {
                invokeValue = (data, function) -> gson;
            } else if (isToJson(method, paramIndex)) {
                // 存在 @ToJson 反序列化 json 数据
                if (type.isAnnotation() || type.isInterface()) {
                    // Annotation and interface types are rejected here at registration, before
                    // gson ever tries to build an instance for them.
                    throw new SyBridgeException(String.format(Locale.CHINA, "方法 %s#%s(%d|%s)：注解或接口类无法转换实体", cls.getName(), method.getName(), paramIndex, type.getName()));
                } else {
                    // @ToJson 的参数类型
                    invokeValue = (data, function) -> {
                        try {
                            // Parse errors are rethrown as SyBridgeException, which the call loop
                            // reports as a "params(i)" failure for this parameter.
                            return gson.fromJson(data, type);
                        } catch (JsonSyntaxException e) {
                            throw new SyBridgeException("json 转换异常：" + data, e);
                        }
                    };
                }
            } else {
                // 原样返回
                if (isDataBody(method, paramIndex)) {

                    if (type != String.class) {
                        throw new SyBridgeException(String.format(Locale.CHINA, "方法 %s#%s(%d|%s)：DataBody 注解只能是 String 类型 ", cls.getName(), method.getName(), paramIndex, type.getName()));
                    } else {
                        invokeValue = (data, callback) -> data;
                    }
                } else {
                    // Any other parameter type without @ToJson or @DataBody makes registration
                    // throw, naming the class, the method, the parameter index and the type.
                    throw new SyBridgeException(String.format(Locale.CHINA, "方法 %s#%s(%d|%s)：不是定义的实体 ", cls.getName(), method.getName(), paramIndex, type.getName()));
                }
            }
        } else {
            // WebView, BridgeWebView, SyWebView and any subclass of SyWebView all receive the same
            // syWebView instance.
            invokeValue = (data, function) -> syWebView;
        }

        return invokeValue;
    }

    /**
     * 存在 异常处理的方法
     */
    private static List<Method> throwMethods(Class<?> cls, Object observer) {
        // Scanning continues up to Object, including java. and android. classes, unlike the
        // handler walk. The result lists this class's error methods first, then those of its
        // ancestors.
        final Method[] methods = cls.getDeclaredMethods();
        List<Method> throwMethods = new ArrayList<>();

        for (Method method : methods) {
            if (method.isAnnotationPresent(SyRegisterException.class)) {
                if (method.isAnnotationPresent(SyHandler.class)) {
                    throw new SyBridgeException(String.format("方法 %s#%s 不能同时使用 SyRegisterException 和 SyHandler", cls.getName(), method.getName()));
                }

                throwMethods.add(method);
            }
        }

        final Class<?> clsSuper = cls.getSuperclass();
        if (clsSuper != null && clsSuper != Object.class) {
            throwMethods.addAll(throwMethods(clsSuper, observer));
        }

        return throwMethods;
    }

    /**
     * 分发 bridge 调用异常
     * @param observer bridge handler 接收者
     * @param throwMethods 异常处理的方法
     * @param jsBridgeExp 错误
     * @param exceptionListener 异常监听器
     */
    private static void invokeThrow(final WebBridgeObserver observer, final List<Method> throwMethods, final Throwable jsBridgeExp, SyBridgeExceptionListener exceptionListener) {
        // The listener is told first. The observer's error methods then run in the order they were
        // collected.
        try {
            if (exceptionListener != null) {
                exceptionListener.invokeThrow(jsBridgeExp);
            }
            if (throwMethods != null && throwMethods.size() != 0) {
                for (Method method : throwMethods) {
                    if (!method.isAnnotationPresent(SyRegisterException.class)) {
                        continue;
                    }

                    Class<?>[] params = method.getParameterTypes();
                    if (params.length == 0) {
                        // Parameter rules are only checked at dispatch time. A violation throws to
                        // the outer catch, where it is printed and the remaining error methods are
                        // skipped.
                        throw new SyBridgeException(observer, method,"没有返回值，至少存在一个异常类型");
                    }

                    Object[] args = new Object[params.length];

                    for (int i = 0; i < params.length; ++i) {
                        Class<?> param = params[i];
                        if (!isSuperClass(param, Throwable.class)) {
                            throw new SyBridgeException(observer, method,"该方法的参数值必须是 异常类型 ");
                        }

                        // Each Throwable parameter receives the error if the error's class is that
                        // type or a subclass of it, and null otherwise. For example, with
                        // (SyBridgeException e, IllegalStateException s) and a SyBridgeException
                        // error, e gets the error and s gets null.
                        if (isSuperClass(jsBridgeExp.getClass(), param)) {
                            args[i] = jsBridgeExp;
                        } else {
                            args[i] = null;
                        }
                    }

                    try {
                        // An IllegalAccessException, or an exception thrown inside the error
                        // method, goes to the listener when there is one, and is printed
                        // otherwise.
                        method.invoke(observer, args);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        if (exceptionListener != null) {
                            exceptionListener.invokeThrow(e);
                        } else {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // With no error methods the error is only printed, even when a listener was
                // notified above.
                jsBridgeExp.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否子类
     */
    private static boolean isSuperClass(Class<?> cls, Class<?> targetClass) {
        // Walks cls's superclass chain up to but not including Object and compares by identity.
        // Interfaces are never considered, so a target that is an interface only matches when cls
        // is that interface itself.
        if (cls == null) {
            return false;
        } else if (cls == targetClass) {
            return true;
        } else {
            Class<?> clsSuper = cls.getSuperclass();
            return clsSuper != null && clsSuper != Object.class ? isSuperClass(clsSuper, targetClass) : false;
        }
    }

    /**
     * 参数是否有 @ToJson 注解
     */
    private static boolean isToJson(Method method, int index) {
        // index is the parameter position, as with isDataBody. The array has one entry per
        // parameter even when that parameter carries no annotations.
        final Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        final Annotation[] annotations = parameterAnnotations[index];
        if (annotations != null && annotations.length > 0) {

            for (Annotation annotation : annotations) {
                if (annotation instanceof ToJson) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * 是否 原始数据 参数
     */
    private static boolean isDataBody(Method method, int index) {
        final Annotation[][] annotations = method.getParameterAnnotations();
        final Annotation[] annotationsRef = annotations[index];
        if (annotationsRef != null && annotationsRef.length > 0) {
            int count = annotationsRef.length;

            for (int position = 0; position < count; ++position) {
                Annotation annotation = annotationsRef[position];
                if (annotation instanceof DataBody) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * bridgeHandler 的调用异常
     */
    public interface SyBridgeExceptionListener {
        void invokeThrow(Throwable syBridgeExp);
    }

    /**
     * 获取数据处理
     */
    public interface InvokeParameterValue {
        /**
         * Computes one argument from the call's raw data and its JavaScript callback. A thrown
         * Throwable aborts the call before the method runs.
         */
        Object invoke(String data, CallBackFunction function) throws Throwable;
    }

    /**
     * Sample observer showing parameter shapes that registration accepts. Its handler names
     * repeat, so the same name is registered twice.
     */
    public static class SyBridgeSimple implements WebBridgeObserver {
        public static class GsonSimpleEntity {
        }

        /**
         * No parameters: the method is invoked with no arguments and JavaScript receives a null
         * reply.
         */
        @SyHandler("emptyParam")
        public void emptyParameter() {
        }

        /**
         * A lone String parameter takes the raw data. Since the method is void and has no
         * callback, the reply is null.
         */
        @SyHandler("jsRequest")
        public void request(String json) {
            // 原样返回
        }

        @SyHandler("jsRequest")
        public void requestAnnotation(@DataBody String json, CallBackFunction callBackFunction) {
            // 原始数据
        }

        @SyHandler("gson_test")
        public void toJsonBody(@ToJson GsonSimpleEntity entity) {
            // 转化为 实体对象
        }

        @SyHandler("gson_test")
        public void toJsonBodyCallback(@ToJson GsonSimpleEntity entity, CallBackFunction callBackFunction) {
            // 转化为 实体对象
        }

        /**
         * Receives the web view's context, the syWebView in each of the three web view slots, the
         * observer itself and the JavaScript callback.
         */
        @SyHandler("entity_exp")
        public void entitySimple(Context context, WebView webView, SyWebView syWebView, BridgeWebView bridgeWebView, WebBridgeObserver observer, CallBackFunction callBackFunction) {
        }
    }
}
