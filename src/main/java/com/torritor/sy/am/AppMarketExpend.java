/*
 * Hands out one shared QuickPlugin as the AppMarketFactory. The enum holder's class initialisation
 * creates it once, lazily and thread-safely.
 */
package com.torritor.sy.am;

import com.torritor.am.extend.lib.quick.QuickPlugin;
import com.torritor.sy.sdk.core.plugin.AppMarketFactory;

public final class AppMarketExpend {

    public static AppMarketFactory getInstance() {
        return SingleEnum.Single.instance;
    }

    private enum SingleEnum {
        Single;

        private final AppMarketFactory instance;

        SingleEnum() {
            instance = new QuickPlugin();
        }
    }

}
