/*
 * Holds the active-campaign float icon state in memory: whether it should show, its icon URL, and
 * whether it was clicked. Setting a non-empty icon URL starts a cached image download.
 * isChangeIcon is true only while shown, the URL is non-empty and no click is recorded, so the
 * first setOnclick reverts the ball to its default icon.
 */
package com.torritor.sy.sdk.core.fun.floatball.active;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.android.util.picture.loader.SyIMG;
import com.torritor.sy.sdk.core.factory.UtilFactory;

public class ActiveConfig {
    public static final String TAG = "sy-float-config-active";
    public static final String SP_NAME = "sy-float-config-active-sp-name";

    public static final String ICON_URL = "float-icon-url";
    public static final String CLICK_ACTIVE = "float-config-active-click-";
    private UtilFactory utilFactory;

    public ActiveConfig(UtilFactory utilFactory) {

        this.utilFactory = utilFactory;

    }

    private SharedPreferences sp() {
        return utilFactory.activity().sp(SP_NAME);
    }

    private boolean show;
    private String iconUrl;
    /**
     * Kept only in this object, so a new ActiveConfig starts unclicked.
     */
    private boolean click = false;

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        SyIMG.get().downloadCache(iconUrl);
    }

    public void setOnclick() {
        this.click = true;
    }

    public boolean isClick() {
        return this.click;
    }

    public boolean isChangeIcon() {
        if (!show) {
            return false;
        }
        if (TextUtils.isEmpty(iconUrl)) {
            Log.w(TAG, "isChangeIcon: Icon 链接为空");
            return false;
        }
        return !isClick();
    }
}
