package com.torritor.auto.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 单例访问类的声明：name 为访问类名，implSimpleName 为 getInstance 返回的类型；
 * proxy 为 true 时实例是被注解类（InvocationHandler）对 impl 接口的代理。访问类（如 Picture、H5SDK）随源码提供。
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface SingleInstance {

    String name();

    String packageName();

    String implPackageName();

    String implSimpleName();

    boolean proxy() default false;
}
