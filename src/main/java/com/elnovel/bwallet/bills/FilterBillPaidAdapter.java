/*
 * Shows an array of filter labels in dialog rows, with a check image visible only on the row at
 * the selected position. Text and background colours are chosen once from light or dark mode. The
 * caller picks the selected row with setItemChecked and then refreshes the list so the change
 * shows.
 */
package com.elnovel.bwallet.bills;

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

public class FilterBillPaidAdapter extends BaseAdapter {
    private int textColor;
    private int mainColor;
    private LayoutInflater mInflater;
    private String[] mData;
    /**
     * -1 means no row is checked, because positions start at 0.
     */
    private int checkPositon = -1;

    public FilterBillPaidAdapter(Context c, String[] data) {
        mInflater = LayoutInflater.from(c);
        mData = data;
        if (Utils.isLightMode(c)) {
            textColor = ContextCompat.getColor(c, R.color.text_black1);
            mainColor = ContextCompat.getColor(c, R.color.white);
        } else {
            textColor = ContextCompat.getColor(c, R.color.dark_text);
            mainColor = ContextCompat.getColor(c, R.color.dark_theme1);
        }
    }

    /**
     * Only stores the index and does not notify observers. Any value outside 0 to count-1 leaves
     * every row unchecked.
     */
    public void setItemChecked(int position) {
        checkPositon = position;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.length;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the label string itself, and getItemId below returns the position as the id.
        return mData[arg0];
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dialog_filter_chart_item, null);
            holder.imageView = convertView.findViewById(R.id.imageView17);
            holder.filter = convertView.findViewById(R.id.account_txt);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.filter.setTextColor(textColor);
        holder.filter.setText(mData[position]);
        // Both branches set the visibility, so a recycled row never keeps a check mark from
        // another position.
        if (position == checkPositon) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else
            holder.imageView.setVisibility(View.GONE);
        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView;
        public TextView filter;
    }
}
