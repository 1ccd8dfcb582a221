/*
 * Runtime-retained method marker that makes a SyWeb proxy method register a handler JavaScript can
 * call; a non-empty value overrides the handler name.
 */
package com.torritor.lib.jsbridge.proxy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * js -> app
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SyRegisterHandler {
    String value() default "";
}
