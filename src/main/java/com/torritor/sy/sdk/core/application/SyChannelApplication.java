package com.torritor.sy.sdk.core.application;

import com.torritor.am.extend.lib.quick.QuickApplication;

/**
 * 渠道版本Application的抽象类
 */
public abstract class SyChannelApplication extends QuickApplication {
}
