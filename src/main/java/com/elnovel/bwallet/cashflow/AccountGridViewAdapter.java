/*
 * Renders account entries as grid cells that look either selected or unselected. setData supplies
 * rows, each a map read for "uuid" and "accName", together with an all-selected flag and a set of
 * chosen uuids. setCheck later swaps only the selection state. getView paints a cell with the blue
 * drawable and primary color when the flag is set or its uuid is in the set, and otherwise with
 * theme-dependent unselected styling.
 */
package com.elnovel.bwallet.cashflow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

class AccountGridViewAdapter extends BaseAdapter {
    private List<Map<String, Object>> map;
    private boolean isAll;
    private HashSet<String> hashSet;
    private Drawable drawable;
    private Drawable undrawable;
    /**
     * The selected styling (textColor, drawable) is the same in both themes; only the unselected
     * pair depends on the theme.
     */
    private int textColor,untextColor;
    private Context context;

    public AccountGridViewAdapter(Context context){
        this.context=context;
        if (Utils.isLightMode(context)) {
            untextColor = ContextCompat.getColor(context, R.color.text_black1);
            undrawable = ContextCompat.getDrawable(context, R.drawable.filter_rectangle);
        }else {
            untextColor = ContextCompat.getColor(context, R.color.white);
            undrawable = ContextCompat.getDrawable(context, R.drawable.filter_rectangle_gary);
        }
        textColor=ContextCompat.getColor(context, R.color.colorPrimary);
        drawable = ContextCompat.getDrawable(context, R.drawable.filter_rectangle_blue);
    }

    /**
     * Must run before the grid asks for a count, since getCount reads map directly and has no
     * empty fallback.
     */
    public void setData(List<Map<String, Object>> map, boolean isAll, HashSet<String> hashSet) {
        this.map = map;
        this.isAll=isAll;
        this.hashSet=hashSet;
    }

    public void setCheck(boolean isAll, HashSet<String> hashSet){
        this.isAll=isAll;
        this.hashSet=hashSet;
    }

    @Override
    public int getCount() {
        return map.size();
    }

    @Override
    public Object getItem(int position) {
        return map.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_account, null);

            holder.textView = (TextView) convertView.findViewById(R.id.te_account);
            holder.li_account = (LinearLayout) convertView.findViewById(R.id.li_account);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String uuid=map.get(position).get("uuid").toString();
        // The set is read only when isAll is false, so with isAll true it may be null. Every
        // branch sets both the background and the text color, so a recycled cell never keeps the
        // previous position's look.
        if (isAll) {
            holder.li_account.setBackground(drawable);
            holder.textView.setTextColor(textColor);
        }
        else if (hashSet.contains(uuid)) {
            holder.li_account.setBackground(drawable);
            holder.textView.setTextColor(textColor);
        }
        else{
            holder.li_account.setBackground(undrawable);
            holder.textView.setTextColor(untextColor);
        }


        holder.textView.setText(map.get(position).get("accName").toString());
        return convertView;
    }

    class ViewHolder {


        TextView textView;
        LinearLayout li_account;
    }
}
