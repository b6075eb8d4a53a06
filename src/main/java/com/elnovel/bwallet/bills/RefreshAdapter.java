/*
 * Turns a list of map-backed rows into a two-type list for a bills screen. Rows that contain a
 * "title" key become group headers showing a due label and a total; all other rows become bill
 * items with an icon, a name, a due date, the remaining amount and status icons. The constructor
 * fixes the layout choice, the orientation flag and the theme colours once from the context.
 * setData swaps the row contents without calling notifyDataSetChanged. getView asks
 * getItemViewType which holder type to use and reuses inflated views through their tags.
 */
package com.elnovel.bwallet.bills;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class RefreshAdapter extends BaseAdapter {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_TITLE = 1;

    /**
     * The adapter owns this list; setData copies entries into it rather than keeping the caller's
     * list. Each map is read in getView by fixed keys such as "ep_billName", "ep_billDueDate",
     * "remain" and "dueString".
     */
    public ArrayList<Map<String, Object>> mDatas;
    public LayoutInflater inflater;
    /**
     * A value of 1 selects the dashboard item layout and also makes portrait orientation alone
     * enough to set isport.
     */
    public int layoutType = 0;
    private boolean isTablet;
    /**
     * When true, dates further away than yesterday or tomorrow are formatted with
     * turnToDateString1 instead of turnToDateString.
     */
    public boolean isport = false;
    public int mainColor, mainColor1, textColor, textColor1, lineColor;
    private Context context;

    public RefreshAdapter(Context context, int layoutType) {
        this.context = context;
        this.layoutType = layoutType;
        mDatas = new ArrayList<Map<String, Object>>();
        inflater = LayoutInflater.from(context);
        isTablet = Utils.isTablet(context);

        // isport starts false and the two checks can only turn it on: portrait with layoutType 1,
        // or portrait on a tablet. It is read once here, so the adapter keeps the orientation it
        // was built in.
        if (Utils.isScreenOriatationPortrait(context) == true &&
                layoutType == 1) {
            isport = true;
        }
        if (Utils.isScreenOriatationPortrait(context) == true && Utils.isTablet(context)) {
            isport = true;
        }
        // Colours are resolved once from light or dark mode, so a theme change needs a new
        // adapter.
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            lineColor = ContextCompat.getColor(context, R.color.chart_list_line_light);

            mainColor = ContextCompat.getColor(context, R.color.white);
            mainColor1 = ContextCompat.getColor(context, R.color.white);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            lineColor = ContextCompat.getColor(context, R.color.chart_list_line_dark);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme);
            mainColor1 = ContextCompat.getColor(context, R.color.dark_theme1);

        }
    }


    /**
     * Clearing and refilling keeps the same list instance alive, so an empty argument simply
     * empties the adapter, while a null argument makes addAll throw.
     */
    public void setData(ArrayList<Map<String, Object>> abcDatas) {
        mDatas.clear();
        mDatas.addAll(abcDatas);
    }


    public int getCount() {
        return mDatas.size();
    }


    public Object getItem(int position) {
        return mDatas.get(position);
    }


    public long getItemId(int position) {
        return position;
    }


    /**
     * Two view types let the list keep separate recycle pools, so a convertView passed in always
     * matches its row's type; the getTag casts below depend on this.
     */
    public int getViewTypeCount() {
        return 2;
    }


    /**
     * Only the presence of the "title" key matters, not its value.
     */
    public int getItemViewType(int position) {
        Map<String, Object> item = (Map<String, Object>) mDatas.get(position);
        if (item.containsKey("title")) {
            return TYPE_TITLE;
        } else {
            return TYPE_ITEM;
        }
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM: {

                cViewHolder holder;

                // Inflation and view lookup happen only for a fresh view. The item layout is
                // chosen first by layoutType, then by whether the device is a tablet.
                if (convertView == null) {
                    holder = new cViewHolder();
                    if (layoutType == 1) {
                        convertView = inflater.inflate(R.layout.dasboard_bill_main_list, parent, false);
                    } else {
                        if (isTablet == true) {
                            convertView = inflater.inflate(R.layout.bill_main_list_lagre, parent, false);
                        } else {
                            convertView = inflater.inflate(R.layout.bill_main_list, parent, false);
                        }
                    }
                    holder.mIcon = (ImageView) convertView.findViewById(R.id.account_type_img);
                    holder.note_iv = (ImageView) convertView.findViewById(R.id.note_iv);
                    holder.cycle_iv = (ImageView) convertView.findViewById(R.id.cycle_iv);
                    holder.accountTextView = (TextView) convertView.findViewById(R.id.account_txt);
                    holder.dateTextView = (TextView) convertView.findViewById(R.id.date_txt);
                    holder.currencyTextView = (TextView) convertView.findViewById(R.id.currency_txt);
                    holder.amountTextView = (TextView) convertView.findViewById(R.id.amounttextView);
                    holder.iv_check_number = (ImageView) convertView.findViewById(R.id.iv_check_number);
                    holder.iv_remind = (ImageView) convertView.findViewById(R.id.iv_remind);
                    holder.line = convertView.findViewById(R.id.line);

                    convertView.setTag(holder);

                } else {
                    holder = (cViewHolder) convertView.getTag();
                }

                // Either reminder field being a positive number shows the reminder icon. Each key
                // is checked separately, and the (int) casts need Integer values.
                boolean isremind = false;
                if (mDatas.get(position).containsKey("ep_billItemReminderDate") && (int) mDatas.get(position).get("ep_billItemReminderDate") > 0) {
                    isremind = true;
                }
                if (mDatas.get(position).containsKey("ep_reminderDate") && (int) mDatas.get(position).get("ep_reminderDate") > 0) {
                    isremind = true;
                }
                // The check-number icon is hidden on every item row.
                holder.iv_check_number.setVisibility(View.GONE);

                // The flag is parsed from the value's string form. 1 picks SYSTEM_CATEGORY_ICON
                // and 0 picks NEW_CATEGORY_ICON, both indexed by the row's iconName.
                int isSystemRecord = Integer.valueOf(mDatas.get(position).get("isSystemRecord") + "");
                if (isSystemRecord == 1) {
                    holder.mIcon.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) mDatas.get(position).get("iconName")]);
                } else if (isSystemRecord == 0) {
                    holder.mIcon.setImageResource(Common.NEW_CATEGORY_ICON[(int) mDatas.get(position).get("iconName")]);
                }

                holder.accountTextView.setText(mDatas.get(position).get("ep_billName") + "");

                long dueDate = (long) mDatas.get(position).get("ep_billDueDate");
                // The codes 1, 2 and 3 map to yesterday, today and tomorrow; any other code falls
                // through to a formatted date string.
                int recentday = CalendarUtils.setRecentDay(dueDate);

                if (recentday == 1) {
                    holder.dateTextView.setText(R.string.yesterday);
                } else if (recentday == 2) {
                    holder.dateTextView.setText(R.string.today1);
                } else if (recentday == 3) {
                    holder.dateTextView.setText(R.string.tomorrow);
                } else {
                    if (isport == true) {
                        holder.dateTextView.setText(MEntity.turnToDateString1(dueDate));
                    } else {
                        holder.dateTextView.setText(MEntity.turnToDateString(dueDate));
                    }

                }
                // The remaining amount is a String, formatted by myFormat and prefixed with the
                // sign indexed by the app-wide currencyValue.
                holder.amountTextView.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat((String) mDatas.get(position).get("remain")));
                // Overdue is detected by comparing text with the localized label, so dueString
                // must have been built from the same string resource for the red colour to appear.
                if (((String) mDatas.get(position).get("dueString")).equals(context.getString(R.string.Overdue_lable))) {
                    holder.amountTextView.setTextColor(context.getResources().getColor(R.color.bill_red));
                } else {
                    holder.amountTextView.setTextColor(textColor);
                }
                if (isremind) {
                    holder.iv_remind.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_remind.setVisibility(View.GONE);

                }
                holder.accountTextView.setTextColor(textColor);
                holder.dateTextView.setTextColor(textColor1);
                holder.line.setBackgroundColor(lineColor);


                // recurring stays 0 when the key is missing or the value is not numeric. For
                // example, a missing key gives the string "null", Integer.valueOf throws, the
                // exception is caught, and the cycle icon stays hidden.
                int recurring = 0;
                try {
                    recurring = Integer.valueOf(mDatas.get(position).get("ep_recurringType") + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int index = (int) mDatas.get(position).get("indexflag");
                // The cycle icon needs both a positive recurring type and an indexflag of 1 or 2.
                // For example, recurring 3 with indexflag 0 hides it.
                if (recurring > 0) {
                    if (index == 2 || index == 1) {
                        holder.cycle_iv.setVisibility(View.VISIBLE);
                    } else {
                        holder.cycle_iv.setVisibility(View.GONE);
                    }

                } else {
                    holder.cycle_iv.setVisibility(View.GONE);
                }


                // Every branch sets visibility explicitly because a recycled view still carries
                // the previous row's state. The icon shows only for non-empty note text.
                if (mDatas.get(position).get("ep_note") != null) {
                    String str = mDatas.get(position).get("ep_note").toString();
                    if (str != null && str.length() > 0) {
                        holder.note_iv.setVisibility(View.VISIBLE);
                    } else {
                        holder.note_iv.setVisibility(View.GONE);
                    }
                } else {
                    holder.note_iv.setVisibility(View.GONE);
                }


                return convertView;

            }
            // Header rows show the group's dueString and its total "alldue", prefixed with the
            // app-wide currencyStr and drawn in the secondary text colour.
            case TYPE_TITLE: {
                gViewHolder holder;

                if (convertView == null) {
                    holder = new gViewHolder();
                    convertView = inflater.inflate(R.layout.bill_group, parent, false);
                    holder.dueTextView = (TextView) convertView.findViewById(R.id.dueTextView);
                    holder.dueCountTextView = (TextView) convertView.findViewById(R.id.dueCountTextView);

                    convertView.setTag(holder);
                } else {
                    holder = (gViewHolder) convertView.getTag();
                }


                String duestr = (String) mDatas.get(position).get("dueString");
                holder.dueTextView.setText(duestr);
                holder.dueCountTextView.setText(MyApplication.currencyStr + MEntity.myFormat(mDatas.get(position).get("alldue") + ""));
                holder.dueTextView.setTextColor(textColor1);
                holder.dueCountTextView.setTextColor(textColor1);
                return convertView;

            }
            default:
                break;
        }
        return convertView;
    }


    /**
     * This holder caches the item row's child views so getView skips findViewById on recycled
     * views.
     */
    public class cViewHolder {
        public ImageView mIcon;
        public ImageView cycle_iv;

        public TextView accountTextView, symbolTextView, dateTextView, currencyTextView, amountTextView;

        public ImageView iv_check_number, iv_remind, note_iv;

        public View line;

    }

    /**
     * This holder caches the header row's two text views for the same reuse.
     */
    class gViewHolder {

        public TextView dueTextView, dueCountTextView;
        public LinearLayout line;
    }

}
