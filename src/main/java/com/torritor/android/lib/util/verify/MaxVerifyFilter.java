/*
 * Rejects a Number field whose doubleValue() is above Max.value(); a value equal to the bound
 * passes, and a null field is skipped.
 */
package com.torritor.android.lib.util.verify;

import java.lang.reflect.Field;

public class MaxVerifyFilter implements VerifyFilter<Max, Number> {

    @Override
    public void verify(Field field, Max annotation, Number value) throws VerifyException {

        if (value == null) {
            return;
        }

        if (value.doubleValue() > annotation.value()) {
            throw new VerifyException();
        }
    }
}
