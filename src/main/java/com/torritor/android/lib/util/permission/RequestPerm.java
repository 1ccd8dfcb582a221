package com.torritor.android.lib.util.permission;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @see RequestPermissionCallback
 * 权限授权回调
 * 被注解的无参方法在权限请求结果出来后通过反射调用
 * agree为true时，所列权限全部已授权才调用
 * agree为false时，所列权限中至少一个未授权才调用
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestPerm {
    /**
     * 处理的是否为“同意”消息
     * @return yes/false
     */
    boolean agree() default true;

    /**
     * 处理的权限
     * @return 需要判断 同意/拒绝 的权限
     */
    String[] value();
}
