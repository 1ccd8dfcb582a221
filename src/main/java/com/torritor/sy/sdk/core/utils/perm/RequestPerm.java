/*
 * Marks a no-argument callback method that runs after a request when all listed permissions are
 * granted, or, with agree false, when any of them is not.
 */
package com.torritor.sy.sdk.core.utils.perm;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 权限同意或者拒绝回调
 */
@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestPerm {
    String[] value();
    boolean agree() default true;
}
