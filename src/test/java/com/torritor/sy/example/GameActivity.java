package com.torritor.sy.example;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.torritor.sy.sdk.core.entity.SyInitConfig;

/** The game's screen: hands its lifecycle to the SDK and initialises it. */
public class GameActivity extends FragmentActivity {

    public static final String TAG = "example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExampleApplication.sdk.registerActivityLifecycle(this);
        ExampleApplication.sdk.init(this, new SyInitConfig(), () -> Log.i(TAG, "initFinish"));
    }
}
