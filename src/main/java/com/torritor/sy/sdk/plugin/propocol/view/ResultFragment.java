/*
 * Headless fragment that starts activities for result on the host's behalf and hands each result
 * to the listener registered for its request code.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Fragment;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class ResultFragment extends Fragment {

    public interface ResultListener {
        void result(int resultCode, Intent data);
    }

    /**
     * One listener per request code; registering again for the same code replaces the earlier
     * listener.
     */
    private final Map<Integer, ResultListener> resultListenerMap = new HashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final ResultListener listener = resultListenerMap.get(requestCode);
        if (listener != null) {
            listener.result(resultCode, data);
            // The listener is removed after one delivery, so it fires at most once.
            resultListenerMap.remove(requestCode);
        }
    }

    /**
     * 添加结果监听
     *
     * @param requestCode 请求码
     * @param listener    监听
     */
    public ResultFragment setResultListener(int requestCode, ResultListener listener) {
        resultListenerMap.put(requestCode, listener);
        return this;
    }
}
