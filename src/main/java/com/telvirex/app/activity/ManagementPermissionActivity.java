/*
 * Lists customer device records for the agent name saved in shared preferences, and lets the user
 * switch each record's authorization on or off. Every edit in the company or phone search field,
 * the initial initView, a pull-to-refresh and a successful authorization update all call
 * refreshList. refreshList runs an asynchronous Bmob query and filters the rows on the client. A
 * generation counter ensures that only the newest query's results replace the ListView adapter.
 * Tapping a row's switch icon opens a confirmation dialog, which writes the inverted flag back
 * through CjmsMac.update and then refreshes again. EventBus registration is tied to onResume and
 * onStop.
 */
package com.telvirex.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.firmware.CjmsMac;
import com.telvirex.app.popup.ScanPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagementPermissionActivity extends BaseActivity {
    /**
     * Bound by the generated ManagementPermissionActivity_ViewBinding, which also routes clicks to
     * onIvBackClicked.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Company search field; its trimmed text is used as a prefix filter on each record's company
     * name.
     */
    @BindView(R.id.compayname)
    AutoCompleteTextView compayname;

    /**
     * Phone search field; its trimmed text is used as a prefix filter on each record's telephone
     * number.
     */
    @BindView(R.id.telayname)
    AutoCompleteTextView telayname;

    private ScanPopup mPopup;

    String sxcompany="";
    String sxtel = "";
    /**
     * Incremented by each refreshList call and captured by that call's callback; a callback whose
     * captured value no longer matches belongs to an older query and shows nothing.
     */
    private int queryGeneration;

     //监听搜索框是否输入文字
    private final TextWatcher commonWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every character typed or deleted in either search field starts a new server query;
            // the generation check in refreshList drops earlier responses.
            refreshList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

        // This relies on super.onCreate having already bound compayname and telayname, since they
        // are used immediately.
        compayname.addTextChangedListener(commonWatcher);
        telayname.addTextChangedListener(commonWatcher);

        SwipeRefreshLayout mSwipeRefreshLayout;
        RecyclerView mRecyclerView;

        mSwipeRefreshLayout =  findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);

        // The refresh waits 1000 ms before querying and then hides the spinner at once, so the
        // spinner stops before the asynchronous results arrive.
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
            refreshList();
            mSwipeRefreshLayout.setRefreshing(false);

         }, 1000));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                 android.R.color.holo_red_light);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check keeps repeated onResume calls from registering twice; onStop
        // undoes this, so events are received only between onResume and onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        // Back is wired both here and through @OnClick; either path just finishes the activity.
        ivBack.setOnClickListener(view -> finish());
        refreshList();
    }

    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_management_permission;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String key = event.getKey();
        // Only the key "0x11" is recognized; it only prints a log line and leaves the UI
        // unchanged.
        if (StringUtils.equals("0x11", key)){
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }
    }
    /**
     * Row data for the list, copied from one CjmsMac record; imgonoff holds the authorization
     * state that decides the on/off icon.
     */
    public  class ItemModel {
        private boolean imgonoff;

        private String objid;
        private  String andid;
        private  String comyname;

        private  String name;
        private  String tel;

        /**
         * The Boolean argument is unboxed into the primitive imgonoff field.
         */
        public ItemModel(String objid,String andid, String comyname, String name, String tel, Boolean imgonoff) {
            this.objid = objid;

            this.andid = andid;
            this.comyname = comyname;
            this.name = name;
            this.tel = tel;
            this.imgonoff = imgonoff;
        }
        public String getandid(){
            return andid;
        }
        public String getcomyname(){
            return comyname;
        }
        public  String getname(){
            return name;
        }
        public  String gettel(){
            return tel;
        }
        public  Boolean getimgonoff(){
            return imgonoff;
        }
        /**
         * Private, yet the enclosing activity can still call it because ItemModel is a nested
         * class; the adapter's click handler uses it to get the record ID.
         */
        private String getobjid(){
            return objid;
        }
        public  void setandid(String andid){
            this.andid = andid;
        }

         public  void setcomyname(String comyname){
            this.comyname = comyname;
        }
        public  void setname(String name){
            this.name = name;
        }
         public  void settel(String tel){
            this.tel = tel;
        }
        public  void setimgonoff(Boolean imgonoff){
            this.imgonoff = imgonoff;
        }
    }

    /**
     * Only objid and the current state decide the update; the new value is always the inverse of
     * getimgonoff.
     */
    private void showConfirmDialog(String objid, String androidId, Boolean getimgonoff) {
         new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getResources().getString(R.string.dialog1)).setContentText("确定更改授权")
        .setCancelText(getResources().getString(R.string.dialog3)).setConfirmText(getResources().getString(R.string.dialog4)).showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
             @Override
             public void onClick(SweetAlertDialog p0) {
                 p0.cancel();
             }
         }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
             @Override
             public void onClick(SweetAlertDialog p0) {

                 // 切换该记录的授权状态
                 if(getimgonoff){
                      // A new CjmsMac carrying only the authorization flag is sent to
                      // update(objid); the two branches differ only in their toast texts.
                      CjmsMac mac = new CjmsMac();
                      mac.setAuthorization(!getimgonoff);
                      mac.update(objid, new UpdateListener() {
                         @Override
                         public void done(BmobException e) {
                             if (e == null) {
                                  Toast.makeText(getApplicationContext(), "关闭授权成功", Toast.LENGTH_SHORT).show();
                                 // Refreshing after a successful write reloads the list so the
                                 // row's icon shows the new state.
                                 refreshList();
                 } else {

                                  Toast.makeText(getApplicationContext(), "关闭授权失败", Toast.LENGTH_SHORT).show();
                              }

                         }
                     });


                 }else {
                      CjmsMac mac = new CjmsMac();
                      mac.setAuthorization(!getimgonoff);
                      mac.update(objid, new UpdateListener() {
                         @Override
                         public void done(BmobException e) {
                              if (e == null) {
                                 Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                                 refreshList();
                 } else {

                                  //数据库写入报错
                                  Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                 }

                         }
                     });

                 }

                  // The dialog closes as soon as the update is sent, without waiting for the
                  // server callback.
                  p0.cancel();
             }
         }).show();
    }

    private void refreshList() {
        final String company ;
        final String tel ;
        company = compayname.getText().toString().trim();
        tel = telayname.getText().toString().trim();
        // Example: typing "A" and then "Ac" gives generations 1 and 2; if the reply for 1 arrives
        // last, its generation no longer matches and it is discarded.
        final int generation = ++queryGeneration;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        // The saved agent name scopes the query; "FFFFFF" is used when no agent name has been
        // stored.
        String agenname= sp.getString("agnname", "FFFFFF");

        //查询并显示
        BmobQuery<CjmsMac> bmobQuery = new BmobQuery<>();
        String bql = "select * from CjmsMac where AgenName = ?";
        bmobQuery.setSQL(bql);
        // Newest records come first, and at most 500 are fetched, so the filters below only see
        // those 500.
        bmobQuery.order("-createdAt");
        bmobQuery.setLimit(500);
        // 按代理商名称筛选
        bmobQuery.addWhereEqualTo("AgenName", agenname);

        bmobQuery.findObjects(new FindListener<CjmsMac>() {
            @Override
            public void done(List<CjmsMac> list, BmobException e) {
                // The ListView is looked up on each callback; the adapter is replaced as a whole
                // rather than updated.
                ListView ListViewTest = findViewById(R.id.bt_list_view);
                if (e == null) {
                    // A null or empty result skips everything below, including the adapter swap,
                    // so the list keeps showing its previous rows.
                    if (list != null && !list.isEmpty()) {
                        System.out.println("lcy   listsize"+list.size());
                        List<ItemModel> items = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Insider records are never listed, and neither are records with an
                            // empty Android ID, company name, customer name or phone number.
                            if (!list.get(i).getInsider()) {
                                if (!TextUtils.isEmpty(list.get(i).getAndroidID()) && !TextUtils.isEmpty(list.get(i).getCompanyName()) && !TextUtils.isEmpty(list.get(i).getCustomerName()) && !TextUtils.isEmpty(list.get(i).getTelephoneNumber())) {

                                    // Filter cases: both fields filled needs both prefixes to
                                    // match; only company filled checks the company prefix; only
                                    // phone filled checks the phone prefix; both empty keeps every
                                    // record. Example: company "Ac" with empty phone keeps "Acme"
                                    // and drops "Bcme".
                                    if (!TextUtils.isEmpty(company) && !TextUtils.isEmpty(tel)) {

                                        if (list.get(i).getCompanyName().startsWith(company) && list.get(i).getTelephoneNumber().startsWith(tel)) {
                                            items.add(new ItemModel(list.get(i).getObjectId(), list.get(i).getAndroidID(), list.get(i).getCompanyName(), list.get(i).getCustomerName(), list.get(i).getTelephoneNumber(), list.get(i).getAuthorization()));
                                        }
                    } else {

                                        if (!TextUtils.isEmpty(company) && TextUtils.isEmpty(tel)) {
                                            if (list.get(i).getCompanyName().startsWith(company)) {
                                                items.add(new ItemModel(list.get(i).getObjectId(), list.get(i).getAndroidID(), list.get(i).getCompanyName(), list.get(i).getCustomerName(), list.get(i).getTelephoneNumber(), list.get(i).getAuthorization()));
                                            }
                                        } else {

                                            if (TextUtils.isEmpty(company) && !TextUtils.isEmpty(tel)) {
                                                if (list.get(i).getTelephoneNumber().startsWith(tel)) {
                                                    items.add(new ItemModel(list.get(i).getObjectId(), list.get(i).getAndroidID(), list.get(i).getCompanyName(), list.get(i).getCustomerName(), list.get(i).getTelephoneNumber(), list.get(i).getAuthorization()));
                                                }
                                            }else {
                                            items.add(new ItemModel(list.get(i).getObjectId(), list.get(i).getAndroidID(), list.get(i).getCompanyName(), list.get(i).getCustomerName(), list.get(i).getTelephoneNumber(), list.get(i).getAuthorization()));

                                        }
                                    }
                                }
                            }
                        }
                        }

                        // Results are filtered first and checked for staleness only just before
                        // they would be shown.
                        if (generation != queryGeneration) {
                            return;
                        }
                        CustomAdapter mAdapter = new CustomAdapter(getApplicationContext(), items);
                        ListViewTest.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                   } else {

                    // Any query error shows a network warning and leaves the current list
                    // unchanged.
                    Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    /**
     * Adapts a fixed list of ItemModel rows to item_person views; each refreshList builds a new
     * instance instead of changing mData.
     */
    public class CustomAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<ItemModel> mData;

        class ViewHolder {
            TextView andid;
            TextView comyname;
            TextView name;
            TextView tel;
            ImageView imgurl;
        }

        public CustomAdapter(Context context, List<ItemModel> data) {
            mData = data;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row IDs are just positions, so they carry no identity across refreshes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflated rows are reused, and their child views are cached in a ViewHolder tag to
            // avoid repeated findViewById calls.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_person, null);
                holder = new ViewHolder();
                holder.andid = view.findViewById(R.id.tv_andid);

                holder.comyname = view.findViewById(R.id.tv_cmpyname);
                holder.name = view.findViewById(R.id.tv_name);
                holder.tel = view.findViewById(R.id.tv_tel);

                holder.imgurl = view.findViewById(R.id.tv_onoff);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            //根据标签显示页面
            ItemModel item = mData.get(i);
            holder.andid.setText(item.getandid());
            holder.comyname.setText(item.getcomyname());
            holder.name.setText(item.getname());
            holder.tel.setText(item.gettel());
            //根据MAC的状态显示按钮状态

            if (item.getimgonoff()) {
                holder.imgurl.setImageResource(R.drawable.mos_on);//on
            } else {
                holder.imgurl.setImageResource(R.drawable.mos_off);//off
            }
            // The listener captures position i and reads the item when the icon is tapped; this is
            // valid because mData never changes while this adapter is in use.
            holder.imgurl.setOnClickListener((View.OnClickListener) v -> {
                ItemModel item1 = mData.get(i);
                showConfirmDialog(item1.getobjid(), item1.getandid(), item1.getimgonoff());
            });
            return view;
        }
    }

    /**
     * Bound by the generated binding to the tv_setting view; both dialog buttons only dismiss the
     * dialog, and nothing else happens.
     */
    @OnClick(R.id.tv_setting)
    void  bottel(){
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getResources().getString(R.string.dialog1)).setContentText(getResources().getString(R.string.dialog2))
                .setCancelText(getResources().getString(R.string.dialog3)).setConfirmText(getResources().getString(R.string.dialog4)).showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
             @Override
             public void onClick(SweetAlertDialog p0) {
                 p0.cancel();
             }
         }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
             @Override
             public void onClick(SweetAlertDialog p0) {

                  p0.cancel();
             }
         }).show();
    }

}
