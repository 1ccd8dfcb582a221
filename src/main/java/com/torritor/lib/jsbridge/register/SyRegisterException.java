package com.torritor.lib.jsbridge.register;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注册 bridge 调用异常的处理方法
 * 注意：不能和 {@link com.torritor.lib.jsbridge.SyHandler} 同时使用
 * <strong>
 *      [入参] 至少一个，且都必须是 {@link Throwable} 类型
 * </strong>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SyRegisterException {
}
