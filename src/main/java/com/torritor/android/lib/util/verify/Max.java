/*
 * Field annotation read at run time by Verify, which sends it to MaxVerifyFilter; ${key} and
 * ${value} in message() become the field name and value().
 */
package com.torritor.android.lib.util.verify;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 验证最大值的注解
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Max {

    String message() default "字段${key}最大为${value}";

    /**
     * 最大值
     */
    double value();
}
