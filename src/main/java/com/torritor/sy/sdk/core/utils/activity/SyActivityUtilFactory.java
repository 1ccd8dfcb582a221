package com.torritor.sy.sdk.core.utils.activity;

import android.app.Activity;
import android.graphics.Bitmap;

import com.torritor.sy.sdk.core.entity.Orientation;

/**
 * 有关 Activity 工具
 */
public interface SyActivityUtilFactory {

    /**
     * 清空所有的 SharedPreferences 配置。
     */
    void clearSharedPreferencesCache();

    /**
     * 获取清单 metadata
     *
     * @param name 名称
     * @return 返回值
     */
    String getMetaData(String name);

    /**
     * 获取清单 metadata
     *
     * @param name     名称
     * @param defValue def
     * @return 返回值
     */
    String getMetaData(String name, String defValue);

    /**
     * 获取相似 dp 的 px
     *
     * @param dp dp
     * @return 返回 px
     */
    float dp2px(int dp);

    /**
     * 使用 dimension 获取资源
     *
     * @param id 引用
     * @return float
     */
    float dimension(int id);


    /**
     * 获取相似 sp 的 px
     *
     * @param sp sp
     * @return 返回 px
     */
    float Sp2px(int sp);


    /**
     * 下载资源到相册。
     *
     * @param bitmap   图片资源
     * @param fileName 文件名称
     */
    void downloadForPhoto(Bitmap bitmap, String fileName);


    /**
     * 下载图片在图片库
     *
     * @param url 下载地址
     */
    void downloadForPhoto(String url);

    /**
     * @param activity 当前正在显示的 activity
     * @return 响应 activity 的方向
     */
    Orientation getOrientation(Activity activity);

    /**
     * 栈顶 activity 的类名是否包含给定名称
     *
     * @param name activity 的名称
     * @return 如果当前处于栈顶，将返回 true
     */
    boolean isTopActivity(String name);
}
