/* Stand-in for the Bmob SDK's SaveListener (see cn.bmob.v3.Bmob): gets the objectId of a saved row, once, on the main thread. */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {
    public abstract void done(T objectId, BmobException e);
}
