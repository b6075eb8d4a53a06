/*
 * Renders categories as grid cells with an icon, a name and a check mark. setData supplies rows as
 * maps read for "uuid", "isSystemRecord", "iconName" and "categoryName", plus an all-selected flag
 * and a set of chosen uuids. setCheck later replaces just the selection. getView shows the check
 * when the flag is set or the row's uuid is in the set, picks the icon from one of two tables in
 * Common, and translates the name when the app language is Chinese.
 */
package com.elnovel.bwallet.cashflow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CategoryGridViewAdapter extends BaseAdapter {
    private List<Map<String, Object>> map;
    private boolean isAll;
    private HashSet<String> hashSet;
    private Context context;
    private   int textColor;

    public CategoryGridViewAdapter(Context context) {
        this.context = context;
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
        } else
            textColor = ContextCompat.getColor(context, R.color.white);
    }


    public void setData(List<Map<String, Object>> map, boolean isAll, HashSet<String> hashSet) {
        this.map = map;
        this.isAll = isAll;
        this.hashSet = hashSet;
    }

    public void setCheck(boolean isAll, HashSet<String> hashSet) {
        this.isAll = isAll;
        this.hashSet = hashSet;
    }

    @Override
    public int getCount() {
        // getCount reads map directly, so setData must come first.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_category, null);
            holder.textView = (TextView) convertView.findViewById(R.id.category_name);
            holder.img = (ImageView) convertView.findViewById(R.id.category_img);
            holder.check = (ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String uuid = map.get(position).get("uuid").toString();
        // hashSet is read only when isAll is false. The check is hidden explicitly in the last
        // branch because recycled cells may still show it.
        if (isAll) {
            holder.check.setVisibility(View.VISIBLE);
        } else if (hashSet.contains(uuid)) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }

        // isSystemRecord and iconName must hold Integer values for these casts. A value of 1
        // indexes SYSTEM_CATEGORY_ICON with iconName and 0 indexes NEW_CATEGORY_ICON; any other
        // value sets no image, so the ImageView keeps what it had.
        int systemIcon = (int) map.get(position).get("isSystemRecord");
        if (systemIcon == 1) {
            holder.img.setImageResource(Common.SYSTEM_CATEGORY_ICON[(Integer) map.get(position).get("iconName")]);

        } else if (systemIcon == 0) {
            holder.img.setImageResource(Common.NEW_CATEGORY_ICON[(Integer) map.get(position).get("iconName")]);

        }
        String category = (String) map.get(position).get("categoryName");
        Log.e("Tag","666::"+category);
        String category1 = category;
        // Only under the "zh" language setting is the stored name passed through
        // TranslationHelper, with a new helper built for each cell; other languages show the name
        // unchanged.
        if (MyApplication.configuration_Language.equals("zh")) {
            category1 = new TranslationHelper(context).translationCategroy(category);
        }
        holder.textView.setTextColor(textColor);
        holder.textView.setText(category1);
        return convertView;
    }

    class ViewHolder {
        TextView textView;
        ImageView img;
        ImageView check;
    }
}
