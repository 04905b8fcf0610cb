/*
 * Shows a paged, searchable list of device records whose agent name matches the saved "agnname"
 * preference, and lets the user flip each record's authorization flag. onCreate builds the list
 * and fires the first query. Later loads come from scrolling near the bottom, pull-to-refresh, or
 * edits in the two search fields, which are delayed by 800 ms. Every load goes through
 * refreshList, which fetches one page by skip/limit, then filters by prefix and drops duplicate
 * objectIds on the device before appending to dataList, the list the adapter reads. A generation
 * counter makes results from a replaced first-page request be ignored.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagementPermissionActivity_pagingquery extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView backImageView;
    @BindView(R.id.compayname)
    AutoCompleteTextView companyNameEditText;
    @BindView(R.id.telayname)
    AutoCompleteTextView telephoneNumberEditText;

    private ListView listView;
    private ScanPopup scanPopup;
    String companyFilter = "";
    String telephoneFilter = "";
    private CustomAdapter adapter;
    // 分页相关变量
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    /**
     * Rows asked of the server per request; it is also the threshold that decides whether a later
     * page may exist.
     */
    private int pageSize = 10; // 每页加载的数据量
    /**
     * Index of the next page to fetch; it advances only after a full page arrives.
     */
    private int currentPage = 0; // 当前页码，从0开始
    /**
     * True while a query is in flight; refreshList returns early while it is set, so only one page
     * request runs at a time.
     */
    private boolean isLoading = false; // 是否正在加载
    private boolean hasMoreData = true; // 是否还有更多数据
    /**
     * Set by the pull-to-refresh gesture and cleared in the query callback, so repeated pulls
     * during one load start no extra reload.
     */
    private boolean isRefreshing = false;
    /**
     * Counts rows actually appended after filtering and duplicate removal, not rows returned by
     * the server.
     */
    private int totalLoadedCount = 0; // 总加载数据量
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the ListView shows once notifyDataSetChanged is called.
     */
    private List<ItemModel> dataList = new ArrayList<>();

    /**
     * Created on the thread running onCreate, so the delayed search runs on the main thread.
     */
    private Handler searchHandler = new Handler();
    private Runnable searchRunnable;

    // 已加载数据的objectId，用于去重
    private Set<String> loadedObjectIds = new HashSet<>();

    // 第一页请求序号，用于忽略过期的查询结果
    private int requestGeneration = 0;
    // 第一页加载完成后需要恢复的滚动位置，-1表示无
    private int pendingSelection = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeViews();
        initializeData();

        // Both fields share one watcher, so an edit in either one restarts the same delayed
        // first-page search.
        companyNameEditText.addTextChangedListener(commonTextWatcher);
        telephoneNumberEditText.addTextChangedListener(commonTextWatcher);

        // 初始化搜索延迟任务
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                // 执行实际的搜索操作
                loadFirstPage();
            }
        };
        //第一次(第一页)，先清空，加载数据
        loadFirstPage();
    }

    //初始化视图
    private void initializeViews() {
        listView = (ListView) findViewById(R.id.bt_list_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // 初始化适配器
        adapter = new CustomAdapter(getApplicationContext(), dataList);
        // The adapter keeps a reference to dataList, not a copy.
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动状态改变时不需要处理
            }

            // Fires once the last visible row reaches the second-to-last item, e.g. first 5 +
            // visible 6 = 11 >= 12 - 1. The isLoading and hasMoreData checks stop the repeated
            // onScroll calls from queuing more requests.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 检查是否需要加载更多数据
                if (!isLoading && hasMoreData && (firstVisibleItem + visibleItemCount >= totalItemCount - 1)) {
                    loadNextPage();
                }
            }
        });

        // 设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Ignores further pulls until the current reload's callback clears isRefreshing.
            if (!isRefreshing) {
                isRefreshing = true;
                // 下拉刷新时重新加载第一页数据
                loadFirstPage();
            }
        });

        // 设置SwipeRefreshLayout的颜色
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus rejects registering the same subscriber twice, so the check lets onResume run
        // repeatedly without error; onStop undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        // Closes the screen from the back image, the same action as onBackImageViewClicked.
        backImageView.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_management_permission;
    }

    //加载第一页数据
    private void loadFirstPage() {
        // 重置分页参数
        currentPage = 0;
        hasMoreData = true;
        totalLoadedCount = 0;
        // Bumping the generation makes any query still in flight ignored when it returns. Clearing
        // isLoading lets the new first-page query start at once instead of being skipped behind
        // it.
        requestGeneration++;
        isLoading = false;

        //清空数据列表
        dataList.clear();
        // 清空已加载的ID集合
        loadedObjectIds.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        Log.d("Pagination", "加载第一页，重置页码为0");
        refreshList();
    }

    //加载下一页数据
    private void loadNextPage() {
        // Same guard as the scroll listener, repeated so public callers such as
        // loadMoreDataManually cannot start a second request.
        if (isLoading || !hasMoreData) {
            Log.d("Pagination", "无法加载下一页，状态 - 正在加载: " + isLoading + ", 还有更多数据: " + hasMoreData);
            return;
        }
        Log.d("Pagination", "准备加载下一页，当前页码: " + currentPage);
        refreshList();
    }

    @OnClick(R.id.ivBack)
    public void onBackImageViewClicked() {
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops both EventBus delivery and a pending debounced search once the screen is no longer
        // visible.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // 清理Handler回调，防止内存泄漏
        searchHandler.removeCallbacks(searchRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reacts only to events whose key is "0x11", and then only logs; other keys are ignored.
        if (StringUtils.equals("0x11", event.getKey())) {//数据变化
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }
    }

    // 核心的刷新列表方法
    private void refreshList() {
        // A second call while a page is loading is dropped, not queued.
        if (isLoading) {
            Log.d("Pagination", "正在加载中，跳过此次请求");
            return;
        }

        isLoading = true;

        // 显示加载状态
        showLoading(true);

        // 获取搜索关键字
        String companyValue = companyNameEditText.getText().toString().trim();
        String telephoneValue = telephoneNumberEditText.getText().toString().trim();

        // 获取SharedPreferences中保存的agnname
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        // Falls back to a fixed default when no agent name has been saved.
        String agnname = sharedPreferences.getString("agnname", "FFFFFF");

        // 创建查询对象
        BmobQuery<CjmsMac> bmobQuery = new BmobQuery<>();

        // 构建查询条件，按创建时间降序排序（最新的在前）
        bmobQuery.addWhereEqualTo("AgenName", agnname);
        // Newest records first, so skip/limit pages walk from newest to oldest.
        bmobQuery.order("-createdAt");

        // 设置SQL查询语句
        bmobQuery.setSQL("select * from CjmsMac where AgenName = ?");

        // 分页参数
        int offset = currentPage * pageSize;
        // Page 2 with a page size of 10 skips 20 rows and asks for the next 10.
        bmobQuery.setSkip(offset);
        bmobQuery.setLimit(pageSize);

        Log.d("Pagination", "开始查询，页码: " + currentPage + ", 跳过: " + offset + ", 每页: " + pageSize);
        // Captured so the callback can tell whether a newer first-page load has replaced this
        // request.
        final int generation = requestGeneration;

        // 实际进行数据查询
        bmobQuery.findObjects(new FindListener<CjmsMac>() {
            @Override
            public void done(List<CjmsMac> list, BmobException e) {
                // A stale result returns before touching isLoading or the spinner, because those
                // now belong to the newer request.
                if (generation != requestGeneration) {
                    return;
                }
                isLoading = false;
                isRefreshing = false;
                showLoading(false);
                swipeRefreshLayout.setRefreshing(false);

                if (e == null) {
                    handleQueryResult(list, companyValue, telephoneValue);
                } else {
                    handleQueryError(e);
                }
                // Set after an authorization change so the list returns near where the user was;
                // it is consumed once, even when the query failed.
                if (pendingSelection >= 0) {
                    if (!dataList.isEmpty()) {
                        // Clamped to the last row, e.g. a saved position of 15 with only 10 rows
                        // reloaded selects row 9.
                        listView.setSelection(Math.min(pendingSelection, dataList.size() - 1));
                    }
                    pendingSelection = -1;
                }
            }
        });
    }

    private void handleQueryResult(List<CjmsMac> list, String companyValue, String telephoneValue) {
        // An empty first page means nothing matches on the server. An empty later page ends
        // paging.
        if (list == null || list.isEmpty()) {
            if (currentPage == 0) {
                showEmptyData();
                Log.d("Pagination", "第一页没有数据");
            } else {
                hasMoreData = false;
                showNoMoreData();
                Log.d("Pagination", "后续页没有数据了");
            }
            return;
        }

        // 过滤和转换数据
        List<ItemModel> filteredData = filterAndConvertData(list, companyValue, telephoneValue);

        // 不在当前队列中，避免重复数据，确保每个数据项都是唯一的。
        // 添加新数据到列表
        int startPosition = dataList.size();
        // 检查重复数据
        List<ItemModel> newDataList = new ArrayList<>();
        for (ItemModel newItem : filteredData) {
            // Rows already shown, identified by objectId, are skipped; this guards against overlap
            // when skip offsets shift between requests.
            if (!loadedObjectIds.contains(newItem.getObjectId())) {
                newDataList.add(newItem);
                loadedObjectIds.add(newItem.getObjectId());
            }
        }

        // 只添加不重复的新数据
        if (!newDataList.isEmpty()) {
            // Appending keeps earlier pages in place; only loadFirstPage clears the list.
            dataList.addAll(newDataList);
            adapter.notifyDataSetChanged();
            totalLoadedCount += newDataList.size();
            Log.d("Pagination", "成功添加 " + newDataList.size() + " 条新数据，总数据量: " + totalLoadedCount);
        } else {
            Log.d("Pagination", "没有新数据可以添加");
        }

        // 更新分页状态
        if (list.size() < pageSize) {
            // 这一页有数据，但不足一页，说明没有更多数据
            hasMoreData = false;
            // Judged on the raw server count, not the filtered count: 7 rows returned with a page
            // size of 10 means the server has no more.
            showNoMoreData();
            Log.d("Pagination", "没有更多数据了，当前页数据量: " + list.size() + ", 总加载数据: " + totalLoadedCount);
        } else {
            // 这一页刚好满一页，可能还有更多数据，准备加载下一页
            currentPage++;
            // Advances even when filtering kept fewer rows, because the skip offset counts server
            // rows.
            Log.d("Pagination", "加载下一页，新页码: " + currentPage + ", 总加载数据: " + totalLoadedCount);
        }

        System.out.println("列表大小 == " + list.size() + ", 当前页码 = " + currentPage + ", 数据列表大小 = " + dataList.size() + ", 总加载 = "
                + totalLoadedCount);
    }

    //数据过滤和转换
    private List<ItemModel> filterAndConvertData(List<CjmsMac> list, String companyValue, String telephoneValue) {
        List<ItemModel> filteredList = new ArrayList<>();

        // Runs on each raw page with the search text captured when that request started.
        for (int i = 0; i < list.size(); i++) {
            CjmsMac cjmsMac = list.get(i);

            // 基础数据验证
            if (cjmsMac.getInsider() ||
                    TextUtils.isEmpty(cjmsMac.getAndroidID()) ||
                    TextUtils.isEmpty(cjmsMac.getCompanyName()) ||
                    TextUtils.isEmpty(cjmsMac.getCustomerName()) ||
                    TextUtils.isEmpty(cjmsMac.getTelephoneNumber())) {
                // Records flagged as insiders, or missing an ID, company, customer name or phone
                // number, are never listed.
                continue;
            }

            // 搜索条件过滤
            boolean matches = false;

            // Matching is a case-sensitive prefix test on the trimmed input. With both fields
            // filled, both prefixes must match; an empty field places no constraint.
            if (!TextUtils.isEmpty(companyValue) && !TextUtils.isEmpty(telephoneValue)) {
                // 公司名称和电话号码都不为空，他们同时匹配
                matches = cjmsMac.getCompanyName().startsWith(companyValue) &&
                        cjmsMac.getTelephoneNumber().startsWith(telephoneValue);
            } else if (!TextUtils.isEmpty(companyValue) && TextUtils.isEmpty(telephoneValue)) {
                // 如果公司名值不为空，电话号码为空，则仅匹配公司名称
                matches = cjmsMac.getCompanyName().startsWith(companyValue);
            } else if (TextUtils.isEmpty(companyValue) && !TextUtils.isEmpty(telephoneValue)) {
                // 公司名称以为空电话号码不为空，仅匹配电话号码
                matches = cjmsMac.getTelephoneNumber().startsWith(telephoneValue);
            } else {
                // 两者都为空，则匹配
                matches = true;
            }

            if (matches) {
                // This local holds a single item and hides the dataList field inside this block.
                ItemModel dataList = new ItemModel(
                        cjmsMac.getObjectId(), // 数据库的objectId
                        cjmsMac.getAndroidID(),
                        cjmsMac.getCompanyName(),
                        cjmsMac.getCustomerName(),
                        cjmsMac.getTelephoneNumber(),
                        cjmsMac.getAuthorization());

                filteredList.add(dataList);
            }
        }

        return filteredList;
    }

    //处理查询错误
    private void handleQueryError(BmobException e) {
        Log.e("Pagination", "查询失败: " + e.getMessage());
        Toast.makeText(getApplicationContext(),
                getApplicationContext().getResources().getString(R.string.net_alarm),
                Toast.LENGTH_SHORT).show();

        // 页码仅在成功时前进，失败时保持不变
        if (currentPage > 0) {
            // currentPage is left unchanged, so the next scroll or manual load retries the same
            // offset.
            Log.d("Pagination", "查询失败，页码保持: " + currentPage);
        }
    }

    //显示/隐藏加载状态
    private void showLoading(boolean show) {
        // Guards the case where the layout has no progress bar.
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    //显示没有更多数据的提示
    private void showNoMoreData() {
        // Reports the count of rows actually shown after filtering and duplicate removal.
        Toast.makeText(this, "没有更多数据了，共加载 " + totalLoadedCount + " 条数据", Toast.LENGTH_SHORT).show();
    }

    //显示空数据提示
    private void showEmptyData() {
        Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
    }

    //监听器
    private final TextWatcher commonTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 延迟搜索，避免频繁请求
            searchHandler.removeCallbacks(searchRunnable);
            // Each keystroke cancels the pending search and re-arms it, so typing "abc" quickly
            // sends one query 800 ms after the last key.
            searchHandler.postDelayed(searchRunnable, 800); // 800ms延迟
        }
    };

    //数据模型
    public class ItemModel {
        /**
         * The server objectId is the key used both for duplicate removal and for the authorization
         * update.
         */
        private String objectId;
        private String androidId;
        private String companyName;
        private String name;
        private String telephone;
        private boolean authorizationStatus;

        /**
         * The Boolean argument is unboxed into a primitive field, so it must not be null.
         */
        public ItemModel(String objectId, String androidId, String companyName,
                String name, String telephone, Boolean authorizationStatus) {
            this.objectId = objectId;
            this.androidId = androidId;
            this.companyName = companyName;
            this.name = name;
            this.telephone = telephone;
            this.authorizationStatus = authorizationStatus;
        }

        public String getAndroidId() {
            return androidId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public Boolean getAuthorizationStatus() {
            return authorizationStatus;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setAuthorizationStatus(Boolean authorizationStatus) {
            this.authorizationStatus = authorizationStatus;
        }
    }

    //listview适配器
    public class CustomAdapter extends BaseAdapter {
        /**
         * The same list as the activity's dataList, read live on every call.
         */
        private List<ItemModel> data;
        private LayoutInflater layoutInflater;

        public CustomAdapter(Context context, List<ItemModel> data) {
            this.data = data;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever the list is rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row view is inflated only when none is recycled; recycled rows reuse the child
            // views cached in their holder.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_person, null);
                holder = new ViewHolder();
                holder.androidIdTextView = (TextView) convertView.findViewById(R.id.tv_andid);
                holder.companyNameTextView = (TextView) convertView.findViewById(R.id.tv_cmpyname);
                holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.telephoneTextView = (TextView) convertView.findViewById(R.id.tv_tel);
                holder.authorizationImageView = (ImageView) convertView.findViewById(R.id.tv_onoff);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ItemModel item = data.get(position);
            holder.androidIdTextView.setText(item.getAndroidId());
            holder.companyNameTextView.setText(item.getCompanyName());
            holder.nameTextView.setText(item.getName());
            holder.telephoneTextView.setText(item.getTelephone());

            // The icon shows the state stored in the item, which changes only after the list is
            // reloaded.
            if (item.getAuthorizationStatus()) {
                holder.authorizationImageView.setImageResource(R.drawable.mos_on);
            } else {
                holder.authorizationImageView.setImageResource(R.drawable.mos_off);
            }

            // The listener is set again on every bind, so a recycled row never keeps the previous
            // row's position.
            holder.authorizationImageView.setOnClickListener(v -> {
                // 获取点击时的项目数据
                ItemModel clickedItem = data.get(position);
                showConfirmDialog(
                        clickedItem.getObjectId(),
                        clickedItem.getAndroidId(),
                        clickedItem.getAuthorizationStatus());
            });

            return convertView;
        }

        /**
         * Caches child views on each row so they are not looked up again on every bind.
         */
        class ViewHolder {
            TextView androidIdTextView;
            ImageView authorizationImageView;
            TextView companyNameTextView;
            TextView nameTextView;
            TextView telephoneTextView;
        }
    }

    //显示确认对活框
    private void showConfirmDialog(final String objectId, String andId, final Boolean currentAuthorizationStatus) {
        // Confirming sends the toggled flag for one objectId; cancelling only dismisses the
        // dialog.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText("确定更改授权")
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        // Only the authorization field is set, and update writes it to the record
                        // with the given objectId.
                        CjmsMac cjmsMac = new CjmsMac();
                        cjmsMac.setAuthorization(!currentAuthorizationStatus);

                        cjmsMac.update(objectId, new UpdateListener() {
                            @Override
                            public void done(BmobException e) {
                                if (e == null) {
                                    String msg = currentAuthorizationStatus ? "关闭授权成功" : "授权成功";
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                    // The whole list is reloaded from the first page so the icon
                                    // reflects the stored state, with the scroll position restored
                                    // afterwards.
                                    refreshAfterAuthorizationChange();
                                } else {
                                    String msg = currentAuthorizationStatus ? "关闭授权失败" : "授权失败";
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // The dialog closes right after the request is sent; the result arrives
                        // later as a toast.
                        sDialog.cancel();
                    }
                })
                .show();
    }

    //授权状态改变后的数据刷新
    private void refreshAfterAuthorizationChange() {
        // 保存当前滚动位置
        int firstVisible = listView.getFirstVisiblePosition();
        // 重新加载第一页数据
        loadFirstPage();
        // 加载完成后滚动回原来的位置
        pendingSelection = firstVisible;
    }

    @OnClick(R.id.tv_setting)
    void onSettingTextViewClicked() {
        // Both buttons only dismiss the dialog; confirming triggers no further action.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(getResources().getString(R.string.dialog2))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .show();
    }

    private void initializeData() {
    }

    //手动加载更多数据的方法（供外部调用）
    public void loadMoreDataManually() {
        // Unlike the scroll trigger, this tells the user when nothing more is available; while a
        // load is running it does nothing.
        if (!isLoading && hasMoreData) {
            loadNextPage();
        } else if (!hasMoreData) {
            showNoMoreData();
        }
    }

    //获取当前分页状态信息
    public String getPaginationStatus() {
        // Summarises the paging fields as one readable line.
        return "页码: " + currentPage + ", 总加载: " + totalLoadedCount + ", 还有更多: " + hasMoreData;
    }
}
