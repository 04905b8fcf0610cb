/*
 * Stand-in for the Bmob SDK's query (see cn.bmob.v3.Bmob), run on the local SQLite tables. The row
 * type is the type argument of the caller's listener. findObjects filters only by addWhereEqualTo,
 * order, setLimit and setSkip (setSQL doesn't apply to it); doSQLQuery runs the BQL as SQL with the
 * values of setPreparedParams bound as its parameters.
 */
package cn.bmob.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.SQLQueryListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BmobQuery<T> {
    private final List<String> where = new ArrayList<>();
    private final List<String> whereArgs = new ArrayList<>();
    private String order;
    /**
     * -1 stands for no limit, so a query without setLimit gets every matching row here, where
     * Bmob's cloud query returns 10 rows by default.
     */
    private int limit = -1;
    private int skip;
    private Object[] params;

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.add(BmobObject.quote(key) + " = ?");
        whereArgs.add(arg(value));
        return this;
    }

    /** Comma-separated keys; a leading '-' sorts that key from the highest down. */
    public BmobQuery<T> order(String keys) {
        order = keys;
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    /** Kept by the callers beside doSQLQuery, which takes the BQL itself; findObjects doesn't apply it. */
    public void setSQL(String bql) {
    }

    public void setPreparedParams(Object[] values) {
        params = values;
    }

    public void findObjects(final FindListener<T> listener) {
        List<T> rows = null;
        BmobException error = null;
        // The SQL runs on the calling thread and only the listener call is posted, so this method
        // returns after the query has run; the Bmob SDK sends its request in the background and
        // returns at once.
        try {
            Class<T> cls = rowType(listener, FindListener.class);
            StringBuilder q = new StringBuilder("SELECT * FROM ").append(BmobObject.quote(cls.getSimpleName()));
            if (!where.isEmpty()) q.append(" WHERE ").append(TextUtils.join(" AND ", where));
            if (order != null && !order.trim().isEmpty()) {
                String dir = null;
                q.append(" ORDER BY ");
                for (String key : order.split(",")) {
                    key = key.trim();
                    boolean desc = key.startsWith("-");
                    if (desc) key = key.substring(1);
                    if (dir == null) dir = desc ? " DESC" : " ASC";
                    q.append(BmobObject.quote(key)).append(desc ? " DESC, " : " ASC, ");
                }
                q.append("rowid").append(dir);
            }
            if (limit >= 0 || skip > 0) q.append(" LIMIT ").append(limit).append(" OFFSET ").append(skip);
            rows = run(cls, q.toString(), whereArgs.toArray(new String[0]));
        } catch (BmobException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new BmobException(e);
        }
        final List<T> list = rows;
        final BmobException e = error;
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(list, e);
            }
        });
    }

    public void doSQLQuery(String bql, final SQLQueryListener<T> listener) {
        BmobQueryResult<T> result = null;
        BmobException error = null;
        try {
            String[] args = new String[params == null ? 0 : params.length];
            for (int i = 0; i < args.length; i++) args[i] = arg(params[i]);
            result = new BmobQueryResult<>(run(rowType(listener, SQLQueryListener.class), bql, args));
        } catch (BmobException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new BmobException(e);
        }
        final BmobQueryResult<T> r = result;
        final BmobException e = error;
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(r, e);
            }
        });
    }

    public void getObject(String objectId, final QueryListener<T> listener) {
        T row = null;
        BmobException error = null;
        try {
            Class<T> cls = rowType(listener, QueryListener.class);
            List<T> rows = run(cls, "SELECT * FROM " + BmobObject.quote(cls.getSimpleName())
                    + " WHERE objectId = ?", new String[]{objectId});
            if (rows.isEmpty()) throw new BmobException(101, "object not found for the objectId " + objectId);
            row = rows.get(0);
        } catch (BmobException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new BmobException(e);
        }
        final T o = row;
        final BmobException e = error;
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(o, e);
            }
        });
    }

    private static <T> List<T> run(Class<T> cls, String query, String[] args) throws BmobException {
        SQLiteDatabase db = Bmob.db();
        String table = cls.getSimpleName();
        if (!BmobObject.tableExists(db, table)) throw new BmobException(101, "table not found: " + table);
        BmobObject.ensureTable(db, cls);
        List<T> rows = new ArrayList<>();
        Cursor c = db.rawQuery(query, args);
        try {
            while (c.moveToNext()) rows.add(BmobObject.fromRow(c, cls));
        } finally {
            c.close();
        }
        return rows;
    }

    /** A bound value as SQLite compares it with the stored column: booleans are stored as 1 and 0. */
    private static String arg(Object v) {
        if (v instanceof Boolean) return (Boolean) v ? "1" : "0";
        if (v == null) throw new IllegalArgumentException("a null value can't be bound");
        return String.valueOf(v);
    }

    /** The row class, read from the type argument of the caller's listener subclass. */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> rowType(Object listener, Class<?> base) throws BmobException {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class && BmobObject.class.isAssignableFrom((Class<?>) arg)) return (Class<T>) arg;
            }
        }
        throw new BmobException(9015, "the row type of " + listener.getClass().getName() + " is unknown");
    }
}
