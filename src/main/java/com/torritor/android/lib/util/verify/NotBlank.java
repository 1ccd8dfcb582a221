/*
 * Field marker with no value(); Verify hands it to NotBlankVerifyFilter, and VerifyException
 * replaces ${key} in message() with the field name.
 */
package com.torritor.android.lib.util.verify;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 非空验证，不能是 null 并且不能是空字符串
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface NotBlank {

    String message() default "字段${key}不能为 null，并且不能是空字符串";

}
