/*
 * Backs an expandable list of summary sections in which each group is a title string and its
 * children are row maps looked up in childMap by that title. setAdapterData supplies both
 * structures, and the counts report zero while they are unset. Theme colors are resolved once in
 * the constructor and reapplied on every bind, because recycled views keep whatever they were
 * given last. Child rows choose their amount color by group and child position, so what each
 * section means depends on the order of groupArray.
 */
package com.elnovel.bwallet.charts;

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

public class SummaryExpandableListViewAdapter extends BaseExpandableListAdapter {

    private LayoutInflater layoutInflater;

    private String[] groupArray;
    /**
     * Keyed by the group title; each row map is read for the keys "title", "data", "category" and
     * "type_trans".
     */
    private Map<String, List<Map<String, Object>>> childMap;

    private Context context;

    // colors
    private int textColor;
    private int mainColor;
    private int linecolor;

    /**
     * Placeholder titles: a child whose title equals one of these is drawn as a message with no
     * amount or category.
     */
    private String no_unclear;
    private String no_account;

    public SummaryExpandableListViewAdapter(Context context){
        this.layoutInflater = LayoutInflater.from(context);
        this.context=context;
        // Colors are chosen only here, so a theme change takes effect only in a newly built
        // adapter.
        if (Utils.isLightMode(context)) {
            this.textColor = ContextCompat.getColor(context, R.color.text_black1);
            this.mainColor = ContextCompat.getColor(context, R.color.white_gray);
            this.linecolor = ContextCompat.getColor(context, R.color.black_gray);
        } else {
            this.textColor = ContextCompat.getColor(context, R.color.dark_text);
            this.mainColor = ContextCompat.getColor(context, R.color.dark_theme);
            this.linecolor = ContextCompat.getColor(context, R.color.dark_line);
        }

        this.no_unclear= context.getResources().getString(R.string.no_unclearded_transaction);
        this.no_account= context.getResources().getString(R.string.no_account_label);

    }

    /**
     * Stores the given references without notifying the list, so the caller must trigger a refresh
     * after replacing data.
     */
    public void setAdapterData(String [] groupArray,Map<String, List<Map<String, Object>>> childMap){
        this.groupArray=groupArray;
        this.childMap=childMap;
    }

