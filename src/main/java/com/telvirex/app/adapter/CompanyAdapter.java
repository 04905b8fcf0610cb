/*
 * Fills a list view with company rows from a list of AdCoTable items, reusing recycled rows
 * through a tagged holder. Each row shows the name, the product line and the contact text, loads
 * the logo with Glide, and opens the item's hyperlink in WebActivity on tap. setData swaps the
 * whole list and refreshes the view; getData hands back that same list object.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvirex.R;
import com.telvirex.app.activity.WebActivity;
import com.telvirex.app.bean.AdCoTable;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends BaseAdapter {
	
	private Context context = null;
	/**
	 * The empty default is always replaced by the constructor argument, so a null argument makes
	 * getCount throw.
	 */
	private List<AdCoTable> list = new ArrayList<>();

	/**
	 * Shared by every row: the yy_logo image shows while loading and on failure, and the logo is
	 * cropped to fill.
	 */
	private RequestOptions options = new RequestOptions();

	public CompanyAdapter(Context context , List<AdCoTable> list){
		this.context = context;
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

	public void setData(List<AdCoTable> list){
		this.list = list;
		notifyDataSetChanged();
	}

	public List<AdCoTable> getData(){
		return  this.list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent the attach flag has no effect, and the inflated row itself is
			// returned.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_company, null, true);

			holder.root = convertView.findViewById(R.id.ll_item);
			holder.logo = (ImageView)convertView.findViewById(R.id.ivCpyLogo);
			holder.name = (TextView)convertView.findViewById(R.id.tvCpyName);
			holder.value = (TextView)convertView.findViewById(R.id.tvProduct);
			holder.unit = (TextView)convertView.findViewById(R.id.tvContact);

			// The holder is stored on the row so a recycled row skips the findViewById calls.
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		final AdCoTable item = list.get(position);
		holder.name.setText(item.getCo_name());
		holder.value.setText(context.getResources().getString(R.string.cpy_product) + item.getProduct());
		// Plain concatenation with no separator, so salesman A and phone 555 show as A555.
		holder.unit.setText(item.getSalesman() + item.getPhone());
		
		// Glide ties the request to the recycled ImageView, so any pending load for that view from
		// a previous row is replaced.
		Glide.with(context).load(item.getLogo_url()).apply(options).into(holder.logo);

		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context must be an Activity, otherwise this cast throws on click.
				WebActivity.startActivity((Activity) context, item.getHyperlink());
			}
		});

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when setData reorders items.
		return position;
	}
	
	class ViewHolder {
		private View root;
		private ImageView logo;
		private TextView name;
		private TextView value;
		private TextView unit;
	}


}
