package com.torritor.sy.sdk.core.utils.activity;

import android.content.Intent;

/**
 * activity for result 的监听器
 */
public interface OnSyActivityResultListener {

    /**
     * Called at most once per request code, with the result code as delivered; data may be null.
     */
    void forResult(int resultCode, Intent data);

}
