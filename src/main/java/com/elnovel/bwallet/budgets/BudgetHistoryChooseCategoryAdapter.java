/*
 * Lists categories for the budget-history filter screen and marks at most one row with a check
 * icon. The caller supplies the rows through setData and the checked index through setCheck, where
 * -1 hides every mark. Each row map supplies isSystemRecord, iconName and categoryName.
 * isSystemRecord picks the icon array, and names are translated when the app language is "zh". The
 * constructor picks the text and line colors from the light or dark theme.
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

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BudgetHistoryChooseCategoryAdapter extends BaseAdapter {
    public  LayoutInflater inflater;
    public Context context;
    private List<Map<String,Object>> mDataList;
    /**
     * Index into mDataList of the checked row. It is 0 until setCheck is called, so the first row
     * is marked by default.
     */
    private int check;
    public int textColor,mainColor,lineColor;

    public BudgetHistoryChooseCategoryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        mDataList = new ArrayList<>();

        if(Utils.isLightMode(context)){
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            lineColor = ContextCompat.getColor(context,R.color.black_gray);
            mainColor = ContextCompat.getColor(context, R.color.white);
        }else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            lineColor = ContextCompat.getColor(context,R.color.dark_line);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
        }
    }

    /**
     * Keeps the given list by reference without calling notifyDataSetChanged.
     * BudgetHistoryFilterCategory calls it before setAdapter.
     */
    public void setData(List<Map<String,Object>> mDataList){
        this.mDataList = mDataList;
    }

    public void setCheck(int checkPosition){
        this.check = checkPosition;
    }
    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(itemView==null){
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout's root params are not resolved against
            // the list.
            itemView = inflater.inflate(R.layout.item_choose_category, null);
            viewHolder.mImageView = itemView.findViewById(R.id.imageView2);
            viewHolder.mTextView = itemView.findViewById(R.id.textView14);
            viewHolder.rbIcon = itemView.findViewById(R.id.choose);
            viewHolder.line = itemView.findViewById(R.id.line);
            itemView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        // The cast needs an Integer under this key. A missing value throws NullPointerException.
        int isSystemRecord = (int) mDataList.get(i).get("isSystemRecord");
        viewHolder.mTextView.setTextColor(textColor);
        viewHolder.line.setBackgroundColor(lineColor);
        if (isSystemRecord == 1){
            viewHolder.mImageView.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) mDataList.get(i).get("iconName")]);
        }else if (isSystemRecord == 0){
            viewHolder.mImageView.setImageResource(Common.NEW_CATEGORY_ICON[(int) mDataList.get(i).get("iconName")]);
        }
        String currentCategory = (String) mDataList.get(i).get("categoryName");
        if(MyApplication.configuration_Language.equals("zh")) {
            currentCategory.split(":");
            // Category names are translated only for the "zh" language, with a new
            // TranslationHelper per bind.
            TranslationHelper translationHelper = new TranslationHelper(context);
            currentCategory = translationHelper.translationCategroyZh(currentCategory);
        }
        viewHolder.mTextView.setText(currentCategory);
        // check is compared with the adapter index i, which does not count any ListView header.
        // Visibility is set in every branch because views are recycled.
        if(check==-1){
            viewHolder.rbIcon.setVisibility(View.INVISIBLE);
        }else {
            if(check == i){
                viewHolder.rbIcon.setVisibility(View.VISIBLE);
            }else {
                viewHolder.rbIcon.setVisibility(View.INVISIBLE);
            }
        }
        return itemView;
    }

    /**
     * Holds one row's child views and is stored in the row's tag.
     */
    public static class ViewHolder {
        ImageView mImageView;
        TextView mTextView;
        View line;
        ImageView rbIcon;
    }
}
