/*
 * Adapter that lists plain strings and marks at most one chosen row. The chosen row shows a check
 * image with text in the primary color. Other rows hide the image and use black text in light mode
 * or white text in dark mode. Inflated rows are reused through a ViewHolder stored in the view's
 * tag.
 */
package com.elnovel.bwallet.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;

public class SettingStartWeekAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private String[] mData;
	/**
	 * -1 matches no position, so no row is checked until setItemChecked is called. That call does
	 * not notify the list, so make it before the adapter is attached or notify the list
	 * afterwards.
	 */
	private int checkPositon = -1;
	private int textColor;
	private int textColor1;

	public SettingStartWeekAdapter(Context ctx, String[] data) {
		mInflater = LayoutInflater.from(ctx);
		mData = data;
		if(Utils.isLightMode(ctx)){
			textColor=ctx.getResources().getColor(R.color.text_black1);
		}else{
			textColor=ctx.getResources().getColor(R.color.white);
		}
		textColor1=ctx.getResources().getColor(R.color.colorPrimary);
	}

	public void setItemChecked(int position) {
		checkPositon = position;
	}

	@Override
	public int getCount() {
		// A null array yields an empty list instead of throwing an exception.
		return mData == null ? 0 : mData.length;
	}

	@Override
	public Object getItem(int position) {
		return mData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if(convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.dialog_setting_startweek_item, null);

			holder.imageView=(ImageView) convertView.findViewById(R.id.imageView17);
			holder.filter = (TextView) convertView.findViewById(R.id.account_txt);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		final String item = mData[position];
		holder.filter.setText(item);

		// Both branches set visibility and color because a recycled row may still carry the
		// previous row's state. For example, after setItemChecked(2), only row 2 shows the image
		// and primary-colored text.
		if(position == checkPositon) {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.filter.setTextColor(textColor1);
		}else{
			holder.imageView.setVisibility(View.GONE);
			holder.filter.setTextColor(textColor);
		}
		return convertView;
	}

	public class ViewHolder{
		public ImageView imageView;
		public TextView filter;
	}
}
