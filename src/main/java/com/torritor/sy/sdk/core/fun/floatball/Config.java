/*
 * Chooses the float ball's icon and click action and hands them to an
 * ActionFloatView.ConfigCheckResult. The configs set through the two setConfig overloads are read
 * on each check call: a strong remind wins over an active-campaign icon, which wins over the
 * default icon. Click handlers open a web page in ThirdApplicationContainerActivity and record
 * state in the matching config. They then report the click through clickSubmit, schedule a delayed
 * float status re-check on the UI handler, or both.
 */
package com.torritor.sy.sdk.core.fun.floatball;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.fun.floatball.active.ActiveConfig;
import com.torritor.sy.sdk.core.fun.floatball.force.remind.ForceRemindConfig;
import com.torritor.sy.sdk.core.fun.floatball.view.ActionFloatView;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyClickMessageReq;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.third.LoadConfig;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import java.util.Locale;

public class Config {
    public static final String TAG = "sy-float-config";
    private ForceRemindConfig forceRemindConfig;
    private ActiveConfig activeConfig;
    private final SyHandler handler = SyHandler.getUi();

    public Config() {

    }

    public void setConfig(ForceRemindConfig forceRemindConfig) {
        this.forceRemindConfig = forceRemindConfig;
    }

    public void setConfig(ActiveConfig activeConfig) {
        this.activeConfig = activeConfig;
    }

    /**
     * 强提醒以及弱提醒进行合并。由于处理方式不同，所以进行回调处理。
     *
     * @param context 配置参数初始化
     * @param result  配置结果设置。
     */
    public void check(Context context, ActionFloatView.ConfigCheckResult result) {
        // Read before the strong-remind test so the default icon still gets the weak-remind flag.
        boolean isWeakRemind = false;
        if (forceRemindConfig != null) {
            isWeakRemind = forceRemindConfig.isWeakRemind();
            if (forceRemindConfig.isForceRemind()) {
                result.iconMake(true, forceRemindConfig.getIconUrl(), false, view -> {
                    String url = SyGlobalUtils.syUtil().config().webUrl().get(URLType.FLOAT_BALL_FUN_URL);
                    // Adds '?' when the base URL has no query and '&' otherwise; for example base
                    // 'fun' with ids 5, 1, 2 becomes 'fun?FRArticleId=5&FRType=1&FRMenuId=2'.
                    url += (!url.contains("?") ? "?" : "&") + String.format(Locale.CHINA, "FRArticleId=%d&FRType=%d&FRMenuId=%d", forceRemindConfig.getRemindArticleId(), forceRemindConfig.getRemindType(), forceRemindConfig.getRemindMenuId());
                    ThirdApplicationContainerActivity.load(context, new LoadConfig(url));
                    forceRemindConfig.notifyRemindReadArticleId(String.valueOf(forceRemindConfig.getRemindArticleId()));
                    forceRemindConfig.click();
                    clickSubmit(SyClickMessageReq.FloatClickType.BALL_WITH_STRONG_REMIND);

                    // Runs 300 ms later, after the click is recorded, so the icon is recomputed
                    // from the updated state.
                    handler.postDelayed(() -> SyGlobalUtils.event().notifyFloatStatusCheck(), 300L);
                });
                // Returning here keeps a strong remind from being replaced by the active or
                // default icon.
                return;
            }
        }
        if (activeConfig != null && activeConfig.isChangeIcon()) {
            result.iconMake(true, activeConfig.getIconUrl(), false, view -> {
                // The first click opens the summary page and marks the campaign clicked, which
                // makes isChangeIcon false at the next check; a later click on this same listener
                // opens the default page instead.
                if (!activeConfig.isClick()) {
                    String url = SyGlobalUtils.config().webUrl().get(URLType.ACTIVE_LINK_SUMMARY);
                    ThirdApplicationContainerActivity.load(context, new LoadConfig(url).setSizeType(LoadConfig.SizeType.NORMAL));
                    activeConfig.setOnclick();

                    handler.postDelayed(() -> SyGlobalUtils.event().notifyFloatStatusCheck(), 300L);
                } else {
                    onClick(view);
                }
            });
            return;
        }
        // Default icon: no custom URL, only the weak-remind flag.
        result.iconMake(false, null, isWeakRemind, this::onClick);
    }

    private void onClick(View view) {
        String url = SyGlobalUtils.syUtil().config().webUrl().get(URLType.FLOAT_BALL_FUN_URL);
        ThirdApplicationContainerActivity.load(view.getContext(), new LoadConfig(url));
        clickSubmit(SyClickMessageReq.FloatClickType.BALL_WITHOUT_STRONG_REMIND);
    }

    /**
     * Only onResponse is overridden, so the server reply is just logged.
     */
    private void clickSubmit(SyClickMessageReq.FloatClickType clickType) {
        SyClickMessageReq req = new SyClickMessageReq();
        req.setEvent(clickType);
        req.setAppKey(SyGlobalUtils.syUtil().appKey());
        req.setDeviceId(SyGlobalUtils.syUtil().deviceId());
        req.setUserId(SyGlobalUtils.syUtil().config().getUserId());
        req.setOs("android");
        SyGlobalUtils.syUtil().http().sy().clickSubmit(req).enqueue(new EntityCallback<SyResp<String>>() {
            @Override public void onResponse(SyResp<String> resp) throws Exception {
                Log.d(TAG, "onResponse: " + resp.toString());
            }
        });
    }
}
