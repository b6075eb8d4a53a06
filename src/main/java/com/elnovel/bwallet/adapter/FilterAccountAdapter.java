/*
 * Lists accounts for a filter dialog. Each row's map supplies "iconName" and "accountColor" as
 * Integer indexes into the Common icon tables, plus "accName" and "typeName" as text. A check mark
 * marks the row chosen through setItemChecked. Text colors come from light or dark mode in the
 * constructor. setAdapterDate keeps the caller's list itself, not a copy, so later changes to it
 * appear on the next redraw.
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
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

public class FilterAccountAdapter extends BaseAdapter {
    public LayoutInflater mInflater;
    private List<Map<String, Object>> mData;
    public int textColor;
    public int textColor1;

    /**
     * -1 matches no position, so no account shows the check until setItemChecked sets an index.
     */
    private int checkPositon = -1;

    public void setItemChecked(int index)
    {
         this.checkPositon = index;
    }


    public FilterAccountAdapter(Context context)
    {
        this.mInflater = LayoutInflater.from(context);
        if(Utils.isLightMode(context))
        {
            this.textColor = ContextCompat.getColor(context, R.color.text_black1);
            this.textColor1 = ContextCompat.getColor(context, R.color.text_black5);
        }
        else {
            this.textColor = ContextCompat.getColor(context, R.color.dark_text);
            this.textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
        }
    }

    /**
     * Stores the reference as given; passing null makes getCount return 0 and shows an empty list.
     */
    public void setAdapterDate(List<Map<String, Object>> data)
    {
        this.mData = data;
    }

    @Override
    public int getCount() {
        if(this.mData == null)
        {
            return 0;
        }
        return this.mData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null)
        {
            holder = new ViewHolder();
            // Inflated without a parent, so the row root's layout_ attributes are not applied.
            convertView = this.mInflater.inflate(R.layout.dialog_filter_account_item, null);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.account_type_img);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView17);

            holder.accountTextView = (TextView) convertView.findViewById(R.id.account_txt);
            holder.typeTextView = (TextView) convertView.findViewById(R.id.type_txt);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // "iconName" selects the white glyph and "accountColor" selects the round background. Both
        // must be Integers within their arrays' bounds, or the cast or index throws.
        holder.mIcon.setImageResource(Common.ACCOUNT_TYPE_ICON_WHITE[((Integer)this.mData.get(position).get("iconName")).intValue()]);
        holder.mIcon.setBackgroundResource(Common.ACCOUNT_TYPE_ICON_ROUND[((Integer)this.mData.get(position).get("accountColor")).intValue()]);
        // Concatenating with "" turns a missing value into the text "null" instead of throwing.
        holder.accountTextView.setText(""+this.mData.get(position).get("accName"));
        holder.typeTextView.setText(""+this.mData.get(position).get("typeName"));
        holder.accountTextView.setTextColor(this.textColor);
        holder.typeTextView.setTextColor(this.textColor1);

        // The check is shown or hidden on every bind so recycled rows do not keep a stale mark.
        if (position == this.checkPositon){
            holder.imageView.setVisibility(View.VISIBLE);
        }
        else{
            holder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder{
        public ImageView mIcon;

        public TextView accountTextView;
        public TextView typeTextView;
        public ImageView imageView;
    }
}
