/*
 * Options for opening a link in the third-party container activity, built with chained setters and
 * passed as a Serializable extra. Only the url is fixed at construction. Size defaults to NORMAL,
 * width and height to -1, and back presses may finish the activity unless that is turned off or
 * replaced by a listener.
 */
package com.torritor.sy.sdk.core.web.third;

import java.io.Serializable;

public class LoadConfig implements Serializable {

    /**
     * 加载链接
     */
    private final String url;

    /**
     * 容器页面大小类型
     */
    private SizeType sizeType = SizeType.NORMAL;

    /**
     * 容器宽（单位：px）
     */
    private int widthPixels = -1;

    /**
     * 容器高（单位：px）
     */
    private int heightPixels = -1;

    /**
     * 返回时，网页没路径则退出
     */
    private boolean isCanBackToFinishActivity = true;

    /**
     * 点击了返回按钮
     */
    private BackPressedListener backPressedListener;

    /**
     * The url may be null or empty here. ThirdApplicationContainerActivity.load rejects such a
     * config before starting anything.
     */
    public LoadConfig(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public SizeType getSizeType() {
        return sizeType;
    }

    public LoadConfig setSizeType(SizeType sizeType) {
        this.sizeType = sizeType;
        return this;
    }

    public int getWidthPixels() {
        return widthPixels;
    }

    public LoadConfig setWidthPixels(int widthPixels) {
        this.widthPixels = widthPixels;
        return this;
    }

    public int getHeightPixels() {
        return heightPixels;
    }

    public LoadConfig setHeightPixels(int heightPixels) {
        this.heightPixels = heightPixels;
        return this;
    }

    public boolean isCanBackToFinishActivity() {
        return isCanBackToFinishActivity;
    }

    /**
     * Only consulted when no BackPressedListener is set. With false, back presses in the container
     * activity do nothing at all.
     */
    public LoadConfig setCanBackToFinishActivity(boolean canBackToFinishActivity) {
        isCanBackToFinishActivity = canBackToFinishActivity;
        return this;
    }

    public BackPressedListener getOnBackPressedListener() {
        return backPressedListener;
    }

    /**
     * A non-null listener takes over back handling entirely: the activity calls it and skips both
     * the finish check and the default behaviour.
     */
    public LoadConfig setOnBackPressedListener(BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
        return this;
    }

    /**
     * SMALL makes the container activity call smallContainer before adding the fragment. NORMAL
     * triggers no size change in the shown code.
     */
    public enum SizeType {
        NORMAL, SMALL
    }

}
