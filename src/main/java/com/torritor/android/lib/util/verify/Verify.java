/*
 * Checks a bean's own declared fields against the annotations registered in FILTER_MAP, passing
 * each annotated field's value to the matching filter. Failures from every field are turned into
 * text by VerifyException and collected rather than stopping at the first, and one VerifyException
 * holding the whole list is thrown at the end.
 */
package com.torritor.android.lib.util.verify;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 验证 JavaBean 的工具类，下面的基本规则可以校验
 *
 * <ul>
 *     <li>非空，不能是 null 并且不能是空字符串 ""</li>
 *     <li>列表非空，列表不是 null 时不能是空列表，列表长度为 0</li>
 *     <li>正则表达式，校验规则是 {@link Pattern} 注解中 value 指定的参数</li>
 *     <li>最小值</li>
 *     <li>最大值</li>
 * </ul>
 *
 * 注意更多的参数校验，需要自定义 Filter 来实现，这里采用的是按照注解来获取对应的筛选器，然后调用校验方法
 */
public class Verify {

    /** 存储自定义 Filter 类的 Map */
    public static final Map<Class<? extends Annotation>, VerifyFilter> FILTER_MAP = new HashMap<>();

    static {
        // Lookup is by exact annotation type, so a custom rule works only once its annotation
        // class and filter are put into this public map; putting a key again replaces its filter.
        FILTER_MAP.put(NotNull.class, new NotNullVerifyFilter());
        FILTER_MAP.put(NotBlank.class, new NotBlankVerifyFilter());
        FILTER_MAP.put(NotEmpty.class, new NotEmptyVerifyFilter());
        FILTER_MAP.put(Pattern.class, new PatternVerifyFilter());
        FILTER_MAP.put(Min.class, new MinVerifyFilter());
        FILTER_MAP.put(Max.class, new MaxVerifyFilter());
    }

    /**
     * 对参数 entity 进行校验，如果出现错误，抛出异常
     *
     * @param entity JavaBean
     * @throws VerifyException 校验出错，会抛出该异常，异常中包含了错误信息
     */
    public static <T> void verify(T entity) throws VerifyException {

        // getDeclaredFields() includes private fields but not inherited ones, so rules on
        // superclass fields are not checked; a null entity throws here.
        Field[] fields = entity.getClass().getDeclaredFields();

        if (fields.length <= 0) {
            return;
        }

        List<String> errorList = new ArrayList<>();
        // 获取校验类的所有注解类型
        Set<Class<? extends Annotation>> classes = FILTER_MAP.keySet();

        for (Field field : fields) {

            // 获取字段的所有注解
            Annotation[] annotations = field.getAnnotations();

            if (annotations.length == 0) {
                continue;
            }

            for (Annotation annotation : annotations) {

                Class<? extends Annotation> annotationType = annotation.annotationType();

                if (classes.contains(annotationType)) {

                    try {
                        // 启动访问权限，这样就可以获取 private 字段了
                        field.setAccessible(true);
                        // 获取字段的值
                        Object value = field.get(entity);
                        // 调用验证类验证字段
                        FILTER_MAP.get(annotationType).verify(field, annotation, value);
                    } catch (VerifyException e) {
                        // The filter throws a bare exception; adding field and annotation here
                        // lets getErrorMsg() fill the annotation's message template.
                        errorList.add(e.setField(field).setAnnotation(annotation).setEntity(entity).getErrorMsg());
                    } catch (ClassCastException e) {
                        // Calling a filter through the raw map entry with a value of the wrong
                        // type, such as Min on a String field, fails its generic cast; this is
                        // reported as a "[name: ...]" message instead of ending the run.
                        errorList.add(new VerifyException().setField(field).setEntity(entity).setErrorMsg("注解 " + annotationType.getSimpleName() + " 不能用于类型 " + field.getType().getName()).getErrorMsg());
                    } catch (IllegalAccessException e) {
                        // If the value cannot be read, the trace is printed and this annotation
                        // adds no error.
                        e.printStackTrace();
                    } finally {
                        // 校验完毕关闭访问权限
                        field.setAccessible(false);
                    }
                }
            }
        }

        if (errorList.size() > 0) {
            // toString() joins the messages as "[first, second]"; this exception has no field or
            // annotation, so getErrorMsg() returns that text as it is.
            throw new VerifyException(errorList.toString());
        }
    }
}
