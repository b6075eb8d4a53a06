/*
 * Lists chart filter labels and marks one of them as selected with a check image. The constructor
 * loads the labels from one of four string array resources chosen by numb, and resolves the text
 * color from light or dark mode. setItemChecked records the selected position; getView shows the
 * check only on that row, so the caller refreshes the list after changing it.
 */
package com.elnovel.bwallet.charts;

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

public class FilterChartAdapter extends BaseAdapter {
    private String[] mData;
    private LayoutInflater mInflater;
    /**
     * -1 matches no row, since positions start at 0, so no check is shown until setItemChecked is
     * called.
     */
    private int checkPositon = -1;
    private int textColor;

    public FilterChartAdapter(Context context, int numb) {
        mInflater = LayoutInflater.from(context);

        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
        }

        // numb values 0 to 3 each pick their own array; any other value falls back to the same
        // array as 0.
        if (numb == 0) {
            mData = context.getResources().getStringArray(R.array.filter_chart_summ);
        }else if(numb==1){
            mData = context.getResources().getStringArray(R.array.filter_chart_cate);
        }else if(numb==2){
            mData = context.getResources().getStringArray(R.array.filter_chart_cash);
        }else if(numb==3){
            mData = context.getResources().getStringArray(R.array.filter_chart_net);
        }else{
            mData = context.getResources().getStringArray(R.array.filter_chart_summ);
        }
    }

    /**
     * Only stores the position and does not redraw; a position outside the list range leaves every
     * row unchecked.
     */
    public void setItemChecked(int position) {
        this.checkPositon = position;
    }

    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.length;
        }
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // Rows are inflated without a parent and their views cached in a holder stored as the
            // tag.
            convertView = mInflater.inflate(R.layout.dialog_filter_chart_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView17);
            holder.filter = (TextView) convertView.findViewById(R.id.account_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.filter.setTextColor(textColor);
        holder.filter.setText(mData[position]);
        // Both branches set visibility so a recycled row does not keep a check from the row it
        // showed before.
        if (position == checkPositon) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView;
        public TextView filter;
    }

}
