/*
 * Feeds an expandable list of categories: each group row is a top-level category, and its child
 * rows come from the list at the same index in childList. Rows are maps read by the keys
 * isSystemRecord, iconName and categoryName. isSystemRecord picks which icon table iconName
 * indexes, and categoryName is translated when the app language is Chinese. Theme colors are fixed
 * once in the constructor from light or dark mode and applied on every bind. Callers pass new data
 * through setAdapterData and then notify the list.
 */
package com.elnovel.bwallet.setting.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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

/**
 * 默认分类，自定义分类Adapter
 */
public class CategoryListAdapter extends BaseExpandableListAdapter {
    protected LayoutInflater inflater;
    protected List<Map<String, Object>> groupList;  //一级项目数据
    /**
     * Must hold one inner list per group, in group order, because getChildrenCount and
     * getChildView index it by group position.
     */
    protected List<List<Map<String, Object>>> childList;    //二级项目数据
    public Context context;
    //当前主题的颜色
    protected int textColor;
    protected int mainColor;
    protected int linColor;

    public CategoryListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        groupList = new ArrayList<>();
        childList = new ArrayList<>();
        // Colors are read once here, so a mode switch takes effect only in an adapter built
        // afterwards.
        if (Utils.isLightMode(context)) {//亮色模式
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            linColor = ContextCompat.getColor(context, R.color.black_gray);
            mainColor = ContextCompat.getColor(context, R.color.white);
        } else {//暗色模式
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            linColor = ContextCompat.getColor(context, R.color.dark_line);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme1);

        }
    }

    //刷新数据
    public void setAdapterData(List<Map<String, Object>> groupList,
                               List<List<Map<String, Object>>> childList) {

        //必须调用，adapter才更新数据
        this.groupList.clear();
        // The caller's lists are copied into this adapter's own lists, so later changes to the
        // caller's lists are not seen; the maps themselves are shared.
        this.groupList.addAll(groupList);
        this.childList.clear();
        this.childList.addAll(childList);
    }

    /**
     * 提供各二级分类项数据
     * @return
     */
    public List<List<Map<String, Object>>> getAdapterDate() {
        // Returns the live inner list, so changes made through it show up at the next refresh.
        return this.childList;
    }

    @Override
    public int getGroupCount() {
        return (groupList == null) ? 0 : groupList.size();
    }

    //获得对应父列表Item的列表项数量
    @Override
    public int getChildrenCount(int groupPosition) {
        // childList must have an entry for every group index, or get throws.
        return (childList == null) ? 0 : childList.get(groupPosition).size();
    }

    //获取指定的一级目录的数据
    @Override
    public Object getGroup(int groupPosition) {
        // Returns no data object; rows are bound from groupList directly instead.
        return null;
    }

    //获取一级标签的子项view
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        gViewHolder holder;
        // Any failure while binding, such as a missing key or an iconName outside the icon table,
        // is caught and printed, and the row is returned as bound so far.
        try {
            if (convertView == null) {
                holder = new gViewHolder();
                convertView = inflater.inflate(R.layout.item_choose_category, parent, false);
                holder.mImageView = convertView.findViewById(R.id.imageView2);
                holder.mTextView = convertView.findViewById(R.id.textView14);
                holder.rbIcon = convertView.findViewById(R.id.choose);
                holder.line = convertView.findViewById(R.id.line);

                convertView.setTag(holder);
            } else {
                holder = (gViewHolder) convertView.getTag();
            }

            holder.mTextView.setTextColor(textColor);
            holder.line.setBackgroundColor(linColor);

            // 1 selects the built-in icon table and 0 the user icon table, and iconName is an
            // index into that table; for example, iconName 3 with isSystemRecord 1 shows
            // SYSTEM_CATEGORY_ICON[3]. Any other value leaves the image unchanged.
            int isSystemRecord = (int) groupList.get(groupPosition).get("isSystemRecord");
            if (isSystemRecord == 1) {//系统数据
                holder.mImageView.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) groupList.get(groupPosition).get("iconName")]);
            } else if (isSystemRecord == 0) {//自定义数据
                holder.mImageView.setImageResource(Common.NEW_CATEGORY_ICON[(int) groupList.get(groupPosition).get("iconName")]);
            }
            String categoryName = (String) groupList.get(groupPosition).get("categoryName");
            // Group names go through translationCategroy, while child names go through
            // translationCategroyZh.
            String languageString = MyApplication.configuration_Language;
            //语言类型如果是中文
            if (languageString.equals("zh")) {
                //进行中文转换并且赋值
                TranslationHelper translationHelper = new TranslationHelper(context);
                categoryName = translationHelper.translationCategroy(categoryName);
            }
            //非中文不进行转换
            holder.mTextView.setText(categoryName);
            // The selection mark is never shown in this adapter and takes no space.
            holder.rbIcon.setVisibility(View.GONE);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return convertView;
    }


    //获取指定的二级目录的数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    //获取二级标签的子项view
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        cViewHolder holder;
        try {
            if (convertView == null) {
                holder = new cViewHolder();
                convertView = inflater.inflate(R.layout.item_choose_category_child, parent, false);
                holder.mImageView = convertView.findViewById(R.id.imageView2);
                holder.mTextView = convertView.findViewById(R.id.textView15);
                holder.line = convertView.findViewById(R.id.line);
                holder.rbIcon = convertView.findViewById(R.id.choose);
                convertView.setTag(holder);
            } else {
                holder = (cViewHolder) convertView.getTag();
            }

            holder.mTextView.setTextColor(textColor);
            holder.line.setBackgroundColor(linColor);

            // Child maps use the same keys and icon rules as group maps.
            int isSystemRecord = (int) childList.get(groupPosition).get(childPosition).get("isSystemRecord");
            if (isSystemRecord == 1) {
                holder.mImageView.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) childList.get(groupPosition).get(childPosition).get("iconName")]);
            } else if (isSystemRecord == 0) {
                holder.mImageView.setImageResource(Common.NEW_CATEGORY_ICON[(int) childList.get(groupPosition).get(childPosition).get("iconName")]);
            }
            String categoryName = (String) childList.get(groupPosition).get(childPosition).get("categoryName");
            String languageString;
            languageString = MyApplication.configuration_Language;
            //语言类型如果是中文
            if (languageString.equals("zh")) {
                //进行中文转换并且赋值
                TranslationHelper translationHelper = new TranslationHelper(context);
                categoryName = translationHelper.translationCategroyZh(categoryName);
            } else {
                // Outside Chinese, the second colon-separated part is shown; for example, "A:B"
                // shows "B". A name with no colon throws here, and the catch leaves the row's
                // previous text.
                categoryName = categoryName.split(":")[1];
            }
            holder.mTextView.setText(categoryName);
            holder.rbIcon.setVisibility(View.GONE);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return convertView;
    }


    //获取父级选项id
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and child ids repeat across groups; hasStableIds reports false,
        // so the list does not treat them as stable.
        return groupPosition;
    }

    //获取子级选项id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts clicks; what a click does is left to the list's child click
        // listener.
        return true;
    }

    /**
     * Holds one group row's views, stored as the row's tag so that recycled rows skip
     * findViewById.
     */
    public static class gViewHolder {
        ImageView mImageView;     //分类图标
        TextView mTextView;     //分类名
        ImageView rbIcon;       //选择标志
        View line;
    }

    /**
     * The same views for child rows, which use a different layout.
     */
    public static class cViewHolder {
        ImageView mImageView;   //分类图标
        TextView mTextView;     //分类名
        ImageView rbIcon;       //选择标志
        View line;
    }


}
