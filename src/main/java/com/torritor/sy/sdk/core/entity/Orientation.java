/*
 * Two screen orientations: landscape (HORIZONTAL) or portrait (VERTICAL).
 */
package com.torritor.sy.sdk.core.entity;

public enum Orientation {
    /**
     * 横屏
     */
    HORIZONTAL,
    /**
     * 竖屏
     */
    VERTICAL
}
