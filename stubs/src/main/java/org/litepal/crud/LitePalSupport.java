package org.litepal.crud;

import android.content.ContentValues;

/**
 * Replacement for LitePal's model base class (LitePal is not served), written from this project's callers only
 * (fun.pay.OrderPolling, fun.pay.db.DbOrderInfo). A model's fields are the columns of a table named after its class
 * (see {@link ModelTable}); only the fields that are not null are written.
 */
public class LitePalSupport {

    /**
     * Inserts this model as a new row; the new row's id goes into the model's {@code id} field, if it has one.
     *
     * @return false if the row could not be inserted (a constraint failed)
     */
    public boolean save() {
        ModelTable table = ModelTable.of(getClass());
        long id = table.database().insert(table.name, null, table.values(this));
        if (id == -1) {
            return false;
        }
        table.setId(this, id);
        return true;
    }

    /**
     * Writes the fields of this model that are not null into the row with the given id.
     *
     * @return the number of rows changed
     */
    public int update(long id) {
        ModelTable table = ModelTable.of(getClass());
        ContentValues values = table.values(this);
        if (values.size() == 0) {
            return 0;
        }
        return table.database().update(table.name, values, "id = ?", new String[]{String.valueOf(id)});
    }
}
