/*
 * Backs an expandable list of bill groups, where each group and each child bill is a string-keyed
 * map. setAdapterData supplies a group list and a parallel list of child lists with the same
 * indexing, and both counts report zero until it is called. The constructor picks text, background
 * and divider colours for light or dark mode once, and each bind reapplies them to the reused row.
 * Group rows show a title and a formatted total. Child rows show a category icon, name, relative
 * due date and amount, an unpaid remainder that depends on the group's type, and recurrence, note
 * and reminder icons.
 */
package com.elnovel.bwallet.bills;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

public class PayListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Light or dark values, set once in the constructor from Utils.isLightMode. They are public,
     * so callers can read them or assign new values before rows are bound.
     */
    public int textColor = 0;
    public int textColor1 = 0;
    public int mainColor = 0;
    public int lineColor = 0;
    private boolean isLight = true;
    private List<Map<String, Object>> groupList;
    private List<List<Map<String, Object>>> childList;

    public PayListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        isLight = Utils.isLightMode(context);
        if (isLight) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            mainColor = ContextCompat.getColor(context, R.color.white);
            lineColor = ContextCompat.getColor(context, R.color.black_gray);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
            lineColor = ContextCompat.getColor(context, R.color.dark_line);
        }
    }

    /**
     * Keeps both list references as given. childList must have an entry for every group index,
     * because getChildrenCount and getChildView look up children by group position.
     */
    public void setAdapterData(List<Map<String, Object>> p_groupList, List<List<Map<String, Object>>> p_childList) {
        this.groupList = p_groupList;
        this.childList = p_childList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the bill map itself, the same object that getChildView reads its fields from.
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // getChildType gives 0 for every position, so this branch always runs.
        if (getChildType(groupPosition, childPosition) == 0) {// child data
            // Any bad or missing field is logged, and the row is returned as far as it got filled;
            // the row's fields are cleared first, so a half-bound recycled view shows no earlier bill.
            try {
                cViewHolder holder = null;
                if (convertView == null) {
                    holder = new cViewHolder();
                    convertView = inflater.inflate(R.layout.bill_item_child_month, parent, false);
                    holder.mIcon = convertView.findViewById(R.id.imageView2);
                    holder.cycle_icon = convertView.findViewById(R.id.iv_cycle);
                    holder.note_icon = convertView.findViewById(R.id.iv_note);
                    holder.accountTextView = convertView.findViewById(R.id.textView14);
                    holder.dateTextView = convertView.findViewById(R.id.textView15);
                    holder.amountTextView = convertView.findViewById(R.id.textView71);
                    holder.unPaid_tv = convertView.findViewById(R.id.textView16);
                    holder.line = convertView.findViewById(R.id.line_d);
                    holder.line1 = convertView.findViewById(R.id.line_c);
                    holder.iv_remind = convertView.findViewById(R.id.iv_remind);
                    convertView.setTag(holder);
                } else {
                    holder = (cViewHolder) convertView.getTag();
                }
                convertView.setBackgroundColor(mainColor);
                holder.accountTextView.setTextColor(textColor);
                holder.dateTextView.setTextColor(textColor1);
                holder.line.setBackgroundColor(lineColor);
                holder.line1.setBackgroundColor(lineColor);
                holder.mIcon.setImageDrawable(null);
                holder.accountTextView.setText("");
                holder.dateTextView.setText("");
                holder.amountTextView.setText("");
                holder.unPaid_tv.setText("");
                holder.cycle_icon.setVisibility(View.GONE);
                holder.note_icon.setVisibility(View.GONE);
                holder.iv_remind.setVisibility(View.GONE);


                // The value is read through its string form, so a stored Integer or a numeric
                // String both work. 1 picks the system icon set, 0 picks the user icon set, and
                // any other value leaves the icon cleared. "iconName" must be an Integer within
                // the chosen array; otherwise the outer catch stops binding at this point.
                int isSystemRecord = Integer.valueOf("" + childList.get(groupPosition).get(childPosition).get("isSystemRecord"));
                if (isSystemRecord == 1) {
                    holder.mIcon.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) childList.get(groupPosition).get(childPosition).get("iconName")]);
                } else if (isSystemRecord == 0) {
                    holder.mIcon.setImageResource(Common.NEW_CATEGORY_ICON[(int) childList.get(groupPosition).get(childPosition).get("iconName")]);
                }
                holder.accountTextView.setText("" + childList.get(groupPosition).get(childPosition).get("ep_billName"));

                // "ep_billDueDate" must be stored as a Long for this cast.
                long date = (long) childList.get(groupPosition).get(childPosition).get("ep_billDueDate");
                // setRecentDay codes 1, 2 and 3 become the yesterday, today and tomorrow labels;
                // any other code shows the formatted date.
                int ii = CalendarUtils.setRecentDay(date);
                if (ii == 1) {
                    holder.dateTextView.setText(R.string.yesterday);
                } else if (ii == 2) {
                    holder.dateTextView.setText(R.string.today1);
                } else if (ii == 3) {
                    holder.dateTextView.setText(R.string.tomorrow);
                } else {
                    holder.dateTextView.setText(MEntity.turnToDateString(date));
                }

                // Parsed from toString, so any numeric type or numeric string is accepted.
                double bill = Double.parseDouble(childList.get(groupPosition).get(childPosition).get("ep_billAmount").toString());
                // Groups of type 0 show what is still owed, the bill minus "paidAmount": a bill of
                // 120 with 45 paid passes "75.0" to myFormat. Every other group type shows zero in
                // the paid colour.
                if ((int) groupList.get(groupPosition).get("type") == 0) {
                    double paid = Double.parseDouble(childList.get(groupPosition).get(childPosition).get("paidAmount").toString());
                    holder.unPaid_tv.setText(MyApplication.currencyStr + MEntity.myFormat("" + (bill - paid)));
                    holder.unPaid_tv.setTextColor(context.getResources().getColor(R.color.partpaid));
                } else {
                    holder.unPaid_tv.setText(MyApplication.currencyStr + MEntity.myFormat("0.0"));
                    holder.unPaid_tv.setTextColor(context.getResources().getColor(R.color.allpaid));
                }
                holder.amountTextView.setText(MyApplication.currencyStr + MEntity.myFormat("" + bill));
                holder.amountTextView.setTextColor(textColor1);

                // A missing or non-numeric "ep_recurringType" fails to parse here. That leaves
                // cycle at 0 and the recurrence icon hidden, and the rest of the row is still
                // bound.
                int cycle = 0;
                try {
                    cycle = Integer.valueOf("" + childList.get(groupPosition).get(childPosition).get("ep_recurringType"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (cycle > 0) {
                    holder.cycle_icon.setVisibility(View.VISIBLE);
                } else {
                    holder.cycle_icon.setVisibility(View.GONE);
                }

                // Only the last child of a group shows line1 instead of line, so the divider under
                // a group's final row differs from the dividers between rows.
                if (childPosition == childList.get(groupPosition).size() - 1) {
                    holder.line.setVisibility(View.INVISIBLE);
                    holder.line1.setVisibility(View.VISIBLE);
                } else {
                    holder.line.setVisibility(View.VISIBLE);
                    holder.line1.setVisibility(View.INVISIBLE);
                }

                // The note icon needs a non-null note whose string form is not empty.
                if (childList.get(groupPosition).get(childPosition).get("ep_note") != null) {
                    String note = childList.get(groupPosition).get(childPosition).get("ep_note").toString();
                    if (note != null && note.length() > 0) {
                        holder.note_icon.setVisibility(View.VISIBLE);
                    } else {
                        holder.note_icon.setVisibility(View.GONE);
                    }
                } else {
                    holder.note_icon.setVisibility(View.GONE);
                }

                // Each reminder key, when present, must hold an Integer; a value above 0 under
                // either key shows the reminder icon.
                boolean reminder = false;
                if (childList.get(groupPosition).get(childPosition).containsKey("ep_billItemReminderDate")
                        && (int) childList.get(groupPosition).get(childPosition).get("ep_billItemReminderDate") > 0) {
                    reminder = true;
                }
                if (childList.get(groupPosition).get(childPosition).containsKey("ep_reminderDate")
                        && (int) childList.get(groupPosition).get(childPosition).get("ep_reminderDate") > 0) {
                    reminder = true;
                }
                if (reminder) {
                    holder.iv_remind.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_remind.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Tag", "eee:" + e);
            }


        }
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // childList is null until setAdapterData runs. After that, childList.get throws if it has
        // fewer entries than groupList reports.
        if (childList == null) {
            return 0;
        } else {
            return childList.get(groupPosition).size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (groupList == null) {
            return 0;
        } else {
            return groupList.size();
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Any failure here, such as a missing "total", is printed, and the row is returned with
        // whatever was already set.
        try {
            gViewHolder holder = null;
            if (convertView == null) {
                holder = new gViewHolder();
                convertView = inflater.inflate(R.layout.bill_group, parent, false);
                holder.dueTextView = (TextView) convertView.findViewById(R.id.dueTextView);
                holder.dueCountTextView = (TextView) convertView.findViewById(R.id.dueCountTextView);
                convertView.setTag(holder);
            } else {
                holder = (gViewHolder) convertView.getTag();
            }
            convertView.setBackgroundColor(mainColor);
            // "title" must be a String or null for this cast.
            String title = (String) groupList.get(groupPosition).get("title");
            holder.dueTextView.setText(title);
            holder.dueCountTextView.setText(MyApplication.currencyStr + MEntity.myFormat(groupList.get(groupPosition).get("total").toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class gViewHolder {
        public TextView dueTextView;
        public TextView dueCountTextView;
        public View line;
    }

    /**
     * Holds the child row's views so that a recycled row is rebound without repeating
     * findViewById.
     */
    public class cViewHolder {

        public TextView accountTextView;
        public TextView dateTextView;
        public TextView amountTextView;
        public TextView unPaid_tv;
        public ImageView mIcon;
        public ImageView cycle_icon;
        public ImageView note_icon;
        public View line;
        public View line1;
        public ImageView iv_remind;
    }


    public class cViewHolderAd {
        public TemplateView templateView;
    }

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 1;


    /**
     * Must cover every value that getChildType returns. Since getChildType always gives TYPE_ITEM,
     * one type is enough, and every recycled child view carries a cViewHolder tag.
     */
    @Override
    public int getChildTypeCount() {
        return 1;//切换两种内容布局，修改为2即可
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // only the item layout is used
        int flag = TYPE_ITEM;
        return flag;
    }


}
