/*
 * Turns an annotated interface into a dynamic proxy, so calling an interface method either
 * registers a handler for JavaScript to call or calls a JavaScript handler through the SyWebView.
 * Each proxy call reads the method's annotations and builds a Register or a Call that holds the
 * web view and the Method. For a void method the proxy runs that object at once with no listener.
 * Otherwise the method must return Register or Call, and the caller runs invoke later with its own
 * listener. Both paths resolve the bridge handler name through syHandlerName when they run, not
 * when they are built.
 */
package com.torritor.lib.jsbridge.proxy;

import android.util.Log;

import com.torritor.dependencies.com.google.gson.Gson;
import com.torritor.lib.jsbridge.SyHandler;
import com.torritor.lib.jsbridge.SyWebView;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过接口代理注册 (js -> app) 或调用 (app -> js) handler
 */
public class SyWeb {
    /**
     * The unchecked cast holds because the proxy implements jsCallApp only. gson may be null; Call
     * then keeps the Gson its builder creates by default. Register never uses gson.
     */
    public static <T> T create(SyWebView syWebView, Class<T> jsCallApp, Gson gson) {
        return (T) Proxy.newProxyInstance(SyWeb.class.getClassLoader(), new Class<?>[]{jsCallApp}, (proxy, method, args) -> {
            // Object methods are answered here because they carry none of the handler annotations
            // and would otherwise reach the "no type given" exception below.
            if (method.getDeclaringClass() == Object.class) {
                // toString、hashCode、equals 按代理对象自身处理
                if ("equals".equals(method.getName())) return proxy == args[0];
                if ("hashCode".equals(method.getName())) return System.identityHashCode(proxy);
                return jsCallApp.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            }
            SyRegisterHandler register = method.getAnnotation(SyRegisterHandler.class);
            SyCallHandler call = method.getAnnotation(SyCallHandler.class);
            // The check runs on every proxy call rather than once at creation, so a method with
            // both annotations only fails when it is called.
            if (register != null && call != null) {
                throw new RuntimeException("最多只能指定一个Handler类型");
            }

            if (register != null) {
                Class<?> returnType = method.getReturnType();
                // void
                if (void.class == returnType) {
                    // A void register method still registers at once. With no listener, every
                    // JavaScript call to the handler is answered with null.
                    invokeRegister(syWebView, method).invoke();
                    return null;
                }

                // The return type must be exactly Register. A supertype or any other type throws
                // on each call, even though the handler was never registered.
                if (returnType != Register.class) {
                    throw new RuntimeException("返回值不是类 " + Register.class.getName());
                }
                // 返回 Register
                return invokeRegister(syWebView, method);
            }

            // A method that is neither an Object method nor annotated fails here when called, not
            // when the proxy is created.
            if (call == null) {
                throw new RuntimeException("没有指定类型");
            }

            Class<?> returnType = method.getReturnType();
            if (void.class == returnType) {
                // Fire-and-forget call: the JavaScript reply is received and then dropped, because
                // no listener is attached.
                invokeCall(syWebView, method, args, gson).invoke();
                return null;
            }

            if (returnType != Call.class) {
                throw new RuntimeException("@SyCallHandler 的返回值不是类 " + Call.class.getName());
            }
            // 返回 Call
            return invokeCall(syWebView, method, args, gson);
        });
    }

    /**
     * 注册
     */
    private static Register invokeRegister(SyWebView syWebView, Method method) {
        // Only the web view and the Method are captured. The handler name is resolved later, when
        // Register.invoke runs.
        return new Register.Builder(syWebView, method).build();
    }

    /**
     * 方式调用
     */
    private static Call invokeCall(SyWebView syWebView, Method method, Object[] args, Gson gson) {
        Call.Builder builder = new Call.Builder(syWebView, method, args);
        // Skipping null keeps the builder's own default Gson, so a null from create never reaches
        // the serialisation code.
        if (gson != null) {
            builder.setGson(gson);
        }

        return builder.build();
    }

