/*
 * Stand-in for the Bmob SDK's row base class (see cn.bmob.v3.Bmob). A subclass is a table named by
 * its simple class name; its fields (down to this class) are the columns, beside objectId,
 * createdAt and updatedAt. A write sends every non-null field, primitives always.
 */
package cn.bmob.v3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Rows are kept in a local SQLite table named after the subclass, unlike the Bmob SDK, which
 * stores them on its cloud backend over the network.
 */
public class BmobObject {
    private String objectId;
    private String createdAt;
    private String updatedAt;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /** Adds this object as a new row under the objectId it was set with, else a new one; the listener gets it. */
    public void save(final SaveListener<String> listener) {
        BmobException error = null;
        try {
            SQLiteDatabase db = Bmob.db();
            ensureTable(db, getClass());
            // The id is made here from a preset objectId or as ten hex digits from a random
            // number; in the Bmob SDK the server assigns new objectIds.
            String id = objectId != null ? objectId
                    : String.format(Locale.ROOT, "%010x", new Random().nextLong() & 0xffffffffffL);
            String now = now();
            ContentValues values = values(this);
            values.put("objectId", id);
            values.put("createdAt", now);
            values.put("updatedAt", now);
            db.insertOrThrow(quote(getClass().getSimpleName()), null, values);
            objectId = id;
            createdAt = now;
            updatedAt = now;
        } catch (BmobException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new BmobException(e);
        }
        final BmobException e = error;
        final String id = e == null ? objectId : null;
        // The row is already written on the calling thread before save returns, unlike the Bmob
        // SDK, which sends the request in the background; only the listener call is deferred to
        // the main thread.
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(id, e);
            }
        });
    }

    /** Writes this object's fields over the row with its own objectId. */
    public void update(UpdateListener listener) {
        update(objectId, listener);
    }

    /** Writes this object's non-null fields over the row with the given objectId. */
    public void update(String objectId, final UpdateListener listener) {
        BmobException error = null;
        try {
            SQLiteDatabase db = Bmob.db();
            String table = getClass().getSimpleName();
            if (!tableExists(db, table)) throw new BmobException(101, "table not found: " + table);
            ensureTable(db, getClass());
            ContentValues values = values(this);
            values.put("updatedAt", now());
            int n = objectId == null ? 0
                    : db.update(quote(table), values, "objectId = ?", new String[]{objectId});
            if (n == 0) throw new BmobException(101, "object not found for the objectId " + objectId);
        } catch (BmobException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new BmobException(e);
        }
        final BmobException e = error;
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(e);
            }
        });
    }

    // ---- the mapping between a subclass and its table, shared with BmobQuery ----

    static String quote(String name) {
        return "`" + name.replace("`", "``") + "`";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static boolean tableExists(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** The stored fields of a subclass: its own and its superclasses' below BmobObject. */
    static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != BmobObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || columnType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return null;
    }

    /** Creates the table of a subclass, or adds the columns of fields that it lacks. */
    static void ensureTable(SQLiteDatabase db, Class<?> cls) {
        String table = quote(cls.getSimpleName());
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table
                + " (objectId TEXT PRIMARY KEY, createdAt TEXT, updatedAt TEXT)");
        List<String> have = new ArrayList<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (c.moveToNext()) have.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
        } finally {
            c.close();
        }
        for (Field f : columns(cls)) {
            if (have.contains(f.getName().toLowerCase(Locale.ROOT))) continue;
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(f.getName()) + " " + columnType(f.getType()));
            have.add(f.getName().toLowerCase(Locale.ROOT));
        }
    }

    private static ContentValues values(BmobObject o) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : columns(o.getClass())) {
                Object x = f.get(o);
                if (x == null) continue;
                if (x instanceof String) v.put(f.getName(), (String) x);
                else if (x instanceof Boolean) v.put(f.getName(), (Boolean) x ? 1 : 0);
                else if (x instanceof Double || x instanceof Float) v.put(f.getName(), ((Number) x).doubleValue());
                else v.put(f.getName(), ((Number) x).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    /** Builds an object of the given subclass from the current row; columns without a field are skipped. */
    static <T> T fromRow(Cursor c, Class<T> cls) {
        try {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            T o = ctor.newInstance();
            List<Field> fields = columns(cls);
            for (int i = 0; i < c.getColumnCount(); i++) {
                String name = c.getColumnName(i);
                if (c.isNull(i)) continue;
                if (name.equals("objectId")) ((BmobObject) o).objectId = c.getString(i);
                else if (name.equals("createdAt")) ((BmobObject) o).createdAt = c.getString(i);
                else if (name.equals("updatedAt")) ((BmobObject) o).updatedAt = c.getString(i);
                else {
                    for (Field f : fields) {
                        if (f.getName().equalsIgnoreCase(name)) {
                            f.set(o, read(c, i, f.getType()));
                            break;
                        }
                    }
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + cls.getName(), e);
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == boolean.class || t == Boolean.class) return c.getLong(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }
}
