package com.torritor.sy.sdk.core.listener;

/**
 * Receives the OAID string once the request completes.
 */
public interface RequestOAIDCallback {
    /**
     * 请求OAid完成
     *
     * @param oaid oaid
     */
    void invoke(String oaid);
}
