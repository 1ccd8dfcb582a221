/*
 * Base for stimulate-ad plugins that keeps the UtilFactory given to setUtilFactory for subclasses
 * to use.
 */
package com.torritor.sy.sdk.core.plugin.ad;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public abstract class AbstractStimulateAdPlugin implements StimulateAdPlugin {

    protected UtilFactory utilFactory;

    @Override
    public void setUtilFactory(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }
}
