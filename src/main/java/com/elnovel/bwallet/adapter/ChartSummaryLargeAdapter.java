/*
 * Backs an ExpandableListView of summary sections. Group titles come from a String array, and each
 * group's children come from a map keyed by that title; each child is a map holding "title" and
 * "data", plus "category" or "type_trans" in some groups. setAdapterData stores both references as
 * given, and the count, item and view methods all look children up as childMap.get(groupArray[i]).
 * getChildView hides the amount for two placeholder titles taken from string resources. For other
 * rows it colors the amount by its sign and by group and child position. Any exception while
 * binding a child is caught, so the view is returned with whatever was filled before the failure.
 */
package com.elnovel.bwallet.adapter;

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
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

public class ChartSummaryLargeAdapter extends BaseExpandableListAdapter {
    /**
     * The order of these titles fixes the group indexes that getChildView's position-based
     * coloring uses for groups 0 to 4.
     */
    private String[] groupArray;
    /**
     * Keyed by the exact group title strings; a title with no entry counts as a group with no
     * children.
     */
    private Map<String, List<Map<String, Object>>> childMap;
    public LayoutInflater layoutInflater;
    public int textColor;
    public int textColor1;
    public int linecolor;
    public Context context;
    /**
     * Placeholder titles; a child whose "title" equals either one shows only its title, with no
     * amount or category.
     */
    public String no_unclear;
    public String no_account;
    public ChartSummaryLargeAdapter(Context context)
    {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        if (Utils.isLightMode(context))
        {
            this.textColor = ContextCompat.getColor(context, R.color.text_black1);;
            this.textColor1 = ContextCompat.getColor(context, R.color.text_black4);
            this.linecolor = ContextCompat.getColor(context, R.color.chart_list_line_light);
        }
        else {
            this.textColor = ContextCompat.getColor(context, R.color.dark_text);
            this.textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            this.linecolor = ContextCompat.getColor(context, R.color.chart_list_line_dark);
        }
       // Loaded from resources so the equality checks in getChildView compare against the same
       // localized text the data was built with.
       this.no_unclear = context.getResources().getString(R.string.no_unclearded_transaction);
       this. no_account = context.getResources().getString(R.string.no_account_label);
    }

    /**
     * Both references are kept without copying, so later changes to the array or map show up on
     * the next redraw; the adapter does not notify the list itself.
     */
    public void setAdapterData(String[] groupString, Map<String, List<Map<String,Object>>> childMapDatas)
    {
        groupArray = groupString;
        childMap = childMapDatas;
    }

    //父项个数
    @Override
    public int getGroupCount() {
        if(groupArray != null)
        {
            return groupArray.length;
        }
        return 0;
    }

    //子项个数
    @Override
    public int getChildrenCount(int i) {
        // Returns 0 when no map has been set or the map has no list under this group's title.
        if(childMap != null && childMap.get(groupArray[i]) != null)
        {
            return childMap.get(groupArray[i]).size();
        }
        return 0;
    }

    //返回父项
    @Override
    public Object getGroup(int i) {
        return groupArray[i];
    }

    //返回子项
    @Override
    public Object getChild(int arg0, int arg1) {
        // Unlike getChildrenCount, this does no null checks, so the group must have a list holding
        // that index.
        return childMap.get(groupArray[arg0]).get(arg1);
    }

    //返回父项元素（确保返回View 不能为空）
    @Override
    public View getGroupView(int arg0, boolean arg1, View convertview, ViewGroup arg3) {
        GroupViewHolder holder;
        if(convertview == null)
        {
            holder = new GroupViewHolder();
            convertview = layoutInflater.inflate(R.layout.summary_list_groupview_large, arg3,false);
            holder.groupTitle_tv = (TextView) convertview.findViewById(R.id.group_title);
            holder.line2 = convertview.findViewById(R.id.line2);
            holder.down = (ImageView) convertview.findViewById(R.id.imageView18);
            holder.up = (ImageView) convertview.findViewById(R.id.imageView19);
            convertview.setTag(holder);
        }
        else{
            holder = (GroupViewHolder) convertview.getTag();
        }
        // Group titles use the secondary text color, and the divider uses the mode's line color.
        holder.groupTitle_tv.setTextColor(this.textColor1);
        holder.line2.setBackgroundColor(linecolor);
        holder.groupTitle_tv.setText(groupArray[arg0]);
        return convertview;

    }

