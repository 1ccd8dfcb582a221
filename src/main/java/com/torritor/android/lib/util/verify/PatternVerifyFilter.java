package com.torritor.android.lib.util.verify;

import java.lang.reflect.Field;

public class PatternVerifyFilter implements VerifyFilter<Pattern, String> {

    @Override
    public void verify(Field field, Pattern annotation, String o) throws VerifyException {

        if (o == null) {
            return;
        }

        if (!java.util.regex.Pattern.compile(annotation.value()).matcher(o).matches()) {
            throw new VerifyException();
        }

    }
}
