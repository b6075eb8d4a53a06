/*
 * Supplies rows to an ExpandableListView from a list of group maps and a parallel list of child
 * lists. Each map is read for "categoryName", "iconName" and "isSystemRecord". setAdapterData
 * copies the given lists into the adapter's own, and setSelectedPosition stores which group or
 * child shows the check mark, which is read at each row bind. Theme colours are fixed once in the
 * constructor, and names are translated through TranslationHelper when the app language is "zh".
 */
package com.elnovel.bwallet.setting.payee;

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

public class ChooseCategoryAdapter extends BaseExpandableListAdapter {

    /**
     * Group i's children sit at childList index i, so both lists must have the same length.
     */
    private List<Map<String, Object>> groupList;
    private List<List<Map<String, Object>>> childList;// 二维数组
    private LayoutInflater inflater;
    public Context context;
    /**
     * Both default to 0 until setSelectedPosition runs, which marks child 0 of group 0.
     */
    private int mGroupPosition;
    private int mChildPosition;
    private int textColor, lineColor, mainColor;

    public ChooseCategoryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        groupList = new ArrayList<Map<String, Object>>();
        childList = new ArrayList<List<Map<String, Object>>>();
        this.context = context;

        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            lineColor = ContextCompat.getColor(context, R.color.black_gray);
            mainColor = ContextCompat.getColor(context, R.color.white);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            lineColor = ContextCompat.getColor(context, R.color.dark_line);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
        }
    }

    /**
     * Records the selected item; a child position of -1 marks the group itself as selected.
     */
    public void setSelectedPosition(int selectedGroupPosition, int selectedChildPosition) {
        this.mGroupPosition = selectedGroupPosition;
        this.mChildPosition = selectedChildPosition;
    }

    /**
     * Copies the elements into the adapter's own lists, so later clear() calls on the caller's
     * lists do not empty the adapter. The maps themselves are shared.
     */
    public void setAdapterData(List<Map<String, Object>> groupList, List<List<Map<String, Object>>> childList) {
        this.groupList.clear();
        this.groupList.addAll(groupList);
        this.childList.clear();
        this.childList.addAll(childList);
    }

    /**
     * Returns the adapter's live child list, not a copy.
     */
    public List<List<Map<String, Object>>> getAdapterDate() {
        return this.childList;
    }

    @Override
    public int getGroupCount() {
        if (groupList == null) {
            return 0;
        }
        return groupList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, matching hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        try {
            gViewHolder mViewHolder;
            // Rows are recycled. A new view is inflated only when none is passed in, and the
            // holder keeps its looked-up views in the tag.
            if (convertView == null) {
                mViewHolder = new gViewHolder();
                convertView = inflater.inflate(R.layout.item_choose_category, parent, false);

                mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.imageView2);
                mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.textView14);
                mViewHolder.rbIcon = (ImageView) convertView.findViewById(R.id.choose);
                mViewHolder.line = convertView.findViewById(R.id.line);

                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (gViewHolder) convertView.getTag();
            }

            // Colours are reapplied on every bind because a recycled view may come from any row.
            convertView.setBackgroundColor(mainColor);
            mViewHolder.mTextView.setTextColor(textColor);
            mViewHolder.line.setBackgroundColor(lineColor);
            int isSystemRecord = (int) groupList.get(groupPosition).get("isSystemRecord");
            // iconName is an index into the system or user icon array, chosen by isSystemRecord.
            // Any other flag value leaves the image from the recycled row.
            if (isSystemRecord == 1) {
                mViewHolder.mImageView.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) groupList.get(groupPosition).get("iconName")]);
            } else if (isSystemRecord == 0) {
                mViewHolder.mImageView.setImageResource(Common.NEW_CATEGORY_ICON[(int) groupList.get(groupPosition).get("iconName")]);
            }

            String tmp = (String) groupList.get(groupPosition).get("categoryName");
            String cs;

            // In "zh" group names are translated with translationCategroy; otherwise they are
            // shown as stored.
            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper trans = new TranslationHelper(context);
                cs = trans.translationCategroy(tmp);
            } else {
                cs = tmp;
            }

            mViewHolder.mTextView.setText(cs);

            // The group mark shows only when this group is selected with child -1. The pair (-1,
            // -1) hides every group mark.
            if (mGroupPosition == -1 && mChildPosition == -1) {
                mViewHolder.rbIcon.setVisibility(View.INVISIBLE);
            } else if (mGroupPosition == groupPosition && mChildPosition == -1) {
                mViewHolder.rbIcon.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.rbIcon.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (childList == null) {
            return 0;
        }
        // Indexes childList by group position, so it relies on there being one child list per
        // group.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        try {
            cViewHolder mViewHolder;
            if (convertView == null) {
                mViewHolder = new cViewHolder();
                convertView = inflater.inflate(R.layout.item_choose_category_child, parent, false);

                mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.imageView2);
                mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.textView15);
                mViewHolder.rbIcon = (ImageView) convertView.findViewById(R.id.choose);
                mViewHolder.line = convertView.findViewById(R.id.line);

                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (cViewHolder) convertView.getTag();
            }

            convertView.setBackgroundColor(mainColor);
            mViewHolder.mTextView.setTextColor(textColor);
            mViewHolder.line.setBackgroundColor(lineColor);

            int isSystemRecord = (int) childList.get(groupPosition).get(childPosition).get("isSystemRecord");
            if (isSystemRecord == 1) {
                mViewHolder.mImageView.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) childList.get(groupPosition).get(childPosition).get("iconName")]);
            } else if (isSystemRecord == 0) {
                mViewHolder.mImageView.setImageResource(Common.NEW_CATEGORY_ICON[(int) childList.get(groupPosition).get(childPosition).get("iconName")]);
            }

            String tmp = (String) childList.get(groupPosition).get(childPosition).get("categoryName");
            String cs;

            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper trans = new TranslationHelper(context);
                // In "zh" the full stored name, prefix included, goes to translationCategroyZh.
                cs = trans.translationCategroyZh(tmp);
            } else {
                // Shows only the part after the first ':', e.g. "Food:Lunch" displays "Lunch". A
                // name like "Food:" keeps its empty trailing part, so it displays an empty label.
                String[] nameParts = tmp.split(":", -1);
                // For "A:B:C" the split gives [A, B, C] and only "B" is shown.
                cs = nameParts[1];
            }

            mViewHolder.mTextView.setText(cs);

            if (mGroupPosition == groupPosition && mChildPosition == childPosition) {//only the item matching both selected positions is marked
                mViewHolder.rbIcon.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.rbIcon.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change whenever the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be tapped, which lets the activity's child click listener fire.
        return true;
    }

    /**
     * Holds the group row's views, found once at inflation.
     */
    public static class gViewHolder {
        ImageView mImageView;
        TextView mTextView;
        ImageView rbIcon;
        View line;
    }

    public static class cViewHolder {
        ImageView mImageView;
        TextView mTextView;
        ImageView rbIcon;
        View line;
    }

}
