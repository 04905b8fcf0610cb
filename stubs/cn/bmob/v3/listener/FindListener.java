/* Stand-in for the Bmob SDK's FindListener (see cn.bmob.v3.Bmob): gets the rows that findObjects found, once, on the main thread. */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

import java.util.List;

public abstract class FindListener<T> {
    public abstract void done(List<T> list, BmobException e);
}
