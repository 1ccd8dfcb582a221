/*
 * Runtime-retained method marker that makes a SyWeb proxy method call a JavaScript handler; a
 * non-empty value overrides the handler name.
 */
package com.torritor.lib.jsbridge.proxy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * app -> js
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SyCallHandler {
    String value() default "";
}
