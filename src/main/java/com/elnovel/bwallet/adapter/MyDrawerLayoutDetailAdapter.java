/*
 * Supplies the drawer menu's rows from an array of titles, each with a fixed icon chosen by
 * position. The constructor loads six icons and a theme text colour once. getView then inflates
 * either an icon-only row or an icon-and-title row, depending on type, and keeps each row's holder
 * in its tag so recycled views skip the findViewById lookups.
 */
package com.elnovel.bwallet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;

public class MyDrawerLayoutDetailAdapter extends BaseAdapter{

	public LayoutInflater mInflater;
	public Context mContext;
	public String[] strings;
    public int type;  // 1: icon-only layout, otherwise icon with text
	/**
	 * Loaded once so getView only assigns them. The same Drawable instances are reused for every
	 * row that shows them.
	 */
	public Drawable iv_dash,iv_account,iv_budget,iv_chart,iv_transation,iv_bill;


    public int  textColor;



	public MyDrawerLayoutDetailAdapter(Context context,String[] strings,int type){
		this.mContext = context;
		this.strings = strings;
        this.type = type;
		mInflater = LayoutInflater.from(context);
		
		iv_dash= ContextCompat.getDrawable(mContext, R.drawable.iv_dash_select);
		iv_transation= ContextCompat.getDrawable(mContext, R.drawable.iv_cash_select);
		iv_account= ContextCompat.getDrawable(mContext, R.drawable.iv_account_select);
		iv_budget= ContextCompat.getDrawable(mContext, R.drawable.iv_budget_select);
		iv_bill= ContextCompat.getDrawable(mContext, R.drawable.iv_bill_select);
		iv_chart= ContextCompat.getDrawable(mContext, R.drawable.iv_chart_select);



        // The title colour is text_black1 in light mode and white otherwise; only the titled
        // layout uses it.
        if(Utils.isLightMode(mContext)){
            textColor = ContextCompat.getColor(mContext,R.color.text_black1);

        }else{
            textColor = ContextCompat.getColor(mContext,R.color.white);
        }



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
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		
		if(type==1){
			
			if(convertView == null ){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.drawer_layout_item1,null);
				holder.imageView = convertView.findViewById(R.id.imageView);
				
				convertView.setTag(holder);
				
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
		}else{
			
			if(convertView == null ){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.drawer_layout_item,null);
				holder.text = convertView.findViewById(R.id.text);
				holder.imageView = convertView.findViewById(R.id.imageView);

				convertView.setTag(holder);

			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			

			// Colour and title are reapplied on every call, so a recycled row always shows its
			// current position's title.
			holder.text.setTextColor(textColor);
			holder.text.setText(strings[position]);
		}


		// Icons follow a fixed order: 0 iv_dash, 1 iv_transation, 2 iv_account, 3 iv_budget, 4
		// iv_bill, and every position from 5 up iv_chart.
		if(position == 0){
			holder.imageView.setImageDrawable(iv_dash);
		}else if(position == 1){
			holder.imageView.setImageDrawable(iv_transation);
		}else if(position == 2){
			holder.imageView.setImageDrawable(iv_account);
		}else if(position == 3){
			holder.imageView.setImageDrawable(iv_budget);
		}else if(position == 4){
			holder.imageView.setImageDrawable(iv_bill);
		}else{
			holder.imageView.setImageDrawable(iv_chart);
		}



		return convertView;
	}

	
	/**
	 * Only imageView, and text in the titled layout, are filled in.
	 */
	class ViewHolder{
		ImageView imageView;
		TextView text;
		RelativeLayout relativeLayout;
		
	}
	
	
	
	
	

}
