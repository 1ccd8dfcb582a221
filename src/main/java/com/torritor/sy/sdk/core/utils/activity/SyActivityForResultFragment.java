/*
 * Headless fragment that ActUtil attaches to an activity so it can start activities for result and
 * pass each result to the listener registered for its request code. Listeners live in a concurrent
 * map keyed by request code.
 */
package com.torritor.sy.sdk.core.utils.activity;

import android.app.Fragment;
import android.content.Intent;

import com.torritor.sy.sdk.core.SyGlobalUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SyActivityForResultFragment extends Fragment {

    private final Map<Integer, OnSyActivityResultListener> listenerMap = new ConcurrentHashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing before the call makes each listener fire at most once; results with unknown
        // codes are ignored.
        OnSyActivityResultListener listener = this.listenerMap.remove(requestCode);
        if (listener != null) {
            try {
                listener.forResult(resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
                // A listener exception is printed and reported through the global event channel
                // instead of propagating into the fragment callback.
                SyGlobalUtils.event().throwErr(e);
            }
        }
    }

    public int registerCallback(OnSyActivityResultListener callback) {
        int key = getKey();
        this.registerCallback(key, callback);
        return key;
    }

    public void registerCallback(int key, OnSyActivityResultListener callback) {
        this.listenerMap.put(key, callback);
    }

    private int getKey() {
        // Draws a key from 0 to 99999 and draws again while that key is already pending.
        int key = (int) (Math.random() * 100000);
        if (this.listenerMap.keySet().contains(key)) {
            return getKey();
        }
        return key;
    }

}
