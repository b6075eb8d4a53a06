/*
 * Supplies category suggestions to an auto-complete field, and each row's type chooses how it is
 * drawn. Types 0 and 1 are actions for adding a new expense or income category, -2 stands for all
 * categories, and any other type is an ordinary category whose icon comes from the system or user
 * icon table. The filter snapshots the list on first use and matches typed text against category
 * names, and publishResults swaps the result into mList for getCount, getItem and getView.
 * Theme-dependent colors and the add icon are chosen once in the constructor.
 */
package com.elnovel.bwallet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.CategoryDao;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AutoListStringCategory extends BaseAdapter implements Filterable {
    private List<CategoryDao> mList;
    private ArrayFilter mFilter;
    public Context context;
    private ArrayList<CategoryDao> mUnfilteredData;
    public int textColor;
    public Drawable iv_add;

    public AutoListStringCategory(Context context,List<CategoryDao> mlist) {
        this.context=context;
        mList=mlist;
        // Only the text color and the add icon depend on the theme; the same add drawable instance
        // is reused for every action row.
        if(Utils.isLightMode(context)){
            textColor= ContextCompat.getColor(context,R.color.text_black1);
            iv_add=ContextCompat.getDrawable(context,R.drawable.add);
        }else{
            textColor=ContextCompat.getColor(context,R.color.dark_text);
            iv_add=ContextCompat.getDrawable(context,R.drawable.dark_icon_add);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.auto_list_categroy_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.categoryTextView = convertView.findViewById(R.id.categroy_txt);
            mViewHolder.mIcon=convertView.findViewById(R.id.imageView2);
            mViewHolder.add=convertView.findViewById(R.id.imageView3);
            convertView.setTag(mViewHolder);//将ViewHolder存储在View中
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();//重新获取ViewHolder
        }
        // The type is checked before any stored name is read: the two action rows take their label
        // from string resources and show the add icon in place of the category icon. Because rows
        // are recycled, each branch sets the visibility of both icons.
        if( mList.get(position).getType()==0){
            mViewHolder.categoryTextView.setText(context.getResources().getString(R.string.new_expense_category));
            mViewHolder.categoryTextView.setTextColor(textColor);
            mViewHolder.add.setBackground(iv_add);
            mViewHolder.add.setVisibility(View.VISIBLE);
            mViewHolder.mIcon.setVisibility(View.GONE);
        }else if(mList.get(position).getType()==1){
            mViewHolder.categoryTextView.setText(context.getResources().getString(R.string.new_income_category));
            mViewHolder.categoryTextView.setTextColor(textColor);
            mViewHolder.add.setBackground(iv_add);
            mViewHolder.add.setVisibility(View.VISIBLE);
            mViewHolder.mIcon.setVisibility(View.GONE);
        }else if(mList.get(position).getType()==-2){
            // Type -2 always uses entry 45 of the system icon table and a resource label, whatever
            // icon and name the row itself stores.
            mViewHolder.add.setVisibility(View.GONE);
            mViewHolder.mIcon.setVisibility(View.VISIBLE);
            mViewHolder.categoryTextView.setText(context.getResources().getString(R.string.allcatrgory));
            mViewHolder.categoryTextView.setTextColor(textColor);
            mViewHolder.mIcon.setBackgroundResource(Common.SYSTEM_CATEGORY_ICON[45]);
        }else{
            mViewHolder.add.setVisibility(View.GONE);
            mViewHolder.mIcon.setVisibility(View.VISIBLE);
            int iconName=mList.get(position).getIconName();
            int isSYstem=mList.get(position).getIsSystemRecord();
            String name=mList.get(position).getCategoryName();
            mViewHolder.categoryTextView.setText(name);
            mViewHolder.categoryTextView.setTextColor(textColor);
            // isSystemRecord picks the icon table: 1 indexes SYSTEM_CATEGORY_ICON and 0 indexes
            // NEW_CATEGORY_ICON with the same iconName, so iconName 3 gives entry 3 of whichever
            // table applies; any other value sets no icon here.
            if(isSYstem==1){
                mViewHolder.mIcon.setBackgroundResource( Common.SYSTEM_CATEGORY_ICON[iconName]);
            }else if(isSYstem==0){
                mViewHolder.mIcon.setBackgroundResource( Common.NEW_CATEGORY_ICON[iconName]);
            }
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so the snapshot inside it persists for the
        // adapter's lifetime.
        if(mFilter == null){
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    //表格组件
    public static class ViewHolder {
        public ImageView add;
        public ImageView mIcon;
        public TextView categoryTextView;
    }
    /**
     * 自定义过滤器
     *
     */
    private class ArrayFilter extends Filter {

        /**
         * Choosing a suggestion puts its stored category name into the field; for action and
         * all-category rows, that is the stored name, not the resource label shown in the row.
         */
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            //重写返回输入项的文本描述
            return ((CategoryDao)resultValue).getCategoryName();
        }
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            //执行过滤的方法,返回FilterResults
            FilterResults results = new FilterResults();
            // Runs on the Filter's worker thread; the snapshot copies mList as it stands at this
            // first call, and every later query, including empty text, filters that copy.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<CategoryDao>(mList);//复制一份mList数据
            }
            if (prefix == null || prefix.length() == 0) {//如果没有没有过滤文本
                ArrayList<CategoryDao> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                //获取过滤文本
                String prefixString = prefix.toString().toLowerCase();
                //从未过滤的数据中获取数据到临时temp List
                ArrayList<CategoryDao> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();
                ArrayList<CategoryDao> newValues = new ArrayList<CategoryDao>(count);
                for (int i = 0; i < count; i++) {
                    CategoryDao da = unfilteredValues.get(i);
                    if (da != null) {
                        //自己定义每个数据的过滤规则
                        if (da.getCategoryName() != null) {
                            // Matching reads getCategoryName, not the label drawn for type 0, 1
                            // and -2 rows, so those rows match on their stored name, and they are
                            // dropped for non-empty text when that name is null.
                            String value=da.getCategoryName().toLowerCase();
                            // Case-insensitive substring test: "food" keeps both "Fast Food" and
                            // "Foodstuffs".
                            if (value.contains(prefixString)) {
                                newValues.add(da);//数据符合，添加到过滤列表中
                            }
                        }
                    }
                }
                results.values = newValues;//获取过滤后的数据
                results.count = newValues.size();//获取过滤后的数据的长度
            }
            return results;
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //给出是否符合规则的数据长度
            mList = (List<CategoryDao>) results.values;
            // With zero matches, the adapter signals invalidated rather than changed; either way,
            // mList has already been replaced by the result list.
            if (results.count > 0) {
                notifyDataSetChanged();//通知数据改变
            } else {
                notifyDataSetInvalidated();//通知数据失效
            }
        }
    }
}
