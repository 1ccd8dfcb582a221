/*
 * Dispatches a reflected method call for the plugin layer. A call whose method carries
 * PluginApplication is deferred to the handler from SyHandler.getUi(). There a throwaway
 * ExtendApplication performs the invocation inside its onCreate. Any other call goes straight to
 * Auto.methodInvoke and returns its result.
 */
package com.torritor.sy.sdk.core.plugin;

import android.app.Application;
import android.app.Instrumentation;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.plugin.config.PluginApplication;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PluginUtil {

    /**
     * 提供了一个扩展{@linkplain PluginApplication}的功能，只要方法存在{@linkplain PluginApplication}注解，那么就会主动调用方法
     *
     * @param factory
     * @param method
     * @param args
     * @return
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     */
    public static Object makeMethodInvoke(Object factory, Method method, Object[] args) throws InvocationTargetException, IllegalAccessException {
        // Annotated calls return null at once and the real invocation happens later, so its
        // exceptions are printed in onCreate instead of reaching this caller.
        if (method.getAnnotation(PluginApplication.class) != null) {
            SyHandler.getUi().post(() -> {
                Application application = new ExtendApplication(factory, method, args);
                Instrumentation instrumentation = new Instrumentation();
                // callApplicationOnCreate is what triggers ExtendApplication.onCreate and
                // therefore the deferred call.
                instrumentation.callApplicationOnCreate(application);
            });
            return null;
        } else {
            return Auto.methodInvoke(factory, method, args);
        }
    }

    /**
     * Application subclass whose onCreate runs the stored call through Auto.methodInvoke and keeps
     * the return value for getResult. That value stays null until onCreate has run, and also if
     * the call threw.
     */
    public static class ExtendApplication extends Application {
        private final Object factory;
        private final Method method;
        private final Object[] args;
        private Object invoke;

        public ExtendApplication(Object factory, Method method, Object[] args) {
            this.factory = factory;
            this.method = method;
            this.args = args;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            try {
                invoke = Auto.methodInvoke(factory, method, args);
            } catch (InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        public Object getResult() {
            return invoke;
        }
    }
}
