/*
 * Marks a method whose result the proxy from BaseMessageFactoryImpl.make stores in shared
 * preferences under value, with emptyDefault as the no-value marker and type choosing cache-first
 * or call-first.
 */
package com.torritor.sy.sdk.core.utils.app.msg;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法返回值的sp缓存配置
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SpCache {
  
  String value();
  
  enum CacheType {
    // 优先缓存的 为空从新获取
    FIRST_CACHE,
    /**
     * 优先刷新的，刷新完取值的
     */
    FIRST_INVOKE,
  }
  
  String emptyDefault() default "null";
  
  CacheType type() default CacheType.FIRST_CACHE;
}
