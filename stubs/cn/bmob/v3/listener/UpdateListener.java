/* Stand-in for the Bmob SDK's UpdateListener (see cn.bmob.v3.Bmob): gets the end of an update, once, on the main thread. */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {
    public abstract void done(BmobException e);
}
