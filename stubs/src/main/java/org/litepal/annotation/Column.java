package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Replacement for LitePal's column annotation (LitePal is not served), written from this project's callers only
 * (fun.pay.db.DbOrderInfo): the constraints of a model field's column, applied when its table is created.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** UNIQUE column. */
    boolean unique() default false;

    /** false: NOT NULL column. */
    boolean nullable() default true;

    /** An index on the column. */
    boolean index() default false;

    /** The column's DEFAULT (empty: none); it applies to rows saved while the field is null. */
    String defaultValue() default "";
}
