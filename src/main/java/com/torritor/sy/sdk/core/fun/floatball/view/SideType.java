/*
 * The four screen edges a floating view may snap to.
 */
package com.torritor.sy.sdk.core.fun.floatball.view;

public enum SideType {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
