package com.torritor.am.extend.lib.quick;

import android.app.Application;

/**
 * Quick 渠道应用的 Application 基类
 */
public class QuickApplication extends Application {
}
