/*
 * Logs the user into factory mode with an ID and password checked against Bmob's CjmsTable. On
 * submit, it queries the table by cjId. If the password matches, it caches the ID and password in
 * the default SharedPreferences, sets FactoryModeActivity's static cjId, cjcj and sdhfccPassword,
 * starts that activity, and increments the row's SuccessTimes with a read followed by an update.
 * If the query itself fails, it checks the input against the cached pair from the last online
 * login instead. That offline path starts the activity without setting the statics or counting the
 * login, so the statics keep whatever values they held before.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.SQLQueryListener;
import cn.bmob.v3.listener.UpdateListener;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.FactoryModeActivity;
import com.telvirex.app.bean.CjmsTable;

import java.util.List;

public class FactoryModePopup extends CenterPopupView {

    private Context context;

    public FactoryModePopup(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate() {

        super.onCreate();
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



        findViewById(R.id.submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {




                // Both fields are read at click time.
                TextView viewId = findViewById(R.id.id);
                TextView viewPasswd = findViewById(R.id.passwd);

                String id = viewId.getText().toString();
                String passwd = viewPasswd.getText().toString();

                BmobQuery<CjmsTable> bmobQuery = new BmobQuery<>();
                String sql = "select * from CjmsTable where cjId = ?";
                bmobQuery.setSQL(sql);
                // The ID is bound as a prepared parameter. The query is sent even when the ID is
                // empty, because the empty check runs only in the callback.
                bmobQuery.setPreparedParams(new Object[]{id});
                bmobQuery.doSQLQuery(sql, new SQLQueryListener<CjmsTable>() {

                    @Override
                    public void done(BmobQueryResult<CjmsTable> bmobQueryResult, BmobException e) {
                        if (e == null) {
                            List<CjmsTable> iscjmsTable = bmobQueryResult.getResults();
                            if (iscjmsTable != null && iscjmsTable.size() > 0) {
                                // These "0" defaults are always overwritten, because the branch
                                // needs at least one row. If several rows share the ID, the last
                                // row's values are used.
                                Boolean cjcj = false;
                                String sdhfccPwd = "0";
                                String CjPwd = "0";
                                String cjobjId = "0";
                                for (CjmsTable cjmsTable : iscjmsTable) {
                                        CjPwd = cjmsTable.getCjPassword();
                                        cjobjId = cjmsTable.getObjectId();
                                        cjcj = cjmsTable.getCjcj();
                                        sdhfccPwd = cjmsTable.getsdhfccszPassword();
                                }

                                // Empty fields are reported only after a successful query with
                                // rows. An empty ID usually matches no row, so the user sees the
                                // "id or password wrong" toast instead.
                                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(passwd)) {
                                    ToastUtils.showLong("ID和密码不能为空");
                                } else {
                                    if (passwd.equals(CjPwd)) {
                                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                                        SharedPreferences.Editor editor = pref.edit();
                                        // The cache is written only after an online match; the
                                        // offline branch below relies on it.
                                        editor.putString("cjmodePwd",CjPwd);
                                        editor.putString("cjmodeId",id);
                                        // apply() writes to disk asynchronously and does not block
                                        // the UI thread.
                                        editor.apply();
                                        // These statics are set before the activity starts because
                                        // FactoryModeActivity and DeepRestoreFactoryPopup read
                                        // them: cjId is saved with each deep-restore record and
                                        // sdhfccPassword guards that action.
                                        FactoryModeActivity.cjId = id;
                                        FactoryModeActivity.cjcj = cjcj;

                                        FactoryModeActivity.sdhfccPassword = sdhfccPwd;
                                        Intent intent = new Intent(getContext(), FactoryModeActivity.class);
                                        getContext().startActivity(intent);
                                        // The login count runs on its own async calls, so
                                        // dismissing the popup right after does not stop it.
                                        queryBmobsuccessTimes(cjobjId);
                                        dismiss();
                                    } else {
                                        ToastUtils.showLong("密码错误");

                                    }
                                }

                            } else {

                                // No CjmsTable row has this ID.
                                Toast.makeText(getContext(), "id或密码错误", Toast.LENGTH_LONG).show();

                            }

                        } else {

                                // 查询失败时使用本地缓存的厂家密码校验
                                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                                // Both cached values are null until one online login has
                                // succeeded. Since equals(null) is false, a first login with no
                                // network always gets the wrong-password toast.
                                String CjPwd = pref.getString("cjmodePwd", null);
                                String cachedId = pref.getString("cjmodeId", null);

                                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(passwd)) {
                                    ToastUtils.showLong("ID和密码不能为空");
                                } else {
                                    // Only the cached ID and password are compared here; cjcj and
                                    // sdhfccPassword are not set on this path.
                                    if (id.equals(cachedId) && passwd.equals(CjPwd)) {
                                        Intent intent = new Intent(getContext(), FactoryModeActivity.class);
                                        getContext().startActivity(intent);
                                        dismiss();
                                    } else {
                                        ToastUtils.showLong("密码错误");

                                    }
                                }

                        }

                    }
                });


            }

        });
    }
    /**
     * Fetches the row by objectId to read its current SuccessTimes, then passes that value on to
     * be incremented. The read and the write are separate requests, so two logins at the same
     * moment can both read the same count.
     */
    private void queryBmobsuccessTimes(String cjobjId) {

        BmobQuery<CjmsTable> bmobQuery_cjid = new BmobQuery<>();

        bmobQuery_cjid.getObject(cjobjId, new QueryListener<CjmsTable>() {
            @Override
            public void done(CjmsTable object, BmobException e) {
                if (e == null) {

                    // A missing count is treated as 0, so the first successful login writes 1.
                    if ( object.getSuccessTimes() != null){
                        Integer successTimes = object.getSuccessTimes();
                        updateBmobsuccessTimes(successTimes,cjobjId);
                    }else{
                        Integer successTimes = 0;
                        updateBmobsuccessTimes(successTimes,cjobjId);
                    }

                } else {
                    // Only the read failing shows a toast; a failed update is not reported.
                    Toast.makeText(getContext(), "查询失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds a new CjmsTable holding only the SuccessTimes field and updates the existing row by
     * objectId, so the row's other columns are not sent. For example, a read count of 4 is stored
     * as 5.
     */
    private void updateBmobsuccessTimes(Integer successTimes,String cjobjId) {

        CjmsTable newcjCjmsTable = new CjmsTable();
        // The Integer is unboxed here; both callers pass a non-null value.
        successTimes = successTimes + 1;
        newcjCjmsTable.setSuccessTimes(successTimes);
        // The update result is ignored because the listener body is empty.
        newcjCjmsTable.update(cjobjId, new UpdateListener() {
            @Override
            public void done(BmobException e) {

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.factory_mode_popup;
    }

}
