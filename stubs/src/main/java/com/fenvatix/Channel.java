// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix;

import android.content.Context;

import com.fenvatix.apiadapter.IAdapterFactory;
import com.fenvatix.utility.AppConfig;

/** Loads the channel's adapters; the first call with a Context runs the adapter's onApplicationInit, once. */
final class Channel {
    private static IAdapterFactory factory;
    private static boolean applicationInitDone;

    private Channel() {
    }

    static synchronized IAdapterFactory adapters() {
        if (factory == null) {
            String name = "com.fenvatix.apiadapter." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name") + ".AdapterFactory";
            try {
                factory = (IAdapterFactory) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no channel adapter " + name, e);
            }
        }
        return factory;
    }

    static synchronized IAdapterFactory adapters(Context context) {
        IAdapterFactory adapters = adapters();
        if (!applicationInitDone) {
            applicationInitDone = true;
            adapters.adtActivity().onApplicationInit(context.getApplicationContext());
        }
        return adapters;
    }
}
