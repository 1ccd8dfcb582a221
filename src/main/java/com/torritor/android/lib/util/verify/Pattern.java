/*
 * Field annotation holding a regular expression in value(); Verify routes it to
 * PatternVerifyFilter, and ${value} in message() is replaced by that expression text.
 */
package com.torritor.android.lib.util.verify;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 正则匹配
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Pattern {

    String message() default "字段${key} 不符合正则表达 (${value}) 规则";

    /**
     * 正则匹配
     */
    String value();

}
