/*
 * Rejects a String field that is null or exactly ""; a string of only spaces, such as " ", passes.
 */
package com.torritor.android.lib.util.verify;

import java.lang.reflect.Field;

public class NotBlankVerifyFilter implements VerifyFilter<NotBlank, String> {

    @Override
    public void verify(Field field, NotBlank annotation, String value) throws VerifyException {

        if (value == null || "".equals(value)) {
            throw new VerifyException();
        }
    }
}
