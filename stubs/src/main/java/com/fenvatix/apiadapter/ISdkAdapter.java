// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
    void init(Activity activity);

    boolean isShowExitDialog();

    void exit(Activity activity);

    String getChannelSdkVersion();

    String getSdkSubVersion();

    void checkUpdate(Activity activity);
}
