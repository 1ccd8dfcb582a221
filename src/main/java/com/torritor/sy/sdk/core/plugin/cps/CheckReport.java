package com.torritor.sy.sdk.core.plugin.cps;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 上报前先向服务端确认是否上报（/asyn/sdkReport），value 的值为上报类型；-1 表示不确认，初始化成功后直接上报
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface CheckReport {

    Type value();

    enum Type {
        /**
         * 不向服务端确认
         */
        NONE(-1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
