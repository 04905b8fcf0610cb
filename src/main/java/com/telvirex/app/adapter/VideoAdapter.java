/*
 * Binds HelpVideoTable items to a RecyclerView, one row per item with a Glide-loaded cover image
 * and the video name. A tap opens the item's url in WebActivity. The holder finds its views once
 * at creation, and each bind reuses them. The data list is untyped, and each element is cast when
 * it is bound.
 */
package com.telvirex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvirex.R;
import com.telvirex.app.activity.WebActivity;
import com.telvirex.app.bean.HelpVideoTable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder>{

    private Context mContext;

    private LayoutInflater inflater;

    private List datas;

    private RequestOptions options = new RequestOptions();

    public VideoAdapter(List datas, Context context){
        // A null list becomes an empty CopyOnWriteArrayList, so getItemCount returns 0 instead of
        // throwing.
        this.datas = datas == null ? new CopyOnWriteArrayList() : datas;
        mContext = context;
        inflater = LayoutInflater.from(context);

		options.centerCrop();
    }

    /**
     * Unlike the constructor, this stores null as given and does not notify the adapter, so the
     * caller must trigger a refresh.
     */
    public void setDatas(List datas){
        this.datas = datas;
    }

    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attach set to false keeps the row's layout params without
        // adding it to the parent twice.
        return new ViewHolder(inflater.inflate(R.layout.item_help_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoAdapter.ViewHolder holder, int position) {
        // Every element must be a HelpVideoTable; any other type throws ClassCastException here.
        final HelpVideoTable bean = (HelpVideoTable)datas.get(position);

        Glide.with(mContext).load(bean.getTitle_page()).apply(options).into(holder.logo);

        holder.name.setText(bean.getVideo_name());

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext must be an Activity for this cast to succeed.
                WebActivity.startActivity((Activity) mContext, bean.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private ImageView logo;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.ll_item);
            logo = (ImageView)itemView.findViewById(R.id.ivCpyLogo);
            name = (TextView)itemView.findViewById(R.id.tvCpyName);
        }

    }

}
