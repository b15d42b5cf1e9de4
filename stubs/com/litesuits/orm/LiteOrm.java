// Replaces LiteOrm (com.litesuits.orm): keeps plain objects in an Android SQLite database, one table per class, created on first use, one column per field.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Columns are the class's own non-static String, int and long fields. Rows are keyed by rowid,
 * which is remembered for each object that was inserted or read through this instance (a
 * WeakHashMap, so per object as long as the entity class keeps Object's equals and hashCode).
 */
public class LiteOrm {

    private final SQLiteDatabase db;
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Map<Object, Long> rowids = new WeakHashMap<>();

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * No related objects are followed here: unlike LiteOrm's cascade instance, which also saves
     * and loads mapped relations, only an entity's own columns are stored.
     */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /** Adds a new row; returns its key, or -1 on failure. */
    public synchronized long insert(Object entity) {
        Table table = table(entity.getClass());
        long row = db.insert(table.name, null, table.values(entity));
        if (row != -1) {
            rowids.put(entity, row);
        }
        return row;
    }

    /** Replaces the entity's row if it has one, else inserts it. */
    public synchronized long save(Object entity) {
        Long key = rowids.get(entity);
        if (key != null && update(entity) > 0) {
            return key;
        }
        return insert(entity);
    }

    /** Writes the entity's fields to its row; returns the number of rows changed. */
    public synchronized int update(Object entity) {
        // Rows are found only through the remembered rowid, so an entity that this instance never
        // inserted or queried gets 0 and no write, even if it matches a stored row; LiteOrm
        // locates the row by the entity's @PrimaryKey field instead.
        Long key = rowids.get(entity);
        if (key == null) {
            return 0;
        }
        Table table = table(entity.getClass());
        return db.update(table.name, table.values(entity), "rowid = ?", new String[]{key.toString()});
    }

    public synchronized int delete(Object entity) {
        Long key = rowids.remove(entity);
        if (key == null) {
            return 0;
        }
        return db.delete(table(entity.getClass()).name, "rowid = ?", new String[]{key.toString()});
    }

    public synchronized int delete(WhereBuilder where) {
        return db.delete(table(where.getTableClass()).name, where.getWhere(), args(where.getWhereArgs()));
    }

    public synchronized <T> ArrayList<T> query(Class<T> cls) {
        return query(new QueryBuilder<>(cls));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Table table = table(builder.getQueryClass());
        StringBuilder sql = new StringBuilder("SELECT rowid");
        for (Field f : table.fields) {
            sql.append(", \"").append(f.getName()).append('"');
        }
        sql.append(" FROM ").append(table.name);
        if (builder.getWhere() != null) {
            sql.append(" WHERE ").append(builder.getWhere());
        }
        ArrayList<T> list = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql.toString(), args(builder.getWhereArgs()))) {
            while (c.moveToNext()) {
                T entity = builder.getQueryClass().cast(table.read(c));
                rowids.put(entity, c.getLong(0));
                list.add(entity);
            }
        }
        return list;
    }

    private static String[] args(Object[] values) {
        if (values == null) {
            return null;
        }
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = values[i] == null ? null : values[i].toString();
        }
        return args;
    }

    private Table table(Class<?> cls) {
        Table table = tables.get(cls);
        if (table == null) {
            table = new Table(cls);
            db.execSQL(table.createSql());
            tables.put(cls, table);
        }
        return table;
    }

    private static final class Table {
        final String name;
        final List<Field> fields = new ArrayList<>();
        final Constructor<?> constructor;

        Table(Class<?> cls) {
            name = '"' + cls.getSimpleName() + '"';
            for (Field f : cls.getDeclaredFields()) {
                // Only String, int and long fields become columns, each named after its field;
                // LiteOrm also maps types such as boolean and double and honours its @Column and
                // @Ignore annotations, which are not read here.
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
            try {
                constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(cls + " needs a no-argument constructor", e);
            }
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
            }
            return sql.append(')').toString();
        }

        ContentValues values(Object entity) {
            ContentValues v = new ContentValues();
            try {
                for (Field f : fields) {
                    String col = f.getName();
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        v.put(col, (String) f.get(entity));
                    } else if (t == int.class) {
                        v.put(col, f.getInt(entity));
                    } else {
                        v.put(col, f.getLong(entity));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return v;
        }

        /** Column 0 of the cursor is the rowid; the fields follow in order. */
        Object read(Cursor c) {
            try {
                Object entity = constructor.newInstance();
                for (int i = 0; i < fields.size(); i++) {
                    Field f = fields.get(i);
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(entity, c.getString(i + 1));
                    } else if (t == int.class) {
                        f.setInt(entity, c.getInt(i + 1));
                    } else {
                        f.setLong(entity, c.getLong(i + 1));
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private static String sqlType(Class<?> t) {
            if (t == String.class) {
                return "TEXT";
            }
            if (t == int.class || t == long.class) {
                return "INTEGER";
            }
            return null;
        }
    }
}
