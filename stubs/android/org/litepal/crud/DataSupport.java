/*
 * Stand-in for LitePal's DataSupport (not served): the base class of the app's beans, which
 * stores them in Android's SQLite (the database of Connector).
 *
 * Each bean class has its own table, named after the class in lower case, made on first use. Its
 * key column "id" is an auto-increment integer; a bean field named id of an integer type holds
 * that key (an id field of another type is not stored). Every other field of the bean and of its
 * superclasses below DataSupport that is not static or transient and is a number, boolean,
 * character, String or Date is one column; fields of other types are not stored. Values always go
 * to SQLite as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataSupport {

    private static final String KEY = "id";

    /** The row of this bean, 0 while it is not saved. */
    private transient long baseObjId;

    /** Inserts the bean, or updates its row when it was saved or loaded before. */
    public boolean save() {
        SQLiteDatabase db = table(getClass());
        ContentValues values = new ContentValues();
        for (Field field : columns(getClass())) {
            put(values, field, this);
        }
        String table = tableName(getClass());
        if (baseObjId > 0) {
            return db.update(table, values, KEY + " = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        Field idField = idField(getClass());
        if (idField != null) {
            setNumber(idField, this, id);
        }
        return true;
    }

    /** Every saved bean of the class, in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        SQLiteDatabase db = table(modelClass);
        List<T> result = new ArrayList<>();
        List<Field> columns = columns(modelClass);
        Field idField = idField(modelClass);
        Cursor cursor = db.query(tableName(modelClass), null, null, null, null, null, KEY);
        try {
            while (cursor.moveToNext()) {
                T bean = newInstance(modelClass);
                for (Field field : columns) {
                    read(cursor, cursor.getColumnIndex(columnName(field)), field, bean);
                }
                long id = cursor.getLong(cursor.getColumnIndex(KEY));
                ((DataSupport) bean).baseObjId = id;
                if (idField != null) {
                    setNumber(idField, bean, id);
                }
                result.add(bean);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Deletes every saved bean of the class; returns how many rows went. */
    public static int deleteAll(Class<?> modelClass) {
        SQLiteDatabase db = table(modelClass);
        return db.delete(tableName(modelClass), "1", null);
    }

    private static String tableName(Class<?> c) {
        return c.getSimpleName().toLowerCase(Locale.US);
    }

    private static String columnName(Field field) {
        return field.getName().toLowerCase(Locale.US);
    }

    /** The database, with the class's table made if it is not there yet. */
    private static SQLiteDatabase table(Class<?> c) {
        SQLiteDatabase db = Connector.getDatabase();
        // An existing table is kept as it is, so a field added to a bean later gets no column and
        // saving it then fails. LitePal instead makes its tables from the classes listed in
        // litepal.xml and upgrades them when the version there goes up.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(tableName(c)).append(" (").append(KEY).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(c)) {
            sql.append(", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
        }
        sql.append(')');
        db.execSQL(sql.toString());
        return db;
    }

    private static List<Field> columns(Class<?> c) {
        List<Field> result = new ArrayList<>();
        for (Class<?> k = c; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || KEY.equalsIgnoreCase(field.getName()) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    private static Field idField(Class<?> c) {
        for (Class<?> k = c; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                Class<?> t = field.getType();
                if (KEY.equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())
                        && (t == int.class || t == Integer.class || t == long.class || t == Long.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static void put(ContentValues values, Field field, Object bean) {
        String col = columnName(field);
        Object v;
        try {
            v = field.get(bean);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (v == null) {
            values.putNull(col);
        } else if (v instanceof Boolean) {
            values.put(col, (Boolean) v ? 1 : 0);
        } else if (v instanceof Date) {
            values.put(col, ((Date) v).getTime());
        } else if (v instanceof Character) {
            values.put(col, v.toString());
        } else if (v instanceof Double || v instanceof Float) {
            values.put(col, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(col, ((Number) v).longValue());
        } else {
            values.put(col, (String) v);
        }
    }

    private static void read(Cursor cursor, int index, Field field, Object bean) {
        Class<?> t = field.getType();
        if (index < 0 || (cursor.isNull(index) && !t.isPrimitive())) {
            return;
        }
        Object v;
        if (t == int.class || t == Integer.class) {
            v = cursor.getInt(index);
        } else if (t == long.class || t == Long.class) {
            v = cursor.getLong(index);
        } else if (t == short.class || t == Short.class) {
            v = cursor.getShort(index);
        } else if (t == byte.class || t == Byte.class) {
            v = (byte) cursor.getInt(index);
        } else if (t == boolean.class || t == Boolean.class) {
            v = cursor.getInt(index) != 0;
        } else if (t == float.class || t == Float.class) {
            v = cursor.getFloat(index);
        } else if (t == double.class || t == Double.class) {
            v = cursor.getDouble(index);
        } else if (t == Date.class) {
            v = new Date(cursor.getLong(index));
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            v = s == null || s.isEmpty() ? '\0' : s.charAt(0);
        } else {
            v = cursor.getString(index);
        }
        try {
            field.set(bean, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void setNumber(Field field, Object bean, long id) {
        try {
            Class<?> t = field.getType();
            if (t == int.class || t == Integer.class) {
                field.set(bean, (int) id);
            } else {
                field.set(bean, id);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** A new bean: through its no-argument constructor, else the shortest one given default values. */
    private static <T> T newInstance(Class<T> c) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> ctor : c.getDeclaredConstructors()) {
                if (best == null || ctor.getParameterTypes().length < best.getParameterTypes().length) {
                    best = ctor;
                }
            }
            best.setAccessible(true);
            Class<?>[] types = best.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = defaultValue(types[i]);
            }
            return c.cast(best.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object defaultValue(Class<?> t) {
        if (t == boolean.class) {
            return false;
        }
        if (t == char.class) {
            return '\0';
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        if (t == short.class) {
            return (short) 0;
        }
        if (t == int.class) {
            return 0;
        }
        if (t == long.class) {
            return 0L;
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == double.class) {
            return 0d;
        }
        return null;
    }
}
