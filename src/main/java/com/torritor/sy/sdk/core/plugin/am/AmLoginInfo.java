/*
 * Serializable login result from an app market. It holds a fixed third-party unique id plus an
 * optional errorMsg, which stays null until set through the chaining setter.
 */
package com.torritor.sy.sdk.core.plugin.am;

import java.io.Serializable;

public class AmLoginInfo implements Serializable {

    private final String thirdLoginUniqueId;
    private String errorMsg;

    public AmLoginInfo(String thirdLoginUniqueId) {
        this.thirdLoginUniqueId = thirdLoginUniqueId;
    }

    /**
     * 第三方登录唯一标识
     *
     * @return
     */
    public String getThirdLoginUniqueId() {
        return thirdLoginUniqueId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public AmLoginInfo setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
