// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix;

import android.app.Activity;
import android.content.Intent;

import com.fenvatix.utility.AppConfig;

/** Init, exit and the activity lifecycle, forwarded to the channel's adapters. */
public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Channel.adapters(activity);
        AppConfig.getInstance().addConfigValue("product_code", productCode);
        AppConfig.getInstance().addConfigValue("product_key", productKey);
        Channel.adapters().adtSdk().init(activity);
    }

    public void exit(Activity activity) {
        Channel.adapters(activity).adtSdk().exit(activity);
    }

    public void onCreate(Activity activity) {
        Channel.adapters(activity).adtActivity().onCreate(activity);
    }

    public void onStart(Activity activity) {
        Channel.adapters(activity).adtActivity().onStart(activity);
    }

    public void onRestart(Activity activity) {
        Channel.adapters(activity).adtActivity().onRestart(activity);
    }

    public void onResume(Activity activity) {
        Channel.adapters(activity).adtActivity().onResume(activity);
    }

    public void onPause(Activity activity) {
        Channel.adapters(activity).adtActivity().onPause(activity);
    }

    public void onStop(Activity activity) {
        Channel.adapters(activity).adtActivity().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        Channel.adapters(activity).adtActivity().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        Channel.adapters().adtActivity().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Channel.adapters(activity).adtActivity().onActivityResult(activity, requestCode, resultCode, data);
    }
}
