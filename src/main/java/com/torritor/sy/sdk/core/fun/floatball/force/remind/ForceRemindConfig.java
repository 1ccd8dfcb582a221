/*
 * Fetches the floating-ball reminder settings for the current app key, holds them in memory, and
 * decides from them and from per-user SharedPreferences whether a strong or a weak reminder should
 * show. check() sends the request asynchronously; a non-null response goes through setRemindResp
 * and then a float status check event is fired, so listeners re-query isForceRemind and
 * isWeakRemind against the new values. Clicks and read article IDs persist in the
 * "float-force-remind" preferences, keyed by user ID. Both decisions return false while the user
 * is not logged in.
 */
package com.torritor.sy.sdk.core.fun.floatball.force.remind;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.android.util.picture.loader.SyIMG;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyFloatRemindResp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ForceRemindConfig {

    public final static String TAG = "sy-float-force-remind";
    /**
     * 强提醒状态
     */
    private Integer remind = 0;
    /**
     * 提醒的内容ID，即详情ID
     */
    private Integer remindArticleId;
    /**
     * 提醒的类型
     */
    private Integer remindType;
    /**
     * 对应的目录ID
     */
    private Integer remindMenuId;
    /**
     * 公告系统ID
     */
    private List<Integer> messageArticleList;
    /**
     * 提醒图标地址
     */
    private String remindIcon;

    public final static String SP_CACHE_NAME = "float-force-remind";

    private final UtilFactory utilFactory;

    /**
     * 点击状态的缓存Key
     */
    public final static String REMIND_CLICK_STATUS = "remind_click_status";

    /**
     * The user ID is appended, so each user keeps a separate read set.
     */
    public final static String REMIND_READ_ARTICLE_ID_SET = "remind_read_article_id_set_";

    public ForceRemindConfig(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    private SharedPreferences sp() {
        return utilFactory.activity().sp(SP_CACHE_NAME);
    }

    /**
     * Nothing changes until the callback runs; a response with no content is only logged and the
     * previous settings stay in place.
     */
    public void check() {
        final String gameId = utilFactory.base().appKey();
        utilFactory.http()
                .sy()
                .floatRemind(gameId)
                .enqueue(new EntityCallback<SyResp<SyFloatRemindResp>>() {
                    @Override
                    public void onResponse(SyResp<SyFloatRemindResp> resp) throws Exception {
                        SyFloatRemindResp content = resp.getContent();
                        if (content != null) {
                            // Settings are stored before the event fires, so anything reacting to
                            // it reads the new values.
                            setRemindResp(content);
                            SyGlobalUtils.event().notifyFloatStatusCheck();
                        } else {
                            Log.d(TAG, "onResponse: " + resp.getMsg());
                        }
                    }
                });
    }

    public void setRemindResp(SyFloatRemindResp resp) {
        if (resp == null) {
            Log.w(TAG, "setRemindResp: 强提醒结果为空");
            return;
        }
        // A non-empty icon is downloaded into the image cache in advance; an empty one skips the
        // download.
        remindIcon = resp.getRemindIcon();
        if (!TextUtils.isEmpty(remindIcon)) {
            SyIMG.get().downloadCache(remindIcon);
        }
        remind = resp.getRemind();
        remindArticleId = resp.getRemindArticleId();
        remindType = resp.getRemindType();
        remindMenuId = resp.getRemindMenuId();
        messageArticleList = resp.getMessageArticleList();
    }

    /**
     * Checks run in order: logged in, not yet clicked for this article, remind equals 1, icon URL
     * present, and article not in the user's read set. Example: remind 1, icon set, article 42,
     * read set {"42"} gives false.
     */
    public boolean isForceRemind() {
        // 没有登录直接不展示
        if (!utilFactory.config().isLogin()) {
            return false;
        }
        // 点击过就不会再强提醒
        if (isClick()) {
            return false;
        }
        if (1 == remind) {
            if (TextUtils.isEmpty(getIconUrl())) {
                Log.w(TAG, "isForceRemind: Icon 链接为空");
                return false;
            }
            Set<String> set = getRemindReadArticleSet();
            // Read IDs are stored as strings, so the article ID is converted before the lookup.
            return !set.contains(String.valueOf(remindArticleId));
        }
        return false;
    }

    /**
     * True when any announcement ID is missing from the read set, unless a strong reminder is
     * active. Example: list [3, 5] with read set {"3"} gives true because 5 is unread; an empty or
     * null list gives false.
     */
    public boolean isWeakRemind() {
        // 没有登录取消展示
        if (!utilFactory.config().isLogin()) {
            return false;
        }
        // 在强提醒的情况下，弱提醒不生效
        boolean forceRemind = isForceRemind();
        if (forceRemind) {
            return false;
        }
        Set<String> set = getRemindReadArticleSet();
        // 公告中有一条没有查看就展示弱提醒
        if (messageArticleList != null && messageArticleList.size() > 0) {
            for (Integer messageArticleId : messageArticleList) {
                if (!set.contains(String.valueOf(messageArticleId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing when not logged in; otherwise the flag is written asynchronously with apply().
     */
    public void click() {
        if (!utilFactory.config().isLogin()) {
            return;
        }
        sp().edit()
                .putBoolean(getClickCacheKey(), true)
                .apply();
    }

    public boolean isClick() {
        if (!utilFactory.config().isLogin()) {
            return false;
        }
        return sp().getBoolean(getClickCacheKey(), false);
    }

    /**
     * Example: user 7 and article 42 give the key "remind_click_status_7_42", so a new remind
     * article starts out unclicked.
     */
    private String getClickCacheKey() {
        Integer userId = utilFactory.config().getUserId();
        String s = REMIND_CLICK_STATUS + "_" + userId;
        return s + "_" + getRemindArticleId();
    }

    /**
     * 通知提醒文章已读
     */
    public void notifyRemindReadArticleId(String articleId) {
        Integer userId = utilFactory.config().getUserId();
        Set<String> set = getRemindReadArticleSet();
        // A duplicate ID returns early, so nothing is written.
        if (set.contains(articleId)) {
            return;
        }
        set.add(articleId);
        sp().edit()
                .putStringSet(REMIND_READ_ARTICLE_ID_SET + userId, set)
                .apply();
    }

    /**
     * 已读的文章集合
     */
    private Set<String> getRemindReadArticleSet() {
        Integer userId = utilFactory.config().getUserId();
        // The set from SharedPreferences is copied, because the instance it returns must not be
        // modified; callers can then add to the copy and write it back.
        Set<String> stringSet = sp().getStringSet(REMIND_READ_ARTICLE_ID_SET + userId, new HashSet<>());
        return new HashSet<>(stringSet);
    }

    public String getIconUrl() {
        return remindIcon;
    }

    public Integer getRemindArticleId() {
        return remindArticleId;
    }

    public Integer getRemindType() {
        return remindType;
    }

    public Integer getRemindMenuId() {
        return remindMenuId;
    }

}