    @Override
    public int getGroupCount() {
        if(groupArray!=null){
            return groupArray.length;
        }else
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group title with no entry in childMap reports zero children, which also keeps getChild
        // from being asked for it.
        if(childMap!=null && childMap.get(groupArray[groupPosition])!= null){
            return childMap.get(groupArray[groupPosition]).size();
        }else
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Has no null guard and relies on getChildrenCount having reported this child, so the
        // title and its list must exist.
        return childMap.get(groupArray[groupPosition]).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions, so child IDs repeat across groups; hasStableIds returning false
        // keeps the list from relying on them.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = layoutInflater.inflate(R.layout.summary_list_groupview, parent, false);
            groupViewHolder.groupTitle_tv = (TextView) convertView.findViewById(R.id.group_title);
            groupViewHolder.line = convertView.findViewById(R.id.line);
            groupViewHolder.line2 = convertView.findViewById(R.id.line2);
            groupViewHolder.down= (ImageView) convertView.findViewById(R.id.imageView18);
            groupViewHolder.up= (ImageView) convertView.findViewById(R.id.imageView19);
            convertView.setTag(groupViewHolder);
        } else {
            // A recycled view carries its holder in the tag, which avoids repeating the
            // findViewById lookups.
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Colors are set on every bind because convertView may come from another row.
        groupViewHolder.groupTitle_tv.setTextColor(this.textColor);
        groupViewHolder.line.setBackgroundColor(this.mainColor);
        groupViewHolder.line2.setBackgroundColor(this.linecolor);

        groupViewHolder.groupTitle_tv.setText(groupArray[groupPosition]);

        // The top separator is hidden only for the first group, so no divider appears above the
        // first section.
        if(groupPosition==0)
            groupViewHolder.line.setVisibility(View.GONE);
        else
            groupViewHolder.line.setVisibility(View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // If "data" is missing, the amount stays 0 and is shown through the non-negative branch as
        // a formatted zero.
        double data=0;
        String title ="";
       // Any exception during binding, such as a missing "title" or a non-numeric "data", is
       // printed and the row is returned as bound so far.
       try{
        ChildViewHolder childViewHolder;

        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = layoutInflater.inflate(R.layout.summary_list_childview, parent, false);
            childViewHolder.chileTitle_tv = (TextView) convertView.findViewById(R.id.title_tv);
            childViewHolder.chileData_tv = (TextView) convertView.findViewById(R.id.data_tv);
            childViewHolder.category_tv = (TextView) convertView.findViewById(R.id.category_tv);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        title = childMap.get(groupArray[groupPosition]).get(childPosition).get("title").toString();
        if(title.equals(no_account) || title.equals(no_unclear)) {
            childViewHolder.chileTitle_tv.setText(title);
            // INVISIBLE keeps the layout space of the hidden amount and category, so placeholder
            // rows keep the normal row height.
            childViewHolder.chileData_tv.setVisibility(View.INVISIBLE);
            childViewHolder.category_tv.setVisibility(View.INVISIBLE);

        } else {

            childViewHolder.chileData_tv.setVisibility(View.VISIBLE);
            childViewHolder.category_tv.setVisibility(View.VISIBLE);

            // The value is parsed from its string form, so a Number and a numeric String both
            // work.
            if (childMap.get(groupArray[groupPosition]).get(childPosition).get("data") != null)
                data = Double.valueOf(childMap.get(groupArray[groupPosition]).get(childPosition).get("data").toString());

            childViewHolder.chileTitle_tv.setTextColor(this.textColor);
            childViewHolder.chileTitle_tv.setText(title);
            // The category is hidden by default; only group 2 rows from index 3 can show it again
            // below.
            childViewHolder.category_tv.setVisibility(View.INVISIBLE);



            // For a negative value the sign follows the currency symbol: for example, -12.5
            // becomes currencyStr + "-" + myFormat("12.5") in the expense color.
            if (data < 0) {
                childViewHolder.chileData_tv.setText(MyApplication.currencyStr + "-" + MEntity.myFormat("" + Math.abs(data)));
                childViewHolder.chileData_tv.setTextColor(context.getResources().getColor(R.color.expense_red));
            }
            else {
               childViewHolder.chileData_tv.setText(MyApplication.currencyStr + MEntity.myFormat("" + Math.abs(data)));

                // In group 0, child 0 is shown in the expense color, child 1 in the income color
                // and the rest in the normal text color.
                if(groupPosition==0){

                    if(childPosition==0)
                        childViewHolder.chileData_tv.setTextColor(context.getResources().getColor(R.color.expense_red));
                    else if(childPosition==1)
                        childViewHolder.chileData_tv.setTextColor(context.getResources().getColor(R.color.income_green));
                    else
                        childViewHolder.chileData_tv.setTextColor(this.textColor);


                } else if (groupPosition==1) {
                    childViewHolder.chileData_tv.setTextColor(this.textColor);

                }else if (groupPosition==2) {
                    // Group 2 children from index 3 are shown in red with their category quoted;
                    // for example, a category of Food is shown as 'Food' followed by a space.
                    if(childPosition>2) {
                        childViewHolder.category_tv.setVisibility(View.VISIBLE);
                        childViewHolder.chileData_tv.setTextColor(context.getResources().getColor(R.color.expense_red));

                        // A null or empty category collapses the view with GONE instead of showing
                        // empty quotes.
                        if(childMap.get(groupArray[groupPosition]).get(childPosition).get("category") != null
                                && !childMap.get(groupArray[groupPosition]).get(childPosition).get("category").equals(""))
                            childViewHolder.category_tv.setText("'" + childMap.get(groupArray[groupPosition]).get(childPosition).get("category") + "' ");
                        else
                            childViewHolder.category_tv.setVisibility(View.GONE);
                    }
                    else {
                        childViewHolder.category_tv.setVisibility(View.GONE);
                        childViewHolder.chileData_tv.setTextColor(this.textColor);
                    }
                }else if (groupPosition==3) {
                    childViewHolder.chileData_tv.setTextColor(this.textColor);
                }else if (groupPosition==4) {
                    // The cast needs an Integer under "type_trans"; a null or other type throws
                    // and is handled by the catch below. Type 1 is shown in red, type 2 in the
                    // normal text color and any other value in green.
                    int type=((int) childMap.get(groupArray[groupPosition]).get(childPosition).get("type_trans"));
                    if(type== 1)
                        childViewHolder.chileData_tv.setTextColor(context.getResources().getColor(R.color.expense_red));
                    else if(type==2)
                        childViewHolder.chileData_tv.setTextColor(this.textColor);
                    else
                        childViewHolder.chileData_tv.setTextColor(context.getResources().getColor(R.color.income_green));

                }

            }
        }


       }catch (Exception e){
           e.printStackTrace();
       }

        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row can be selected, so taps on rows do not select them.
        return false;
    }

    /**
     * Cached in each group view's tag; the up and down arrows are looked up but left untouched
     * during binding.
     */
    private class GroupViewHolder {
        TextView groupTitle_tv;
        View line;
        View line2;
        ImageView up;
        ImageView down;
    }

    private class ChildViewHolder {
        TextView chileTitle_tv;
        TextView chileData_tv;
        TextView category_tv;
    }
}
