/*
 * Callback whose single exit() method asks the game to quit.
 */
package com.torritor.sy.sdk.core.plugin.am;

public interface AmExitAppCallback {

    /**
     * 退出游戏
     */
    void exit();
}
