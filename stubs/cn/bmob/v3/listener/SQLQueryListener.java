/* Stand-in for the Bmob SDK's SQLQueryListener (see cn.bmob.v3.Bmob): gets the rows that doSQLQuery found, once, on the main thread. */
package cn.bmob.v3.listener;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;

public abstract class SQLQueryListener<T> {
    public abstract void done(BmobQueryResult<T> result, BmobException e);
}
