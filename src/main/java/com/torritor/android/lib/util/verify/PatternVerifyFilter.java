/*
 * Rejects a non-null String unless the regex in Pattern.value() matches all of it, so \d+ rejects
 * "12a"; a null field passes.
 */
package com.torritor.android.lib.util.verify;

import java.lang.reflect.Field;

public class PatternVerifyFilter implements VerifyFilter<Pattern, String> {

    @Override
    public void verify(Field field, Pattern annotation, String value) throws VerifyException {

        if (value == null) {
            return;
        }

        if (!java.util.regex.Pattern.compile(annotation.value()).matcher(value).matches()) {
            throw new VerifyException();
        }

    }
}
