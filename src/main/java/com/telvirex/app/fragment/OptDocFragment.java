/*
 * Shows a list of help documents, first from a JSON cache and then from a fresh Bmob query.
 * appflag, read from the default shared preferences, picks the subset to show: 1 keeps HB entries,
 * 2 keeps CM entries, and any other value keeps entries that are neither. initView fills the list
 * from the cached string under "start_doc_list". It then starts the query, whose callback rewrites
 * that cache and rebuilds the list on the UI thread. ButterKnife fills btListView in onCreateView
 * and clears it in onDestroyView, and the callback checks that before using it.
 */
package com.telvirex.app.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.blankj.utilcode.util.SPStaticUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.adapter.DocAdapter;
import com.telvirex.app.bean.HelpDocTable;
import com.telvirex.app.util.JsonTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OptDocFragment extends BaseFragment {

    private static String TAG = "OptVideoFragment ";
    /**
     * One backing list for every DocAdapter this fragment creates; each load clears it and refills
     * it with the filtered entries.
     */
    private List<HelpDocTable> list = new ArrayList<>();
    private DocAdapter adapter;

    /**
     * Set by the binding and nulled by unbind(), which is why the asynchronous query callback
     * checks it for null.
     */
    @BindView(R.id.bt_list_view)
    ListView btListView;
    Unbinder unbinder;
    SharedPreferences sharedPreferences;
    /**
     * Read once, when the fragment instance is created, with a default of 0, so a later change to
     * "appflag" does not affect an existing instance. The assignment also stores the preferences
     * object in sharedPreferences.
     */
    int appflag = (sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()))
            .getInt("appflag", 0);

    @Override
    public void initView() {
        // Only the language code "zh" counts as not English; for example "fr" or "en" both set
        // English to true.
        String language = Locale.getDefault().getLanguage();
        //language：zh english:en

        if (language.equals("zh")) {
            MyApplication.setSysIsEnglish(false);

        } else {
            MyApplication.setSysIsEnglish(true);
        }
        // The cached list is shown first, so documents appear before the network reply. When the
        // cache is empty, the list view has no adapter until the query succeeds.
        if(appflag==1){
            HBloadCacheData();
        } else if(appflag==2){
            CMloadCacheData();
        } else {
            loadCacheData();
        }
        //查询一次最新的数据并刷新缓存
        BmobQuery<HelpDocTable> query = new BmobQuery<>();

        // No constraints are set on the query, so every language and HB/CM variant comes back and
        // filtering happens locally.
        query.findObjects(new FindListener<HelpDocTable>() {
            @Override
            public void done(List<HelpDocTable> object, BmobException e) {
                // Only a non-empty result replaces the cache and the list; a null or empty result
                // leaves what was loaded from the cache.
                if (object != null && object.size() > 0) {
                    // getActivity() is null once the fragment is detached, and btListView is null
                    // after onDestroyView. Either one means the reply arrived too late to show.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            if (btListView != null) {
                                updateCacheData(object);
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * General list: keeps entries whose English flag equals MyApplication.isEnglish and that are
     * neither HB nor CM. For example, with isEnglish true, {en, HB}, {en, plain} and {zh, plain}
     * give only {en, plain}. An empty cache, or one that parses to nothing, leaves the list and
     * adapter unchanged.
     */
    public void loadCacheData() {
        String cache_doc_list = SPStaticUtils.getString("start_doc_list");
        if (!TextUtils.isEmpty(cache_doc_list)) {
            List<HelpDocTable> list = (List<HelpDocTable>) JsonTools.jsonToList(cache_doc_list, HelpDocTable.class);
            if (list != null && list.size() > 0) {
                this.list.clear();
                for (HelpDocTable entity : list) {
                    if (entity.isIs_english() == MyApplication.isEnglish) {
                        // The empty branch drops any entry marked HB or CM, including entries
                        // marked both.
                        if(entity.isIs_HB() ||entity.isIs_CM()){
                        }else{
                            this.list.add(entity);
                        }
                    }
                }
                adapter = new DocAdapter(getActivity(), this.list);
                btListView.setAdapter(adapter);
            }
        }
    }

    /**
     * Same as loadCacheData, except it keeps only HB entries in the current language; an entry
     * marked both HB and CM is kept.
     */
    public void HBloadCacheData() {
        String cache_doc_list = SPStaticUtils.getString("start_doc_list");
        if (!TextUtils.isEmpty(cache_doc_list)) {
            List<HelpDocTable> list = (List<HelpDocTable>) JsonTools.jsonToList(cache_doc_list, HelpDocTable.class);
            if (list != null && list.size() > 0) {
                this.list.clear();
                for (HelpDocTable entity : list) {
                    if (entity.isIs_english() == MyApplication.isEnglish) {
                        if(entity.isIs_HB()){
                            this.list.add(entity);
                        }
                    }
                }
                adapter = new DocAdapter(getActivity(), this.list);
                btListView.setAdapter(adapter);
            }
        }
    }

    /**
     * CM counterpart of HBloadCacheData: keeps only CM entries in the current language.
     */
    public void CMloadCacheData() {
        String cache_doc_list = SPStaticUtils.getString("start_doc_list");
        if (!TextUtils.isEmpty(cache_doc_list)) {
            List<HelpDocTable> list = (List<HelpDocTable>) JsonTools.jsonToList(cache_doc_list, HelpDocTable.class);
            if (list != null && list.size() > 0) {
                this.list.clear();
                for (HelpDocTable entity : list) {
                    if (entity.isIs_english() == MyApplication.isEnglish) {
                        if(entity.isIs_CM()){
                            this.list.add(entity);
                        }
                    }
                }
                adapter = new DocAdapter(getActivity(), this.list);
                btListView.setAdapter(adapter);
            }
        }
    }

    public void updateCacheData(List<HelpDocTable> list) {
        // The full, unfiltered server list is cached, so any appflag value can filter it again on
        // the next start. The three filters below must stay in step with the three load methods.
        SPStaticUtils.put("start_doc_list", JsonTools.bean2Json(list));
        this.list.clear();
        if(appflag==1){
            for (HelpDocTable entity : list) {
                if (entity.isIs_english() == MyApplication.isEnglish) {
                    if (entity.isIs_HB()) {
                        this.list.add(entity);
                    }
                }
            }
        }else if(appflag==2){
            for (HelpDocTable entity : list) {
                if (entity.isIs_english() == MyApplication.isEnglish) {
                    if (entity.isIs_CM()) {
                        this.list.add(entity);
                    }
                }
            }
        }else {
            for (HelpDocTable entity : list) {
                if (entity.isIs_english() == MyApplication.isEnglish) {
                    if (entity.isIs_HB()||entity.isIs_CM()) {
                    }else{
                        this.list.add(entity);
                    }
                }
            }
        }
        // A new adapter is built over the refilled list, even when the filter keeps no entries.
        adapter = new DocAdapter(getActivity(), this.list);
        btListView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.opt_doc_layout;
    }

    /**
     * 重写视图创建监听，借助butterknife实现方法与控件的绑定
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the inflated view, so it runs after super.onCreateView. ButterKnife finds
        // OptDocFragment_ViewBinding for this class and returns it as the Unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // unbind() nulls btListView, which makes any query callback that arrives later skip the
        // update.
        super.onDestroyView();
        //解除控件绑定
        unbinder.unbind();
    }
}
