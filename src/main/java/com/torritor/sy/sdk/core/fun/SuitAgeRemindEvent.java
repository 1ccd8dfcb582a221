package com.torritor.sy.sdk.core.fun;

/**
 * @desc 适龄提示 事件
 */
public interface SuitAgeRemindEvent extends SyEventCallback {

    /**
     * 关闭适龄提示
     */
    void closeSuitAge();

    /**
     * 再次显示适龄提示
     */
    void showSuitAgeAgain();
}
