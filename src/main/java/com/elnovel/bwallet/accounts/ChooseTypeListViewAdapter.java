/*
 * Fills a ListView with account types, each row showing an icon, the type name, and a radio button
 * that is visible and checked only at the index given to setItemChecked. setAdapterDate keeps the
 * caller's list itself rather than a copy, and getCount reports 0 until a list is set.
 */
package com.elnovel.bwallet.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * 选择账户类型的界面listview填充
 */
public class ChooseTypeListViewAdapter extends BaseAdapter {
    private int textColor;//文本颜色
    private List<Map<String, Object>> mData;//账户类型数据
    private LayoutInflater mInflater;
    /**
     * An int field starts at 0, so the first row shows as checked until setItemChecked is called.
     */
    private int checkedPositon;//此时选中的下标

    public void setItemChecked(int position) {
        checkedPositon = position;
    }

    public ChooseTypeListViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
        }
    }

    //设置列表数据
    public void setAdapterDate(List<Map<String, Object>> lists) {
        // Changes the caller later makes to this list appear at the next redraw.
        mData = lists;
    }


    @Override
    public int getCount() {
        // A list that was never set gives an empty ListView instead of a NullPointerException.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_choose_type, null); //这里用的convertView
            //下面的的获取控件需要加上convertView.前缀：
            holder.mIcon = convertView.findViewById(R.id.type_icon);
            holder.mTextView = convertView.findViewById(R.id.type_name);
            holder.radioButton = convertView.findViewById(R.id.radioButton1);
            convertView.setTag(holder); //绑定ViewHolder对象
        } else {
            holder = (ViewHolder) convertView.getTag(); //取出ViewHolder对象
        }
        // The checked state and visibility are set on every bind, because recycled rows keep their
        // old state. "iconName" must be an Integer index within Common.ACCOUNT_TYPE_ICON_WHITE.
        holder.mTextView.setTextColor(textColor);
        if (checkedPositon == position) {
            holder.radioButton.setChecked(true);
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            holder.radioButton.setChecked(false);
            holder.radioButton.setVisibility(View.INVISIBLE);
        }
        //设置资源：
        holder.mIcon.setImageResource(Common.ACCOUNT_TYPE_ICON_WHITE[(int) mData
                .get(position).get("iconName")]);
        holder.mTextView.setText(mData.get(position).get("typeName") + "");
        return convertView;
    }

    public static class ViewHolder {
        ImageView mIcon;
        TextView mTextView;
        RadioButton radioButton;
    }
}
