/*
 * Asks the server, each time a role is reported, which activity splash page and float icon to
 * show. checkActiveConfig first compares the role's user with the last stored user to choose what
 * sum id to send. It then stores the current user and sends the role data with every splash id
 * already shown. The async response saves the returned sum id, may open the splash page in a
 * container activity, and updates the shared float config before asking for a float status check.
 * Shown splash ids and the last user id are kept in shared preferences, but the sum id lives only
 * in this instance.
 */
package com.torritor.sy.sdk.core.fun.active;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.floatball.active.ActiveConfig;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyActivityShowReq;
import com.torritor.sy.sdk.core.http.entity.SyActivityShowResp;
import com.torritor.sy.sdk.core.utils.ListUtil;
import com.torritor.sy.sdk.core.web.third.LoadConfig;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class SyActiveImpl implements SyActiveEvent {

    public static final String TAG = "sy-active";

    private final UtilFactory utilFactory;

    /**
     * -1 means no sum id has arrived yet; each non-null response overwrites it, and the value is
     * sent back on the next check for the same user.
     */
    private int clickSumId = -1;

    /**
     * 闪屏页
     */
    public static final String SY_ACTIVE_FLASH_SP_KEY = "sy_active_flash_sp_key";
    /**
     * 闪屏页id set key
     */
    public static final String SY_ACTIVE_FLASH_ID_SET_KEY = "sy_active_flash_id_set_key";

    /**
     * Stores the user id of the previous check; the default -1 means no earlier user, so no sum id
     * is sent.
     */
    private static final String SY_ACTIVE_FLASH_LAST_USER_ID = "sy_active_flash_last_user_id";

    /**
     * 获取已经显示过的闪屏页id集合
     *
     * @return
     */
    public Set<String> getShowFlashIds() {
        SharedPreferences sharedPreferences = utilFactory.activity().sp(SY_ACTIVE_FLASH_SP_KEY);
        // Defaults to a new empty set when no id has been stored yet, so callers never see null
        // from a fresh preferences file.
        return sharedPreferences.getStringSet(SY_ACTIVE_FLASH_ID_SET_KEY, new HashSet<>());
    }

    /**
     * 设置闪屏页
     *
     * @param flashId
     */
    @Override
    public void setAlreadyShowFlashId(String flashId) {
        SharedPreferences sharedPreferences = utilFactory.activity().sp(SY_ACTIVE_FLASH_SP_KEY);
        // getStringSet 返回的集合不可修改,写回同一实例也不会保存到磁盘,故复制一份再写
        Set<String> showFlashIdSet = new HashSet<>(getShowFlashIds());
        // An id already present leaves the set unchanged, so repeated calls for the same splash do
        // not add duplicates.
        showFlashIdSet.add(flashId);
        sharedPreferences.edit().putStringSet(SY_ACTIVE_FLASH_ID_SET_KEY, showFlashIdSet).apply();
    }

    public SyActiveImpl(final UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void checkActiveConfig(RoleMessage roleMessage) {

        // Stays an empty string when the role has no server creation time, so the request carries
        // an empty date rather than null.
        String serverCreatedAt = "";
        if (roleMessage.getServerCreatedTime() == null) {
            Log.w(SyActiveImpl.TAG, "checkActiveConfig: 开服时间为空");
        } else {
            // The pattern keeps the calendar date only, as a four-digit year, two-digit month and
            // two-digit day joined by hyphens, dropping the time of day.
            serverCreatedAt = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(
                    roleMessage.getServerCreatedTime());
        }

        SharedPreferences sharedPreferences = utilFactory.activity().sp(SY_ACTIVE_FLASH_SP_KEY);

        int lastUserId = sharedPreferences.getInt(SY_ACTIVE_FLASH_LAST_USER_ID, -1);

        // Three outcomes: null when there was no stored user or the user changed; an empty string
        // for the same user before any sum id arrived; otherwise the cached id. Example: stored
        // 1001, role user 1001, cached 7 gives "7"; role user 1002 gives null.
        String clickSumId = null;
        Integer userId = roleMessage.getUserId();
        if (lastUserId > 0) {
            if (userId.intValue() == lastUserId) {
                clickSumId = this.clickSumId == -1 ? "" : String.valueOf(this.clickSumId);
            }
        }

        // Saved after the comparison above, so the next call is compared against this user rather
        // than the previous one.
        sharedPreferences.edit().putInt(SY_ACTIVE_FLASH_LAST_USER_ID, userId).apply();

        // The request's user id comes from the stored config, while level and role id come from
        // the passed role message.
        utilFactory.http()
                .sy()
                .activityShow(new SyActivityShowReq()
                        .setAppKey(utilFactory.base()
                                .appKey())
                        .setUserId(utilFactory.config()
                                .getUserId())
                        .setServerCreatedAt(serverCreatedAt)
                        .setLevel(roleMessage.getLevel())
                        .setRoleId(roleMessage.getRoleId())
                        .setShowFlashId(ListUtil.toString(getShowFlashIds()))
                        .setClickSumId(clickSumId))
                .enqueue(new EntityCallback<SyResp<SyActivityShowResp>>() {
                    @Override
                    public void onResponse(SyResp<SyActivityShowResp> response) throws Exception {
                        SyActivityShowResp syActivityShowResp = response.getContent();
                        if (syActivityShowResp == null) {
                            return;
                        }

                        // sum id
                        SyActiveImpl.this.clickSumId = syActivityShowResp.getSumId();

                        // flash
                        if (1 == syActivityShowResp.getFlash()) {
                            String activeLinkFlash = utilFactory
                                    .config()
                                    .webUrl()
                                    .get(URLType.ACTIVE_LINK_FLASH);
                            // The splash link comes from the stored web URL map; when it is
                            // missing the splash is skipped and only an error is logged.
                            if (TextUtils.isEmpty(activeLinkFlash)) {
                                Log.e(TAG, "活动配置要求显示闪屏，但未找到闪屏页链接");
                            } else {
                                ThirdApplicationContainerActivity.load(utilFactory.application(), new LoadConfig(activeLinkFlash));
                            }
                        }

                        // float
                        ActiveConfig activeFloatConfig = SyGlobalUtils
                                .event()
                                .getActiveFloatConfig();
                        // Float type 3 shows the icon with the server's background image; any
                        // other value hides the float.
                        if (3 == syActivityShowResp.getFloatType()) {
                            activeFloatConfig.setShow(true);
                            activeFloatConfig.setIconUrl(syActivityShowResp.getFloatBackground());
                        } else {
                            activeFloatConfig.setShow(false);
                        }
                        // Runs after the config fields are set so the status check sees the values
                        // from this response.
                        SyGlobalUtils
                                .event()
                                .notifyFloatStatusCheck();
                    }
                });
    }

}
