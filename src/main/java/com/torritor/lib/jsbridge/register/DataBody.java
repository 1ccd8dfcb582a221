package com.torritor.lib.jsbridge.register;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 原始数据数据
 * <strong>
 *     1. 不与 {@link ToJson} 共用 <br/>
 *     2. 类型必须是 java.lang.String <br/>
 * </strong>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface DataBody {
}
