/*
 * Keeps one gift-page URL in the web URL config under URLType.UPDATE_GIFT_URL and opens it in
 * ThirdApplicationContainerActivity. forceGiftOpenPage does nothing until forceGiftSaveUrl has
 * stored a URL, and forceGiftClearCache removes it again.
 */
package com.torritor.sy.sdk.core.fun.force.gift;

import android.app.Activity;
import android.text.TextUtils;

import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.web.third.LoadConfig;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

/**
 * 给强制领礼包一个默认实现
 */
public class ForceGiftFunction implements SyForceGiftEvent {

    private final UtilFactory utilFactory;

    public ForceGiftFunction(UtilFactory utilFactory){
        this.utilFactory = utilFactory;
    }


    @Override
    public void forceGiftSaveUrl(String url) {
        // Null or empty URLs are ignored, so a blank value never overwrites a stored one.
        if (!TextUtils.isEmpty(url)) {
            utilFactory.config().webUrl().put(URLType.UPDATE_GIFT_URL, url);
        }
    }

    public String forceGiftGetUrl() {
        return utilFactory.config().webUrl().get(URLType.UPDATE_GIFT_URL);
    }

    @Override
    public void forceGiftOpenPage(Activity activity) {
        String url = forceGiftGetUrl();
        // With no stored URL, or after forceGiftClearCache, this returns without opening a page.
        if(!TextUtils.isEmpty(url)){
            ThirdApplicationContainerActivity.load(activity,new LoadConfig(url));
        }
    }

    @Override
    public void forceGiftClearCache() {
        utilFactory.config().webUrl().remove(URLType.UPDATE_GIFT_URL);
    }
}
