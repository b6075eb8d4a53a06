/*
 * Turns a list of bills, each held as a map of keyed values, into row views for an Android list.
 * The constructor fixes theme colours, device type and the current time once. setAdapterDate swaps
 * in the backing list, and notifyDataSetChanged re-reads screen orientation before the list
 * redraws. getView inflates a row or reuses one, then reads each field from the bill's map by key
 * to set the icon, name, due date, amounts and status colour, and to show or hide the reminder,
 * recurrence, note and divider.
 */
package com.elnovel.bwallet.bills;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

public class BillListViewAdapter extends BaseAdapter {

    /**
     * Null until setAdapterDate is called; getCount then reports 0, so getView is not reached with
     * a null list.
     */
    private List<Map<String, Object>> mData;
    private Context context;
    private int textColor;
    private int textColor1;
    private int lineColor;
    /**
     * Captured once at construction, so due dates are always compared with the time this adapter
     * was created, not the time of each redraw.
     */
    private long todayMilss;
    private boolean isTablet;
    private boolean isOriatation;

    public BillListViewAdapter(Context context) {
        this.context = context;
        todayMilss = MEntity.getNowMillis();
        isTablet = Utils.isTablet(context);
        isOriatation = Utils.isScreenOriatationPortrait(context);

        // Colours are chosen once here, so a theme change only shows up in an adapter created
        // after it.
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            lineColor = ContextCompat.getColor(context, R.color.black_gray);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            lineColor = ContextCompat.getColor(context, R.color.dark_line);
        }
    }

    /**
     * Keeps the given list itself, so changes made to it later appear on the next redraw.
     */
    public void setAdapterDate(List<Map<String, Object>> mData) {
        this.mData = mData;
    }

    @Override
    public void notifyDataSetChanged() {
        // Re-read on every refresh so the tablet rule in getView that hides the date follows
        // screen rotation.
        isOriatation = Utils.isScreenOriatationPortrait(context);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    /**
     * Rows are read straight from mData by position, so no item object or id is exposed.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View curView;
        BillListViewAdapter.ViewHolder holder;

        //Each Row
        if (convertView == null) {
            holder = new BillListViewAdapter.ViewHolder();
            // Tablets get a larger row layout; both layouts must contain every id looked up below.
            if (isTablet)
                curView = LayoutInflater.from(context).inflate(R.layout.bill_item_child_month_lagre, null);
            else
                curView = LayoutInflater.from(context).inflate(R.layout.bill_item_child_month, null);

            holder.mIcon = curView.findViewById(R.id.imageView2);
            holder.cycle_icon = curView.findViewById(R.id.iv_cycle);
            holder.note_icon = curView.findViewById(R.id.iv_note);
            holder.accountTextView = curView.findViewById(R.id.textView14);
            holder.dateTextView = curView.findViewById(R.id.textView15);
            holder.amountTextView = curView.findViewById(R.id.textView71);
            holder.unPaid_tv = curView.findViewById(R.id.textView16);
            holder.relativeLayout = curView.findViewById(R.id.re6);
            holder.line_d = curView.findViewById(R.id.line_d);
            holder.iv_remind = curView.findViewById(R.id.iv_remind);

            // The tag stores the holder so a recycled convertView can skip the findViewById
            // lookups.
            curView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            curView = convertView;
        }

        // A value of 1 picks the system icon table and 0 the user table, with iconName as the
        // index; any other value leaves whatever icon the recycled view already showed.
        int cateFlag = (int) mData.get(position).get("isSystemRecord");
        if (cateFlag == 1) {
            holder.mIcon.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) mData.get(position).get("iconName")]);
        } else if (cateFlag == 0) {
            holder.mIcon.setImageResource(Common.NEW_CATEGORY_ICON[(int) mData.get(position).get("iconName")]);
        }

        // The date is hidden only on a tablet in portrait orientation.
        if (isTablet && isOriatation) {
            holder.dateTextView.setVisibility(View.GONE);
        } else {
            holder.dateTextView.setVisibility(View.VISIBLE);
        }

        int indexFlag = (int) mData.get(position).get("indexflag");
        // Both amounts are parsed from their string form, so a numeric or text value works, but a
        // missing key throws here.
        double remainAmount = Double.parseDouble(mData.get(position).get("remain").toString());
        double accountAmount = Double.parseDouble(mData.get(position).get("ep_billAmount").toString());

        holder.accountTextView.setText(mData.get(position).get("ep_billName") + "");
        long dueDateMis = (long) mData.get(position).get("ep_billDueDate");
        holder.dateTextView.setText(MEntity.turnToDateString(dueDateMis));
        holder.amountTextView.setText(MyApplication.currencyStr + MEntity.myFormat("" + accountAmount));

        // A negative remainder is shown as 0.00.
        if (remainAmount >= 0)
            holder.unPaid_tv.setText(MyApplication.currencyStr + MEntity.myFormat("" + remainAmount));
        else
            holder.unPaid_tv.setText(MyApplication.currencyStr + "0.00");

        // For example, with a bill of 100, a remainder of 0 is allpaid and 50 is partpaid, whether
        // or not the bill is due. A remainder of 100 is overdue once the due date is before the
        // stored time, and otherwise uses the normal secondary text colour.
        if (dueDateMis < todayMilss) {
            if (remainAmount == 0) {
                holder.unPaid_tv.setTextColor(context.getResources().getColor(R.color.allpaid));
            } else if (remainAmount < accountAmount) {
                holder.unPaid_tv.setTextColor(context.getResources().getColor(R.color.partpaid));
            } else {
                holder.unPaid_tv.setTextColor(context.getResources().getColor(R.color.overdue));
            }
        } else {
            if (remainAmount == 0) {
                holder.unPaid_tv.setTextColor(context.getResources().getColor(R.color.allpaid));
            } else if (remainAmount < accountAmount) {
                holder.unPaid_tv.setTextColor(context.getResources().getColor(R.color.partpaid));
            } else {
                holder.unPaid_tv.setTextColor(textColor1);
            }
        }

        // Show the reminder icon if either the bill item or the bill has a reminder set
        boolean hasRemind = false;

        // Either key may be absent, so containsKey guards each cast. A present value must be an
        // Integer for the int cast to succeed.
        if (mData.get(position).containsKey("ep_billItemReminderDate") && (int) mData.get(position).get("ep_billItemReminderDate") > 0) {
            hasRemind = true;
        }

        if (mData.get(position).containsKey("ep_reminderDate") && (int) mData.get(position).get("ep_reminderDate") > 0) {
            hasRemind = true;
        }

        if (hasRemind)
            holder.iv_remind.setVisibility(View.VISIBLE);
        else
            holder.iv_remind.setVisibility(View.GONE);

        holder.accountTextView.setTextColor(textColor);
        holder.dateTextView.setTextColor(textColor1);

        // No divider is drawn under the last row.
        if (position == mData.size() - 1) {
            holder.line_d.setVisibility(View.GONE);
        } else {
            holder.line_d.setVisibility(View.VISIBLE);
        }

        holder.line_d.setBackgroundColor(lineColor);

        // Defaults to 0, which hides the cycle icon, when the value is missing or cannot be parsed
        // as an integer.
        int recType = 0;
        try {
            recType = Integer.valueOf("" + mData.get(position).get("ep_recurringType"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (recType > 0) {
            // The recurrence icon appears only for recurring bills whose indexflag is 1 or 2.
            if (indexFlag == 2 || indexFlag == 1) {
                holder.cycle_icon.setVisibility(View.VISIBLE);
            } else {
                holder.cycle_icon.setVisibility(View.GONE);
            }
        } else {
            holder.cycle_icon.setVisibility(View.GONE);
        }

        // An empty note hides the note icon.
        String noteText = mData.get(position).get("ep_note").toString();
        if (noteText == null || noteText.length() <= 0) {
            holder.note_icon.setVisibility(View.GONE);
        } else {
            holder.note_icon.setVisibility(View.VISIBLE);
        }

        return curView;
    }

    /**
     * Caches a row's child views so a reused row can be refilled without searching its view tree
     * again.
     */
    private class ViewHolder {
        public RelativeLayout relativeLayout;
        public ImageView mIcon;
        public ImageView cycle_icon;
        public ImageView note_icon;
        public ImageView iv_remind;
        public TextView accountTextView;
        public TextView dateTextView;
        public TextView amountTextView;
        public TextView unPaid_tv;
        public View lineView;
        public View line_d;
    }

}
