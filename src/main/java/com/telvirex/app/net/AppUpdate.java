/*
 * Bmob row type holding a version code; App_Update fetches that value from one fixed AppUpdate
 * record and stores it in the static password field.
 */
package com.telvirex.app.net;

import com.blankj.utilcode.util.ToastUtils;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

public class AppUpdate extends BmobObject {

	public String VersionCode;
    public static  String password;

    public  String getVersionCode() {
        return VersionCode;
    }


	@Override
	public String toString(){
		return getVersionCode();
	}

	public void App_Update()
	{
		BmobQuery<AppUpdate> query = new BmobQuery<>();
		query.setSQL("SELECT VersionCode FROM AppUpdate "+"WHERE objectId='4cbd8ff426'");
		query.findObjects(new FindListener<AppUpdate>() {
			@Override
			public void done(List<AppUpdate> list, BmobException e) {
				if (e == null) {
					System.out.println("VersionCode  " + list.get(0));
					// The value arrives asynchronously in a static field, so readers see null
					// until this callback has run; an empty result list would throw here.
					password = list.get(0).toString();
				}else{
					System.out.println("devlog***obj=error");
					ToastUtils.showLong("网络未连接,请关闭此弹窗并重新输入密码");
				}
			}
		});
	}
}
