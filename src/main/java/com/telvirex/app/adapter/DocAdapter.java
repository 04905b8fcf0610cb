/*
 * Lists help documents from HelpDocTable items in a list view, reusing recycled rows through a
 * tagged holder. Each row shows the document name and an icon chosen from its format. A tap passes
 * the document url to WebActivity.startPdfActivity. setData replaces the list and refreshes the
 * view, and getData returns that same list.
 */
package com.telvirex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.telvirex.R;
import com.telvirex.app.activity.WebActivity;
import com.telvirex.app.bean.HelpDocTable;

import java.util.ArrayList;
import java.util.List;

public class DocAdapter extends BaseAdapter {
	
	private Context context = null;
	private List<HelpDocTable> list = new ArrayList<>();
	private RequestOptions options = new RequestOptions();

	public DocAdapter(Context context , List<HelpDocTable> list){
		this.context = context;
		// Kept by reference, so edits the caller makes to it show only after a refresh.
		this.list = list;

		options.error(R.mipmap.yy_logo);
		options.placeholder(R.mipmap.yy_logo);
		options.centerCrop();
	}
	
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public void setData(List<HelpDocTable> list){
		this.list = list;
		notifyDataSetChanged();
	}

	public List<HelpDocTable> getData(){
		return  this.list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the returned view is the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_help_doc, null, true);

			holder.root = convertView.findViewById(R.id.ll_item);
			holder.logo = (ImageView)convertView.findViewById(R.id.ivCpyLogo);
			holder.name = (TextView)convertView.findViewById(R.id.tvCpyName);

			// The holder is stored on the row so a recycled row skips the lookups.
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		final HelpDocTable item = list.get(position);
		holder.name.setText(item.getDoc_name());

		// A null format throws here. Formats other than pdf, txt and doc show no icon.
		if ("pdf".equals(item.getDoc_format().toLowerCase())) {
			holder.logo.setImageResource(R.mipmap.icon_doc_pdf);
		} else if ("txt".equals(item.getDoc_format().toLowerCase())) {
			holder.logo.setImageResource(R.mipmap.icon_doc_txt);
		} else if ("doc".equals(item.getDoc_format().toLowerCase())) {
			holder.logo.setImageResource(R.mipmap.icon_doc_word);
		} else {
			// Clearing the drawable matters for recycled rows, which would otherwise keep the
			// previous item's icon.
			holder.logo.setImageDrawable(null);
		}

		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click casts the context to Activity, so the adapter needs an Activity
				// context.
				WebActivity.startPdfActivity((Activity) context, item.getUrl());
			}
		});

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are not stable across setData.
		return position;
	}
	
	class ViewHolder {
		private View root;
		private ImageView logo;
		private TextView name;
	}


}
