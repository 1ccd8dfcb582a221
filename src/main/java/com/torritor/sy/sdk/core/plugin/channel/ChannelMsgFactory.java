/*
 * Base for channel handlers that keeps the UtilFactory passed to setUtilFactory. getContext reads
 * the application from it, so setUtilFactory must run first; otherwise utilFactory is still null.
 */
package com.torritor.sy.sdk.core.plugin.channel;

import android.content.Context;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.ChannelIntercept;

public abstract class ChannelMsgFactory implements ChannelIntercept {

    protected UtilFactory utilFactory;

    @Override
    public void setUtilFactory(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    public Context getContext() {
        return utilFactory.application();
    }
}
