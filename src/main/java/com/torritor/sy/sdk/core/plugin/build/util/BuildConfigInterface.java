/*
 * Declares the two init callbacks, one for the application and one for an activity, that build
 * configuration handlers implement.
 */
package com.torritor.sy.sdk.core.plugin.build.util;

import android.app.Activity;
import android.app.Application;

/**
 * 描述：包的迭代过度 及 配置的特殊情况的处理
 */
public interface BuildConfigInterface {

    void init(Application application);
    void init(Activity activity) ;
}
