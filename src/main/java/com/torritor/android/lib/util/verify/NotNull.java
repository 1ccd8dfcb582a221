/*
 * Field marker with no value(); Verify routes it to NotNullVerifyFilter, and ${key} in message()
 * becomes the field name.
 */
package com.torritor.android.lib.util.verify;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 非空验证
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface NotNull {

    String message() default "字段${key} 不能为 null";

}
