/*
 * Binds payee rows, each a map from column name to value, to list item views whose theme colors
 * are fixed when the adapter is built. PayeeActivity passes rows in through setDataList, which
 * copies them into the adapter's own list. getView reads the icon, name and category from that
 * copy and reuses row views through a ViewHolder stored as the view's tag.
 */
package com.elnovel.bwallet.setting.payee;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayeeListAdapter extends BaseAdapter {
    public LayoutInflater layoutInflater;

    public Context context;
    /**
     * The adapter owns this list: setDataList clears and refills it, so later changes to the
     * caller's list don't show until the next call.
     */
    public List<Map<String, Object>> mData;

    public int textColor, textColor1, mainColor, lineColor;


    static class ViewHolder {

        ImageView icon;
        TextView payeeName, categoryName;
        View center_line;
        View line;
    }

    public PayeeListAdapter(Context context
    ) {

        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        mData = new ArrayList<Map<String, Object>>();
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            mainColor = ContextCompat.getColor(context, R.color.white);
            lineColor = ContextCompat.getColor(context, R.color.black_gray);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
            lineColor = ContextCompat.getColor(context, R.color.dark_line);
        }
    }

    /**
     * This doesn't call notifyDataSetChanged, so the caller must refresh the ListView;
     * PayeeActivity does this by setting the adapter again.
     */
    public void setDataList(List<Map<String, Object>> dataList) {
        mData.clear();
        mData.addAll(dataList);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {

        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {

        // This returns the position, not a database id, so an item's id changes when rows shift
        // after a reload.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated and its children are looked up once; a recycled view brings its
        // holder back through the tag.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_payee_list, null);
            holder.icon = convertView.findViewById(R.id.imageView2);
            holder.payeeName = convertView.findViewById(R.id.textView14);
            holder.categoryName = convertView.findViewById(R.id.textView15);
            holder.center_line = convertView.findViewById(R.id.center_line);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Colors are set on every bind because a recycled view may come from any earlier row.
        convertView.setBackgroundColor(mainColor);

        holder.payeeName.setTextColor(textColor);
        holder.categoryName.setTextColor(textColor1);
        holder.line.setBackgroundColor(lineColor);
        // The casts need these map values to be Integers. A missing key gives null, and unboxing
        // it throws NullPointerException.
        int type = (int) mData.get(position).get("isSystemRecord");

        // isSystemRecord picks the icon table: 1 uses the system set, 0 the user-created set, and
        // iconName is the index into that table. Any other value sets no image, so a recycled row
        // keeps its earlier icon.
        if (type == 1) {
            holder.icon.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) mData.get(position).get("iconName")]);
        } else if (type == 0) {
            holder.icon.setImageResource(Common.NEW_CATEGORY_ICON[(int) mData.get(position).get("iconName")]);
        }


        holder.payeeName.setText(mData.get(position).get("name") + "");
        int catrgoryId = (int) mData.get(position).get("catrgoryId");
        String categoryName = (String) mData.get(position).get("categoryName");
        // The stored category name goes through the translation helper only when the language
        // setting is Chinese.
        if (MyApplication.configuration_Language.equals("zh")) {
            TranslationHelper translationHelper = new TranslationHelper(context);
            categoryName = translationHelper.translationCategroyZh(categoryName);
        }
        holder.categoryName.setText(categoryName);


        return convertView;
    }

}
