/*
 * Rejects a field of any type whose value is null; an empty string or an empty list passes.
 */
package com.torritor.android.lib.util.verify;

import java.lang.reflect.Field;

public class NotNullVerifyFilter implements VerifyFilter<NotNull, Object> {

    @Override
    public void verify(Field field, NotNull annotation, Object value) throws VerifyException {

        if (value == null) {
            throw new VerifyException();
        }
    }
}
