/*
 * Init options holding one flag, whether to show the splash page; it defaults to true and its
 * setter returns this for chaining.
 */
package com.torritor.sy.sdk.core.entity;

public class SyInitConfig {
    /**
     * 是否显示启动页，默认true
     */
    private boolean showSplash = true;

    public boolean isShowSplash() {
        return showSplash;
    }

    public SyInitConfig setShowSplash(boolean showSplash) {
        this.showSplash = showSplash;
        return this;
    }
}
