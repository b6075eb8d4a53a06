/*
 * Feeds an array of strings into a list as single-choice rows. setAdapterDate supplies the labels
 * and setItemChecked marks one index. getView draws each label in a theme-dependent color and
 * shows a check image only on the marked row. The two setters only store state, so the list shows
 * a change once it asks for views again.
 */
package com.elnovel.bwallet.budgets;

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

public class FilterBudgetAdapter extends BaseAdapter {
    public String[] mData;
    public LayoutInflater mInflater;
    public int textColor;
    /**
     * Index of the row that shows the check image; -1 matches no position, so nothing is marked
     * until setItemChecked is called.
     */
    private int checkPositon = -1;

    public FilterBudgetAdapter(Context context) {

        mInflater = LayoutInflater.from(context);
        // The color is picked once here, so every row keeps this text color for the adapter's
        // whole life.
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
        }else
            textColor = ContextCompat.getColor(context, R.color.dark_text);

    }

    public void setItemChecked(int position) {
        checkPositon = position;
    }

    public void setAdapterDate(String[] data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null array, which is the state before setAdapterDate, counts as an empty list.
        if (mData == null) {
            return 0;
        }
        return mData.length;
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
        FilterBudgetAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new FilterBudgetAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.item_bugget_filter, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView17);
            holder.filterName = (TextView) convertView.findViewById(R.id.textView63);

            convertView.setTag(holder);
        } else {


            holder = (FilterBudgetAdapter.ViewHolder) convertView.getTag();
        }
        holder.filterName.setTextColor(textColor);
        holder.filterName.setText(mData[position]);
        // Both branches set visibility because a recycled row may still carry the check from
        // another position.
        if (position == checkPositon) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }


        return convertView;
    }

    public class ViewHolder {


        public TextView filterName;
        public ImageView imageView;

    }
}
