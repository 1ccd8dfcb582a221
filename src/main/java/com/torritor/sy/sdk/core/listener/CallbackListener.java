package com.torritor.sy.sdk.core.listener;

/**
 * Single-method callback whose argument type is chosen by each user.
 */
public interface CallbackListener<T> {

    /**
     * 回调
     *
     * @param report report
     */
    void invoke(T report);

}
