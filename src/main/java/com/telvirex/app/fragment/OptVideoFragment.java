/*
 * Shows a list of help videos plus one featured cover image that opens a web page when tapped.
 * initView first fills the screen from a JSON string cached in shared preferences under
 * "start_video_list". It then queries Bmob for all HelpVideoTable rows, and a non-empty result is
 * sorted, written back to the same key and shown on the UI thread. Both paths keep only rows whose
 * English flag matches MyApplication.isEnglish, send a row with video_id 0 to the featured image
 * and put the rest in the adapter. Views bound in onCreateView are released in onDestroyView, and
 * the query callback checks for that.
 */
package com.telvirex.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.WebActivity;
import com.telvirex.app.adapter.VideoAdapter;
import com.telvirex.app.bean.HelpVideoTable;
import com.telvirex.app.util.JsonTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OptVideoFragment extends BaseFragment {
    private static String TAG = "OptVideoFragment ";

    @BindView(R.id.ivTopVideo)
    ImageView ivTopVideo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivPlay)
    RelativeLayout ivPlay;

    private VideoAdapter adapter;
    Unbinder unbinder;
    /**
     * The same list object is handed to the adapter at construction, and both refresh paths clear
     * and refill it in place before passing it to setDatas.
     */
    private List<HelpVideoTable> list = new ArrayList<>();
    /**
     * Glide options for the featured cover; centerCrop is added once in initView.
     */
    private RequestOptions options = new RequestOptions();

    @Override
    public void initView() {
        options.centerCrop();

        adapter = new VideoAdapter(list, getActivity());
        recyclerView.setAdapter(adapter);

        // Cached data is shown at once, so the screen is filled before the network query returns;
        // a missing or empty cache leaves the list empty.
        loadCacheData();

        long st = System.currentTimeMillis();
        // The query has no constraints, so every HelpVideoTable row is fetched and the language
        // filtering happens locally.
        BmobQuery<HelpVideoTable> query = new BmobQuery<>();
        query.findObjects(new FindListener<HelpVideoTable>() {
            @Override
            public void done(List<HelpVideoTable> list, BmobException e) {
                long et = System.currentTimeMillis();
                System.out.println("======================query time=" + (et - st));
                // A null or empty result, including a failed query where e is set, leaves both the
                // displayed data and the cache unchanged.
                if (list != null && list.size() > 0) {
                    // The callback can arrive after the fragment is detached, and without an
                    // activity there is no UI thread to post to.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        // unbind in onDestroyView sets recyclerView to null, so this skips the
                        // update when the view was destroyed while the query was running.
                        if (recyclerView != null) {
                            updateCacheData(list);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the JSON written by updateCacheData, which already stored the rows sorted by video_id,
     * so no sort is done here.
     */
    public void loadCacheData() {
        String data = SPStaticUtils.getString("start_video_list");
        if (!TextUtils.isEmpty(data)) {
            List<HelpVideoTable> list = JsonTools.jsonToList(data, HelpVideoTable.class);
            if (list != null && list.size() > 0) {
                this.list.clear();
                for (HelpVideoTable table : list) {
                    // Rows in the other language are dropped; if several matching rows have
                    // video_id 0, the last one processed sets the tag and cover image.
                    if (table.isIs_english() == MyApplication.isEnglish) {
                        if (table.getVideo_id() == 0) {
                            ivPlay.setTag(table.getUrl());
                            Glide.with(getActivity()).load(table.getTitle_page()).apply(options).into(ivTopVideo);
                        } else {
                            this.list.add(table);
                        }
                    }
                }
                // A new layout manager is set on every refresh, replacing any earlier one.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                adapter.setDatas(this.list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sorts the fetched rows by video_id in place, caches them, then rebuilds the display the same
     * way loadCacheData does. Example: ids 3, 0, 1 become 0, 1, 3; in the matching language row 0
     * becomes the featured video and rows 1 and 3 are listed in that order.
     */
    public void updateCacheData(List<HelpVideoTable> list) {
        Collections.sort(list, new Comparator<HelpVideoTable>() {
            @Override
            public int compare(HelpVideoTable o1, HelpVideoTable o2) {
                // Explicit comparisons rather than subtraction; Collections.sort is stable, so
                // rows with equal ids keep their fetched order.
                if (o1.getVideo_id() > o2.getVideo_id()) {
                    return 1;
                } else if (o1.getVideo_id() < o2.getVideo_id()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        System.out.println("======================query data=" + JsonTools.bean2Json(list));
        // The unfiltered list is cached, so rows of both languages are in the cache for later
        // reads.
        SPStaticUtils.put("start_video_list", JsonTools.bean2Json(list));

        this.list.clear();
        for (HelpVideoTable table : list) {
            if (table.isIs_english() == MyApplication.isEnglish) {
                if (table.getVideo_id() == 0) {
                    ivPlay.setTag(table.getUrl());
                    Glide.with(getActivity()).load(table.getTitle_page()).apply(options).into(ivTopVideo);
                } else {
                    this.list.add(table);
                }
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter.setDatas(this.list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views from the root view built by the base class and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.opt_video_layout;
    }

    @OnClick(R.id.ivPlay)
    public void onIvPlayClicked() {
        // The tag is only set once a matching row with video_id 0 has been shown, so a tap before
        // that does nothing.
        if (ivPlay.getTag() == null) {
            return;
        }
        WebActivity.startActivity(getActivity(), ivPlay.getTag().toString());
    }
}
