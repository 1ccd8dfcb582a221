/*
 * Method annotation kept at run time so reflection can read which money unit a method's amount
 * uses; with no value given it reads as RMB_FENG.
 */
package com.torritor.sy.sdk.core.plugin.cps;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@Documented
public @interface MoneyType {

    Type value() default Type.RMB_FENG;

    enum Type{
        /**
         * 人民币 元
         */
        RMB_YUAN,
        /**
         * 人民币 分
         */
        RMB_FENG
    }
}
