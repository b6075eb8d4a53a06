/*
 * Supplies payee suggestions to an auto-complete field, with each row showing a payee name and its
 * category name in theme-dependent colors. The filter takes a snapshot of the payee list the first
 * time it runs and matches typed text against that snapshot. publishResults then swaps the
 * matching list into mList, which getCount, getItem and getView read. Picking a suggestion writes
 * the payee's name into the field.
 */
package com.elnovel.bwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.PayeeDao;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AutoListAdapterBackStringPayee extends BaseAdapter implements Filterable {
    private List<PayeeDao> mList;
    private ArrayFilter mFilter;
    public Context context;
    private ArrayList<PayeeDao> mUnfilteredData;
    public int textColor,textColor1;
    public AutoListAdapterBackStringPayee(Context context,List<PayeeDao> mlist) {
        this.context=context;
        // Holds the caller's list itself, not a copy, until the first filter result replaces the
        // reference.
        mList=mlist;
        if(Utils.isLightMode(context)){
            textColor= ContextCompat.getColor(context,R.color.text_black1);
            textColor1= ContextCompat.getColor(context,R.color.text_black2);
        }else{
            textColor=ContextCompat.getColor(context,R.color.dark_text);
            textColor1=ContextCompat.getColor(context,R.color.dark_text1);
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
            convertView= LayoutInflater.from(context).inflate(R.layout.auto_list_payee_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.payeeTextView = convertView.findViewById(R.id.payee_txt);
            mViewHolder.categoryTextView = convertView.findViewById(R.id.category_txt);
            convertView.setTag(mViewHolder);//将ViewHolder存储在View中
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();//重新获取ViewHolder
        }
        mViewHolder.payeeTextView.setTextColor(textColor);
        mViewHolder.categoryTextView.setTextColor(textColor1);
        mViewHolder.payeeTextView.setText(mList.get(position).getName());
        mViewHolder.categoryTextView.setText(mList.get(position).getCategoryName());
        return convertView;
    }
    //获取过滤器
    @Override
    public Filter getFilter() {
        // Created lazily and reused, so every call returns the same filter, and its snapshot
        // persists across queries.
        if(mFilter == null){
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    //表格组件
    public class ViewHolder {
        public TextView payeeTextView;
        public TextView categoryTextView;
    }
    /**
     * 自定义过滤器
     *
     */
    private class ArrayFilter extends Filter {

        /**
         * Supplies the text put into the input when a suggestion is chosen: the payee name, rather
         * than the object's toString.
         */
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            //重写返回输入项的文本描述
            return ((PayeeDao)resultValue).getName();
        }
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            //执行过滤的方法,返回FilterResults
            FilterResults results = new FilterResults();
            // performFiltering runs on the Filter's worker thread; the snapshot copies mList as it
            // stands at that moment, and all later filtering, including clearing the text, works
            // from that copy.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<PayeeDao>(mList);//复制一份mList数据
            }
            // Empty or null text returns the snapshot list object itself, so after publishing,
            // mList and the snapshot are the same list.
            if (prefix == null || prefix.length() == 0) {//如果没有没有过滤文本
                ArrayList<PayeeDao> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                //获取过滤文本
                String prefixString = prefix.toString().toLowerCase();
                //从未过滤的数据中获取数据到临时temp List
                ArrayList<PayeeDao> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();
                ArrayList<PayeeDao> newValues = new ArrayList<PayeeDao>(count);
                for (int i = 0; i < count; i++) {
                    PayeeDao da = unfilteredValues.get(i);
                    if (da != null) {
                        //自己定义每个数据的过滤规则
                        if (da.getName() != null) {
                            String value=da.getName().toLowerCase();
                            // A case-insensitive substring match, not a prefix match: typing "mar"
                            // keeps both "Mark" and "Supermarket"; null entries and entries
                            // without a name are skipped in this branch.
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
            mList = (List<PayeeDao>) results.values;
            // publishResults runs on the UI thread; mList already holds the new result, and with
            // zero matches the adapter signals invalidated rather than changed.
            if (results.count > 0) {
                notifyDataSetChanged();//通知数据改变
            } else {
                notifyDataSetInvalidated();//通知数据失效
            }
        }
    }
}