    //返回子项element of the requested child (确保返回 View 不能为空)
    @Override
    public View getChildView(int arg0, int arg1, boolean arg2, View convertview, ViewGroup arg4) {
        // The whole bind sits in one try block, so a missing "title", a bad "data" value or a
        // failed cast is printed and the partly bound view is still returned.
        try {
            ChildViewHolder holder;
            if(convertview == null)
            {
                holder = new ChildViewHolder();
                convertview = layoutInflater.inflate(R.layout.summary_list_childview, arg4,false);
                holder.chileTitle_tv = (TextView) convertview.findViewById(R.id.title_tv);
                holder.chileData_tv = (TextView) convertview.findViewById(R.id.data_tv);
                holder.category_tv = (TextView) convertview.findViewById(R.id.category_tv);
                convertview.setTag(holder);
            }
            else{
                holder = (ChildViewHolder) convertview.getTag();
            }
            // "title" must be present; a missing key throws NullPointerException, which the catch
            // below swallows.
            String title = String.valueOf(childMap.get(groupArray[arg0]).get(arg1).get("title").toString());
            if(title.equals(no_account) || title.equals(no_unclear))
            {
                holder.chileTitle_tv.setText(title);
                holder.chileData_tv.setVisibility(View.INVISIBLE);
                holder.category_tv.setVisibility(View.INVISIBLE);
            }
            else {
                holder.chileData_tv.setVisibility(View.VISIBLE);
                holder.category_tv.setVisibility(View.VISIBLE);
                // Amount defaults to 0 when "data" is absent; it is parsed from toString, so
                // either a Number or a numeric String works.
                double data = 0;
                if(childMap.get(groupArray[arg0]).get(arg1).get("data") != null)
                {
                    data = Double.valueOf(childMap.get(groupArray[arg0]).get(arg1).get("data").toString());
                }
                holder.chileTitle_tv.setTextColor(this.textColor);
                holder.chileTitle_tv.setText(title);
                // The category label starts hidden and is shown again only for group 2 children
                // past index 2 that have a non-empty category.
                holder.category_tv.setVisibility(View.INVISIBLE);
                // Negative values show the sign after the currency symbol, with the absolute value
                // formatted: data -25.5 becomes currencyStr + "-" + myFormat("25.5"), always in
                // red.
                if(data < 0)
                {
                    holder.chileData_tv.setText(MyApplication.currencyStr+"-"+MEntity.myFormat(""+Math.abs(data)));
                    holder.chileData_tv.setTextColor(context.getResources().getColor(R.color.expense_red));
                }
                else{
                    holder.chileData_tv.setText(MyApplication.currencyStr+ MEntity.myFormat(""+Math.abs(data)));
                    // Non-negative colors by position: group 0 child 0 is red, child 1 is green
                    // and the rest use the normal text color. Groups 1 and 3 use the normal text
                    // color. Group 2 is red only past child 2, and group 4 is chosen by
                    // "type_trans". A group index above 4 keeps the recycled color.
                    if(arg0 ==0)
                    {
                        if(arg1 == 0)
                        {
                            holder.chileData_tv.setTextColor(context.getResources().getColor(R.color.expense_red));
                        }
                        else if(arg1 == 1)
                        {
                            holder.chileData_tv.setTextColor(context.getResources().getColor(R.color.income_green));
                        }
                        else {
                            holder.chileData_tv.setTextColor(this.textColor);

                        }
                    }
                    else if(arg0 ==1)
                    {
                        holder.chileData_tv.setTextColor(this.textColor);
                    }
                    else if(arg0 ==2)
                    {
                        if(arg1 > 2)
                        {
                            holder.category_tv.setVisibility(View.VISIBLE);
                            holder.chileData_tv.setTextColor(context.getResources().getColor(R.color.expense_red));
                            // A category that is non-null and not "" is shown in single quotes
                            // with a trailing space, for example "'Food' ".
                            if(childMap.get(groupArray[arg0]).get(arg1).get("category") != null && !childMap.get(groupArray[arg0]).get(arg1).get("category").equals(""))
                            {
                                holder.category_tv.setText("'"+String.valueOf(childMap.get(groupArray[arg0]).get(arg1).get("category"))+"' " );
                            }
                            else{
                                holder.category_tv.setVisibility(View.GONE);
                            }

                        }
                        else{
                            holder.category_tv.setVisibility(View.GONE);
                            holder.chileData_tv.setTextColor(this.textColor);
                        }

                    }
                    else if(arg0 ==3)
                    {
                        holder.chileData_tv.setTextColor(this.textColor);
                    }
                    else if(arg0 ==4)
                    {
                        // "type_trans" must be an Integer for this unboxing cast. Value 1 is red,
                        // 2 uses the normal text color and any other value is green.
                        int trans_type = (int)childMap.get(groupArray[arg0]).get(arg1).get("type_trans");
                        if(trans_type ==1)
                        {
                            holder.chileData_tv.setTextColor(context.getResources().getColor(R.color.expense_red));
                        }
                        else if(trans_type ==2)
                        {
                            holder.chileData_tv.setTextColor(this.textColor);
                        }
                        else{
                            holder.chileData_tv.setTextColor(context.getResources().getColor(R.color.income_green));
                        }
                    }
                }}}
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return convertview;

    }

    @Override
    public long getChildId(int i, int j) {
        // Child ids are only the child's index within its group, which is consistent with
        // hasStableIds returning false.
        return j;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int j) {
        return false;
    }

    public class GroupViewHolder {
        TextView groupTitle_tv;
        ImageView up;
        ImageView down;
        View line2;
    }

    public class ChildViewHolder {
        TextView chileTitle_tv;
        TextView chileData_tv;
        TextView category_tv;
    }
}
