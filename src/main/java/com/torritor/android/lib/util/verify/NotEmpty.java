/*
 * Field marker with no value(); Verify routes it to NotEmptyVerifyFilter, whose only failure is an
 * empty collection.
 */
package com.torritor.android.lib.util.verify;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface NotEmpty {

    String message() default "列表 ${key} 不能为空";

}
