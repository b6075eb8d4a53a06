/*
 * Binds category groups and their child rows to an ExpandableListView, showing each child's icon,
 * translated name and a check mark. The activity creates the adapter, gives it the shared
 * selection map through selects, and then supplies the lists through setAdapterData. getGroupView
 * and getChildView read the lists directly by position. getGroup and getChild return null. Colours
 * are chosen once in the constructor, based on light or dark mode.
 */
package com.elnovel.bwallet.export;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExportCategoryAdapter extends BaseExpandableListAdapter {
    public LayoutInflater inflater;
    public List<Map<String, Object>> groupList;
    public List<List<Map<String, Object>>> childList;
    /**
     * mainColor paints group rows and mainColor1 paints child rows. They differ only in dark mode.
     */
    public int mainColor, lineColor, textColor,mainColor1;
    public Context context;
    /**
     * Starts as an empty map until selects replaces it with the caller's map.
     */
    public Map<Integer, Boolean> selectes;

    public ExportCategoryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.groupList = new ArrayList<>();
        this.childList = new ArrayList<>();
        this.selectes=new HashMap<>();
        this.context = context;
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            lineColor = ContextCompat.getColor(context, R.color.black_gray);
            mainColor = ContextCompat.getColor(context, R.color.white);
            mainColor1 = ContextCompat.getColor(context, R.color.white);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            lineColor = ContextCompat.getColor(context, R.color.dark_line);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme);
            mainColor1 = ContextCompat.getColor(context, R.color.dark_theme1);
        }
    }

    /**
     * Copies the list elements into the adapter's own lists. A later clear of the caller's lists
     * therefore leaves the adapter's data intact until this is called again.
     */
    public void setAdapterData(List<Map<String, Object>> groupList, List<List<Map<String, Object>>> childList) {
        this.groupList.clear();
        this.groupList.addAll(groupList);
        this.childList.clear();
        this.childList.addAll(childList);
    }
    /**
     * Stores the reference, not a copy, so the caller's later puts show up on the next redraw.
     */
    public void selects(Map<Integer, Boolean> selects){
        this.selectes=selects;
    }
    public List<List<Map<String, Object>>> getAdapterDate() {
        return childList;
    }

    @Override
    public int getGroupCount() {
        if (groupList == null) return 0;
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        if (childList == null) return 0;
        // Expects i to be a valid group index into childList.
        return childList.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        // Returns null because the views index groupList directly.
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // The id is the child position, not the category "_id". hasStableIds returns false to
        // match.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Any exception while binding is printed, and the view is returned as far as it was bound.
        try {
            gViewHolder gHolder;
            // A new row is inflated only when there is no recycled view; the holder caches its
            // views through setTag.
            if (convertView == null) {
                gHolder = new gViewHolder();
                convertView = inflater.inflate(R.layout.item_export_group, parent, false);
                gHolder.mTextView = convertView.findViewById(R.id.title);
                convertView.setTag(gHolder);
            } else {
                gHolder = (gViewHolder) convertView.getTag();
            }
            convertView.setBackgroundColor(mainColor);
            gHolder.mTextView.setTextColor(textColor);
            String groupText  = (String) groupList.get(groupPosition).get("title");
            gHolder.mTextView.setText(groupText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            cViewHolder cHolder;
            if (convertView == null) {
                cHolder = new cViewHolder();
                convertView = inflater.inflate(R.layout.item_choose_category, parent, false);
                cHolder.mImageView = convertView.findViewById(R.id.imageView2);
                cHolder.mTextView = convertView.findViewById(R.id.textView14);
                cHolder.rbIcon = convertView.findViewById(R.id.choose);
                cHolder.line = convertView.findViewById(R.id.line);
                convertView.setTag(cHolder);
            } else {
                cHolder = (cViewHolder) convertView.getTag();
            }
            convertView.setBackgroundColor(mainColor1);
            cHolder.mTextView.setTextColor(textColor);
            cHolder.line.setBackgroundColor(lineColor);
            int categoryId = (int) childList.get(groupPosition).get(childPosition).get("_id");
            int flag = (int) childList.get(groupPosition).get(childPosition).get("isSystemRecord");
            // "isSystemRecord" picks the icon array: 1 uses the system icons and 0 uses the
            // new-category icons. "iconName" is an index into the chosen array.
            if (flag == 1) {
                cHolder.mImageView.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) childList.get(groupPosition).get(childPosition).get("iconName")]);
            } else if (flag == 0) {
                cHolder.mImageView.setImageResource(Common.NEW_CATEGORY_ICON[(int) childList.get(groupPosition).get(childPosition).get("iconName")]);
            }

            String catName = (String) childList.get(groupPosition).get(childPosition).get("categoryName");

            TranslationHelper translationHelper = new TranslationHelper(context);
            cHolder.mTextView.setText(translationHelper.translationCategroyZh(catName));
            // The check mark is visible only when the map holds true for this category's id.
            if (selectes.get(categoryId)){
                cHolder.rbIcon.setVisibility(View.VISIBLE);
            }else {
                cHolder.rbIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    public static class gViewHolder {
        TextView mTextView;
    }

    public static class cViewHolder {
        TextView mTextView;
        ImageView mImageView,rbIcon;
        View line;
    }
}
