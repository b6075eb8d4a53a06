/*
 * Backs the category list of the split screen: each row shows a category's icon and name with a
 * checkbox, and the ticks are kept in a map keyed by category _id. The activity supplies the rows
 * with setDataList, then seeds the map with setCheck (all unticked) or setCheckData (ticked for
 * given ids), and later reads it through getCheck. Checkbox clicks write straight into that map,
 * so the activity sees the current state without any callback.
 */
package com.elnovel.bwallet.setting.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplitCategoryAdapter extends BaseAdapter {
    public Context context;
    protected LayoutInflater layoutInflater;
    /**
     * Adapter-owned copy of the rows; setDataList replaces its contents rather than keeping the
     * caller's list.
     */
    protected List<Map<String, Object>> mData;
    /**
     * Tick state by category _id. getView needs an entry for every shown _id, because setChecked
     * takes a primitive boolean.
     */
    protected Map<Integer, Boolean> maps;
    protected int textColor;
    protected int mainColor;

    public SplitCategoryAdapter(Context context) {
        super();
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        maps = new HashMap<>();
        // Row colours are fixed when the adapter is built and reused for every row it draws.
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            mainColor = ContextCompat.getColor(context, R.color.white);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
        }
    }

    public void setDataList(List<Map<String, Object>> data) {
        mData.clear();
        mData.addAll(data);
    }

    /**
     * Must follow setDataList, as it covers only the ids present in mData at call time. _id is
     * parsed from its text, so Integer or String values both work.
     */
    public void setCheck() {
        for (int i = 0; i < mData.size(); i++) {
            int _id = Integer.parseInt(mData.get(i).get("_id").toString());
            maps.put(_id, false);
        }
    }

    /**
     * Ids in recordsCategoryIds that match no row are ignored; e.g. rows 3 and 5 with [5, 9] give
     * {3:false, 5:true}.
     */
    public void setCheckData(ArrayList<Integer> recordsCategoryIds) {

        for (int i = 0; i < mData.size(); i++) {
            int _id = Integer.parseInt(mData.get(i).get("_id").toString());
            if (recordsCategoryIds.contains(_id)) {
                maps.put(_id, true);
            } else {
                maps.put(_id, false);
            }
        }
    }

    /**
     * Returns the live map itself, not a copy.
     */
    public Map<Integer, Boolean> getCheck() {
        return maps;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SplitCategoryAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new SplitCategoryAdapter.ViewHolder();
            convertView = layoutInflater.inflate(
                    R.layout.item_split_catetgory, null);
            holder.checkBox = convertView
                    .findViewById(R.id.checkBox);
            holder.textView = convertView
                    .findViewById(R.id.textView14);
            holder.icon = convertView.findViewById(R.id.imageView2);

            convertView.setTag(holder);
        } else {
            holder = (SplitCategoryAdapter.ViewHolder) convertView.getTag();
        }
        convertView.setBackgroundColor(mainColor);
        holder.textView.setTextColor(textColor);

        //图标
        int isSystemRecord = (int) mData.get(position).get("isSystemRecord");
        // isSystemRecord picks the icon table and iconName indexes into it: 1 selects
        // SYSTEM_CATEGORY_ICON, 0 selects NEW_CATEGORY_ICON.
        if (isSystemRecord == 1) {
            holder.icon.setBackgroundResource(Common.SYSTEM_CATEGORY_ICON[(int) mData
                    .get(position).get("iconName")]);
        } else if (isSystemRecord == 0) {
            holder.icon.setBackgroundResource(Common.NEW_CATEGORY_ICON[(int) mData
                    .get(position).get("iconName")]);
        }

        final int _id = (int) mData.get(position).get("_id");
        final String categoryName = (String) mData.get(position).get(
                "categoryName");
        String text = categoryName;
        // The stored name is passed through TranslationHelper only under the zh language setting;
        // otherwise it is shown as stored.
        if (MyApplication.configuration_Language.equals("zh")) {
            TranslationHelper translationHelper = new TranslationHelper(context);
            text = translationHelper.translationCategroyZh(categoryName);
        }
        holder.textView.setText(text);

        // The listener is set again on every bind, so a recycled row writes to the _id of the row
        // it now shows. By the time onClick runs the checkbox has already toggled, so isChecked
        // gives the new state.
        holder.checkBox.setChecked(maps.get(_id));
        final ViewHolder finalViewHolder = holder;
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maps.put(_id, finalViewHolder.checkBox.isChecked());
            }
        });
        return convertView;
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView textView;
        ImageView icon;
    }
}
