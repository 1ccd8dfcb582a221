package com.torritor.auto.service.channel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CPS 插件的渠道声明：checkReportChannel 为 /asyn/sdkReport 的 channel，sdkLogChannelType 为 sdk/log 的 channel_type
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cps {

    int checkReportChannel();

    int sdkLogChannelType();
}
