/*
 * Receives the result code and Intent for one request started through ActivityForResultFragment.
 */
package com.torritor.android.lib.util.acitvity;

import android.content.Intent;

public interface OnActivityResultListener {
    void forResult(int resultCode, Intent data);
}
