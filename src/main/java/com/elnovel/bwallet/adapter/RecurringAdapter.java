/*
 * Lists recurrence option names and highlights the selected one with a blue title and a visible
 * icon. The selected index lives in a static field, so setCurPosition on any instance changes the
 * highlight for every RecurringAdapter, and the initial -1 highlights nothing. setCurPosition does
 * not refresh the list, so callers must notify or rebuild it afterwards to show the change.
 */
package com.elnovel.bwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;

public class RecurringAdapter extends BaseAdapter{

	public Context context;
	public String[] recurrStr;
	/**
	 * Static, so the selection is shared by all instances and outlives any one adapter.
	 */
	private static int curPosition = -1;

    public int textColor,mianColor;


	public void setCurPosition(int curPosition) {
		RecurringAdapter.curPosition = curPosition;
	}


	public RecurringAdapter(Context context,String[] recurrStr){
		this.context = context;
		this.recurrStr = recurrStr;

		if(Utils.isLightMode(context)){
				textColor = ContextCompat.getColor(context,R.color.text_black1);
			mianColor = ContextCompat.getColor(context,R.color.white);
		}else{
				textColor = ContextCompat.getColor(context,R.color.dark_text);
			mianColor = ContextCompat.getColor(context,R.color.dark_theme1);
		}

	}
	

	
	@Override
	public int getCount() {
		return recurrStr.length;
	}

	@Override
	public Object getItem(int position) {
		return recurrStr[position];
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		
		ViewHolder holder;
		if(convertView==null){
			
			convertView = LayoutInflater.from(context).inflate(R.layout.recurring_listview_item, null);
			
			holder = new ViewHolder();
			
			holder.name =  convertView.findViewById(R.id.tv_name);
			holder.icon =  convertView.findViewById(R.id.iv_icon);
			
			convertView.setTag(holder);
            
		}else{
			
			holder = (ViewHolder) convertView.getTag();
		}

		// The background is set on every call so recycled rows match the theme: white in light
		// mode, dark_theme1 otherwise.
		convertView.setBackgroundColor(mianColor);

		// Both branches set the colour and the icon's visibility, because a recycled view may come
		// from a row that was previously selected.
		if(curPosition==position){
			holder.name.setTextColor(context.getResources().getColor(R.color.listview_item_blue));
			holder.icon.setVisibility(View.VISIBLE);
		}else{
			holder.name.setTextColor(textColor);
		    holder.icon.setVisibility(View.GONE);
		}
	
		
		holder.name.setText(recurrStr[position]);
		
		return convertView;
	}
	
	public static class ViewHolder{
		TextView name;
		ImageView icon;
	}
	

}
