package com.torritor.android.lib.util.verify;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 验证字段的过滤器接口，实现该接口，并且重写相应的校验方法
 *
 * <A extends Annotation> 注解类型的泛型
 * <T> 注解所在字段的指定的泛型
 *
 */
public interface VerifyFilter<A extends Annotation, T> {

    /**
     * 校验逻辑，失败就抛出异常，成功不抛
     * @param field 校验的字段
     * @param annotation 校验的字段上的注解
     * @param value 字段的值
     * @throws VerifyException 存在错误的时候抛出该异常
     */
    void verify(Field field, A annotation, T value) throws VerifyException;

}
