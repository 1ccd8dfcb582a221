/*
 * Rejects a Collection field whose size() is 0; a null collection passes, so pair it with NotNull
 * when the field must also be present.
 */
package com.torritor.android.lib.util.verify;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * 列表非空验证
 *
 */
public class NotEmptyVerifyFilter implements VerifyFilter<NotEmpty, Collection> {

    @Override
    public void verify(Field field, NotEmpty annotation, Collection collection) throws VerifyException {


        if (collection == null) {
            return;
        }

        if (collection.size() == 0) {
            throw new VerifyException();
        }

    }
}
