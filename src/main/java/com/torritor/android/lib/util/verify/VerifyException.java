/*
 * Carries one rule failure, or the joined failures of a whole check. Filters throw it bare; Verify
 * then sets field, annotation and entity through the chaining setters and asks getErrorMsg() for
 * the final text, which prefers the annotation's message template.
 */
package com.torritor.android.lib.util.verify;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 验证实体类出错抛出的异常类，可以获取字段、出错信息
 *
 */
public class VerifyException extends Exception {

    private Annotation annotation;
    private Object entity;
    private Field field;
    private String errorMsg;

    /**
     * Leaves getMessage() null; the text is set later through setErrorMsg or taken from the
     * annotation.
     */
    public VerifyException() {
    }

    public VerifyException(String errorMsg) {
        super(errorMsg);
        this.errorMsg = errorMsg;
    }

    public Field getField() {
        return field;
    }

    public VerifyException setField(Field field) {
        this.field = field;
        return this;
    }

    /**
     * Reads message() reflectively; when it is non-empty, ${key} becomes field.getName() and
     * ${value} becomes String.valueOf(value()), so Max(10) on age yields 字段age最大为10.0. Annotations
     * without value(), like NotNull, leave ${value} as written.
     */
    public String getErrorMsg() {
        if (annotation != null) {

            try {
                Method message = annotation.getClass().getMethod("message");
                message.setAccessible(true);
                Object result = message.invoke(annotation);
                message.setAccessible(false);

                String messageContent = String.valueOf(result);
                // 注解未提供提示信息时，使用下面的默认格式
                if (!"".equals(messageContent)) {
                    messageContent = messageContent.replace("${key}", field.getName());

                    try {
                        // ${value} 为注解的限定值（最大值、最小值、正则）
                        messageContent = messageContent.replace("${value}", String.valueOf(annotation.annotationType().getMethod("value").invoke(annotation)));
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

                    }

                    return messageContent;
                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
            }
        }

        // Reached with no annotation or an empty template: a set field gives "[name: errorMsg]",
        // otherwise errorMsg alone, which may be null.
        if (field != null) {
            return String.format("[%s: %s]", field.getName(), errorMsg);
        }

        return errorMsg;
    }

    public VerifyException setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public Annotation getAnnotation() {
        return annotation;
    }

    public VerifyException setAnnotation(Annotation annotation) {
        this.annotation = annotation;
        return this;
    }

    public Object getEntity() {
        return entity;
    }

    public VerifyException setEntity(Object entity) {
        this.entity = entity;
        return this;
    }
}
