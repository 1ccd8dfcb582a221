/*
 * Events that the consent fragments send to their host; UserProtocolActivity implements it.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

interface OnActivityEventCallback {
    /**
     * 替换成拒绝之后的碎片
     */
    void replaceToTip();

    /**
     * 同意隐私协议
     */
    void agreeProtocol();

    /**
     * 不同意隐私协议
     */
    void disagreeProtocol();
}