    /**
     * 取 handler 名称
     *      1、@SyHandler
     *      2、@SyCallHandler
     *      3、@SyRegisterHandler
     *      4、方法名称
     */
    private static String syHandlerName(Method method) {
        // Resolution order is SyHandler, then SyCallHandler, then SyRegisterHandler, then the
        // method name. An annotation whose value is empty is passed over. For example,
        // @SyCallHandler("login") on a method named doLogin gives "login", while @SyCallHandler
        // alone gives "doLogin".
        SyHandler syHandler = method.getAnnotation(SyHandler.class);
        if (syHandler != null && !"".equals(syHandler.value())) {
            return syHandler.value();
        }

        {
            SyCallHandler call = method.getAnnotation(SyCallHandler.class);
            if (call != null && !"".equals(call.value())) {
                return call.value();
            }
        }

        {
            SyRegisterHandler register = method.getAnnotation(SyRegisterHandler.class);
            if (register != null && !"".equals(register.value())) {
                return register.value();
            }
        }

        return method.getName();
    }

    /**
     * Deferred JavaScript-to-app registration. Nothing is registered until invoke is called, and
     * each invoke registers the handler name again with the web view.
     */
    public static class Register {
        private final Builder builder;

        public Register(Builder builder) {
            this.builder = builder;
        }

        public void invoke(RegisterMethodResultListener listener) {
            // Every JavaScript call passes its raw data to the listener. The listener's return
            // value, which may be null, is sent back as the reply.
            builder.webView.registerHandler(syHandlerName(builder.method), (data, function) -> {
                if (listener != null) {
                    function.onCallBack(listener.invoke(data));
                } else {
                    function.onCallBack(null);
                }
            });
        }

        public void invoke() {
            invoke(null);
        }

        public static class Builder {
            private final SyWebView webView;
            private final Method method;

            public Builder(SyWebView webView, Method method) {
                this.webView = webView;
                this.method = method;
            }

            public Register build() {
                return new Register(this);
            }
        }
    }

    /**
     * Deferred app-to-JavaScript call. The proxy's arguments are captured when the Call is built
     * and are serialised each time invoke runs.
     */
    public static class Call {
        private final Builder builder;

        public Call(Builder builder) {
            this.builder = builder;
        }

        public void invoke(CallMethodResultListener listener) {
            // entity stays null when the method had no arguments, because the proxy then passes
            // args as null or empty.
            String entity = null;
            final Object[] args = builder.args;
            if (args != null && args.length > 0) {
                // A single String argument, or a single null, is sent unchanged; the null test
                // comes first so getClass is never called on null. For example, f("{\"a\":1}")
                // sends that text as it is, while f(new Foo()) sends Gson's JSON for Foo.
                if (args.length == 1 && (args[0] == null || String.class == args[0].getClass())) {
                    entity = (String) args[0];
                } else {
                    if (args.length == 1) {
                        entity = builder.gson.toJson(args[0]);
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        // Several arguments become one JSON object. Keys are the method's declared
                        // generic type-variable names by position, and "arg" plus the index after
                        // those run out. For example, <A> void f(A x, int y) gives keys "A" and
                        // "arg1". Because the map is a HashMap, key order in the JSON is not
                        // fixed.
                        final TypeVariable<Method>[] typeParameters = builder.method.getTypeParameters();
                        for (int i = 0; i < args.length; i++) {
                            // 键为方法的类型参数名，未声明时为 arg0、arg1…
                            map.put(i < typeParameters.length ? typeParameters[i].getName() : "arg" + i, args[i]);
                        }

                        entity = builder.gson.toJson(map);
                    }
                }
            }
            String name = syHandlerName(builder.method);
            // The entity is logged only when the web view reports debug mode. The logged name
            // matches the name used for the call just below.
            if (builder.webView.isDebug()) {
                Log.d("手游WebView", String.format("invoke(%s): %s", name, entity));
            }

            // JavaScript's reply is forwarded to the listener when there is one, and dropped
            // otherwise.
            builder.webView.callHandler(name, entity, data -> {
                if (listener != null) {
                    listener.invoke(data);
                }
            });
        }

        public void invoke() {
            invoke(null);
        }

        public static class Builder {
            private final SyWebView webView;
            private final Method method;
            private final Object[] args;
            private Gson gson;

            public Builder(SyWebView webView, Method method, Object[] args) {
                this.webView = webView;
                this.method = method;
                this.args = args;
                // A default Gson is always present, so invoke can serialise even when setGson is
                // never called.
                this.gson = new Gson();
            }

            /**
             * The Gson given here replaces the default; SyWeb only calls this with a non-null
             * instance.
             */
            public Builder setGson(Gson gson) {
                this.gson = gson;
                return this;
            }

            public Call build() {
                return new Call(this);
            }
        }
    }
}
