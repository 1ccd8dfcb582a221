/*
 * Headless fragment that receives Activity results for ActUtil and sends each one to the listener
 * registered under its request code. A listener is stored under a random key that becomes the
 * request code, and it is removed when its result arrives.
 */
package com.torritor.android.lib.util.acitvity;

import android.app.Fragment;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityForResultFragment extends Fragment {
    /**
     * Request code to listener. An entry lives only from registration until its result is
     * delivered.
     */
    private final Map<Integer, OnActivityResultListener> listenerMap = new ConcurrentHashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // remove instead of get, so each listener fires at most once and a code with no registered
        // listener is ignored.
        OnActivityResultListener listener = listenerMap.remove(requestCode);
        if(listener!=null){
            listener.forResult(resultCode,data);
        }
    }

    public int registerCallback(OnActivityResultListener onActivityResultListener) {
        int key = getKey();
        registerCallback(key,onActivityResultListener);
        return key;
    }

    /**
     * Putting an existing key replaces the earlier listener.
     */
    public  void registerCallback(int requestKey, OnActivityResultListener onActivityResultListener) {
        listenerMap.put(requestKey, onActivityResultListener);
    }

    /**
     * Draws a code in 0..99999 and draws again while that code is still pending.
     */
    private int getKey(){
        int key = (int) (Math.random() * 100000);
        if(this.listenerMap.keySet().contains(key)){
            return getKey();
        }
        return key;
    }

}
