/*
 * Lists categories as single-choice rows, showing a check mark on the row at checkedPositon and
 * hiding it on the others. Row data are maps read by isSystemRecord, iconName and categoryName.
 * Row 0 gets no icon, and names are translated when the app language is Chinese. Callers set data
 * with setAdapterDate and the checked row with setItemChecked, then refresh the list, since
 * neither setter notifies it.
 */
package com.elnovel.bwallet.setting.category;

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

import java.util.List;
import java.util.Map;

public class ChooseTypeListViewAdapter extends BaseAdapter {
    public static class ViewHolder {
        ImageView mIcon;
        TextView mTextView;
        ImageView choose;
        View line;
    }

    public LayoutInflater mInflater;
    /**
     * Stored by reference, so the caller's list is what getView reads.
     */
    public List<Map<String, Object>> mData;
    public Context context;
    /**
     * Defaults to 0, so the first row is marked until setItemChecked is called.
     */
    public int checkedPositon;
    public int textColor;
    public int lineColor;

    public ChooseTypeListViewAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // Colors are fixed at construction from light or dark mode.
        if (Utils.isLightMode(context)) {//亮色模式
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            lineColor = ContextCompat.getColor(context, R.color.black_gray);
        } else {//暗色模式
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            lineColor = ContextCompat.getColor(context, R.color.dark_line);
        }

    }

    public void setAdapterDate(List<Map<String, Object>> mData) {
        this.mData = mData;
    }

    public void setItemChecked(int position) {
        checkedPositon = position;
    }

    @Override
    public int getCount() {
        return (mData == null) ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is provided; rows are addressed only by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the root layout params in item_choose_category are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_choose_category, null);
            holder.line = convertView.findViewById(R.id.line);
            holder.mIcon = convertView.findViewById(R.id.imageView2);
            holder.mTextView =  convertView.findViewById(R.id.textView14);
            holder.choose = convertView.findViewById(R.id.choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //判断是否选择，未选择则隐藏"√"标志
        if (checkedPositon == position) {
            holder.choose.setVisibility(View.VISIBLE);
        } else
            holder.choose.setVisibility(View.INVISIBLE);

        holder.mTextView.setTextColor(textColor);
        holder.line.setBackgroundColor(lineColor);

        // Row 0 only has its icon hidden and never reads isSystemRecord or iconName, so its map
        // needs just categoryName.
        if (position > 0) {//第一项不显示图标
            holder.mIcon.setVisibility(View.VISIBLE);
            int isSystemRecord = (int) mData.get(position).get("isSystemRecord");

            if (isSystemRecord == 1) {
                // Icons are set as the view background here, unlike the image source used by
                // CategoryListAdapter; an isSystemRecord other than 0 or 1 keeps the recycled
                // row's background.
                holder.mIcon.setBackgroundResource(Common.SYSTEM_CATEGORY_ICON[(int) mData.get(position).get("iconName")]);


            } else if (isSystemRecord == 0) {
                holder.mIcon.setBackgroundResource(Common.NEW_CATEGORY_ICON[(int) mData.get(position).get("iconName")]);


            }
        } else {
            holder.mIcon.setVisibility(View.INVISIBLE);
        }

        // Unlike child rows in CategoryListAdapter, names outside Chinese are shown as stored,
        // with no colon splitting.
        String categoryName = (String) mData.get(position).get("categoryName");

        //语言类型如果是中文
        if (MyApplication.configuration_Language.equals("zh")) {
            //进行中文转换并且赋值
            TranslationHelper translationHelper = new TranslationHelper(context);
            categoryName = translationHelper.translationCategroy(categoryName);
        }

        holder.mTextView.setText(categoryName);

        return convertView;
    }
}
