package org.litepal;

import android.content.Context;
import android.database.Cursor;

import org.litepal.crud.ModelTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement for LitePal's entry point (LitePal is not served), written from this project's callers only
 * (AbstractSySDKFactory, fun.pay.OrderPolling): an SQLite database of model tables (see {@link ModelTable}),
 * queried as {@code where("a = ? and b > ?", a, b).order("b").find(Model.class)}.
 */
public class LitePal {

    public static void initialize(Context context) {
        ModelTable.initialize(context);
    }

    /**
     * @param conditions the WHERE clause, then the values of its {@code ?} in order
     */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static final class Query {
        private final String[] conditions;
        private String order;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        /** @param order the ORDER BY clause */
        public Query order(String order) {
            this.order = order;
            return this;
        }

        public <T> List<T> find(Class<T> type) {
            return query(type, null);
        }

        /** @return the first matching row, or null */
        public <T> T findFirst(Class<T> type) {
            List<T> rows = query(type, "1");
            return rows.isEmpty() ? null : rows.get(0);
        }

        private <T> List<T> query(Class<T> type, String limit) {
            ModelTable table = ModelTable.of(type);
            String selection = conditions.length == 0 ? null : conditions[0];
            String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = table.database().query(table.name, null, selection, args, null, null, order, limit)) {
                while (cursor.moveToNext()) {
                    rows.add(table.read(cursor, type));
                }
            }
            return rows;
        }
    }
}
