/*
 * Pairs a result code with the payload class; ActUtil.getResultIntentEntity reads the class to
 * type the payload it returns.
 */
package com.torritor.android.lib.util.acitvity;

import java.io.Serializable;

public class ActivityResult<T extends Serializable> {
    private final int resultCode;
    private final Class<T> resultClass;

    public ActivityResult(int resultCode, Class<T> resultClass) {
        this.resultCode = resultCode;
        this.resultClass = resultClass;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Class<T> getResultClass() {
        return resultClass;
    }
}
