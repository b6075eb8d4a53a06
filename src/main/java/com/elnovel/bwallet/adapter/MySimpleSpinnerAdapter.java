/*
 * Shows an array of strings as spinner rows in one shared text colour. setEnableItem switches that
 * colour between the theme colour and a dimmed one and refreshes the rows. setData swaps the array
 * without refreshing, so callers must notify afterwards.
 */
package com.elnovel.bwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;

public class MySimpleSpinnerAdapter extends BaseAdapter{

	public LayoutInflater mInflater;
	public Context mContext;
	private String[] strings;

    private int  textColor;



	public MySimpleSpinnerAdapter(Context context,String[] strings){
		this.mContext = context;
		this.strings = strings;
		mInflater = LayoutInflater.from(context);

		if(Utils.isLightMode(mContext)){
			textColor = ContextCompat.getColor(mContext,R.color.text_black1);
		}else{
			textColor = ContextCompat.getColor(mContext,R.color.white);
		}
	}



	/**
	 * Replaces the array reference only; getCount and getView read the new array on the next
	 * refresh.
	 */
	public void setData(String[] strings1){

		strings = strings1;
	}

	/**
	 * Enabled restores the colour the constructor picks, text_black1 in light mode and white
	 * otherwise. Disabled uses dark_text1 for every row in either theme, and notifyDataSetChanged
	 * redraws the visible rows with it.
	 */
	public void setEnableItem(boolean isEnable){
		if(isEnable) {
			if (Utils.isLightMode(mContext)) {
				textColor = ContextCompat.getColor(mContext, R.color.text_black1);
			} else {
				textColor = ContextCompat.getColor(mContext, R.color.white);
			}
		}else{
			textColor = ContextCompat.getColor(mContext,R.color.dark_text1);
		}

		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return strings.length;
	}

	@Override
	public Object getItem(int position) {
		return strings[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		
		
			// A recycled row carries its holder in its tag. Colour and text are reapplied on every
			// call, so a reused row shows the current state.
			if(convertView == null ){

				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.spinner_item,null);
				holder.text =  convertView.findViewById(R.id.text);
				convertView.setTag(holder);
				
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			

			holder.text.setTextColor(textColor);
			holder.text.setText(strings[position]);

		
		return convertView;
	}

	
	class ViewHolder{
		TextView text;
	}
	

	

}
