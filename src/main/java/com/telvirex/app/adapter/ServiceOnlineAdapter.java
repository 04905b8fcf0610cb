package com.telvirex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvirex.app.bean.OnlineSupportTable;

import java.util.List;

/**
 * List adapter for the online-support rows (OnlineSupportTable). A row carries no text of its own
 * beside its language, so each line shows the row's id.
 */
public class ServiceOnlineAdapter extends BaseAdapter {

	private Context context;
	private List<OnlineSupportTable> list;

	public ServiceOnlineAdapter(Context context, List<OnlineSupportTable> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(list.get(position).getObjectId());
		return convertView;
	}
}
