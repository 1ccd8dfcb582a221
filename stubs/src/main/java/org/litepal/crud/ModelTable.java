package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the LitePal replacement (LitePal is not served), written from this project's callers only: the SQLite table
 * of a model class, created the first time the class is used. The table is named after the class; its columns are the
 * class's fields (Integer, Long, Double, String, Date as milliseconds) under their field names, with the
 * {@link Column} constraints, plus {@code id INTEGER PRIMARY KEY}, which the model's {@code id} field mirrors if it
 * has one (read back by queries, set by {@link LitePalSupport#save()}).
 */
public final class ModelTable {

    private static final String DATABASE = "litepal.db";
    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<>();
    private static SQLiteOpenHelper helper;

    public final String name;
    /** Columns by name, "id" included when the model has that field. */
    private final Map<String, Field> fields = new LinkedHashMap<>();

    private ModelTable(Class<?> type) {
        this.name = type.getSimpleName();
        for (Class<?> c = type; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                }
            }
        }
    }

    /** Opens the database in the app's storage; the tables are created later, when used. */
    public static synchronized void initialize(Context context) {
        TABLES.clear();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The table of a model class, created in the database if it is not there yet. */
    public static synchronized ModelTable of(Class<?> type) {
        ModelTable table = TABLES.get(type);
        if (table == null) {
            table = new ModelTable(type);
            table.create();
            TABLES.put(type, table);
        }
        return table;
    }

    public SQLiteDatabase database() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }

    private void create() {
        SQLiteDatabase db = database();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (id INTEGER PRIMARY KEY");
        for (Field field : fields.values()) {
            if (field.getName().equals("id")) {
                continue;
            }
            sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                if (column.unique()) {
                    sql.append(" UNIQUE");
                }
                if (!column.nullable()) {
                    sql.append(" NOT NULL");
                }
                if (!column.defaultValue().isEmpty()) {
                    sql.append(" DEFAULT ").append(DatabaseUtils.sqlEscapeString(column.defaultValue()));
                }
            }
        }
        db.execSQL(sql.append(')').toString());
        for (Field field : fields.values()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null && column.index()) {
                db.execSQL("CREATE INDEX IF NOT EXISTS " + name + "_" + field.getName()
                        + " ON " + name + " (\"" + field.getName() + "\")");
            }
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == Integer.class || type == Long.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == Double.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        throw new IllegalArgumentException("unsupported model field type " + type.getName());
    }

    /** The model's fields that are not null, the id left out. */
    ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        for (Field field : fields.values()) {
            Object value = get(field, model);
            if (value == null || field.getName().equals("id")) {
                continue;
            }
            String column = field.getName();
            if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else {
                values.put(column, (String) value);
            }
        }
        return values;
    }

    void setId(Object model, long id) {
        Field field = fields.get("id");
        if (field != null) {
            Object value = field.getType() == Integer.class ? (Object) (int) id : (Object) id;
            set(field, model, value);
        }
    }

    /** A new model (of this table's class) holding the cursor's current row. */
    public <T> T read(Cursor cursor, Class<T> modelType) {
        T model;
        try {
            Constructor<T> constructor = modelType.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelType.getName(), e);
        }
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            Field field = fields.get(cursor.getColumnName(i));
            if (field == null || cursor.isNull(i)) {
                continue;
            }
            Class<?> t = field.getType();
            Object value;
            if (t == Integer.class) {
                value = cursor.getInt(i);
            } else if (t == Long.class) {
                value = cursor.getLong(i);
            } else if (t == Double.class) {
                value = cursor.getDouble(i);
            } else if (t == Date.class) {
                value = new Date(cursor.getLong(i));
            } else {
                value = cursor.getString(i);
            }
            set(field, model, value);
        }
        return model;
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
