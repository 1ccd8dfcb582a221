/*
 * Contract for one-time setup that receives the Application rather than an Activity.
 */
package com.torritor.sy.sdk.core.listener;

import android.app.Application;

public interface ApplicationInit {

    /**
     * 初始化一些数据
     *
     * @param application application
     */
    void init(Application application);


}
