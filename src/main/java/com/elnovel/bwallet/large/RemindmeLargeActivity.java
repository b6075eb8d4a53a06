/*
 * Runs the tablet screen that turns a reminder on or off and picks the weekdays and time it
 * repeats, kept in the first setting row. onCreate builds the seven-day list with initDate, then
 * reads other1 (the on/off flag) and other2 (a "days;time" string) to set the switch, the summary
 * texts and which rows are visible. The switch, the weekday dialog and the time dialog each
 * rewrite isRepeatValue, hour and minute and save them through ExpenseDBHelperUtils with the uuid
 * read in onCreate, so the settings read must happen before any of those handlers run. Toggling
 * the switch or opening either dialog sets SettingActivity.isRestart.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * for tablet
 */
public class RemindmeLargeActivity extends BaseLargeActivity implements View.OnClickListener {
    /**
     * Rebuilt each time the weekday dialog opens; the dialog's click handler calls
     * notifyDataSetChanged on it after toggling a day.
     */
    private ListAdapter listAdapter;
    /**
     * Repeat days and time, e.g. "Mon,Wed;18:00"
     */
    private String isRepeatValue;
    /**
     * Week
     */
    private String[] recurrStr;
    /**
     * Week
     */
    private List<WeekDao> list;
    /**
     * Rows for the repeat days and the time; their visibility follows the switch state and whether
     * any day is selected.
     */
    private RelativeLayout re_repeat;
    private RelativeLayout re_time;
    private TextView te_repeat;
    private TextView te_time;
    /**
     * Selected short day names joined with ", " in Sunday-to-Saturday order, e.g. "Mon, Wed";
     * rebuilt from list each time it is needed.
     */
    private String repeatString;
    /**
     * Reminder time in 24-hour form, default 18:00; kept in step with the time part of
     * isRepeatValue and used to preset the time picker.
     */
    private int hour, minute;
    private Activity activity;
    /**
     * Id of the setting row
     */
    private String uuid;
    /**
     * Theme text colour chosen in onCreate and reused by both dialogs and by the adapter rows.
     */
    private int textColor;
    /**
     * Dialog background chosen in onCreate by theme; both dialogs set it on their content view.
     */
    private Drawable backgound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_large);
        activity = this;
        // Labels run Sunday to Saturday, the same order initDate uses, because ListAdapter pairs
        // recurrStr[i] with list.get(i).
        recurrStr = new String[]{getResources().getString(R.string.sunday_label), getResources().getString(R.string.monday_label), getResources().getString(R.string.tuesday_label), getResources().getString(R.string.wednesday_label), getResources().getString(R.string.thursday_label), getResources().getString(R.string.friday_label), getResources().getString(R.string.saturday_label)
        };
        int pinkTextColor;
        int line_color;
        Drawable close;
        ImageView iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> onBackPressed());
        // Light and dark mode each get their own text, line and close-icon resources; textColor
        // and backgound are kept as fields for the dialogs.
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            pinkTextColor = ContextCompat.getColor(activity, R.color.text_black6);
            line_color = ContextCompat.getColor(activity, R.color.black_gray);
            backgound = ContextCompat.getDrawable(activity, R.drawable.tablet_view_ground);
            close = ContextCompat.getDrawable(activity, R.drawable.cancel);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            pinkTextColor = ContextCompat.getColor(activity, R.color.dark_text1);
            line_color = ContextCompat.getColor(activity, R.color.dark_line);
            backgound = ContextCompat.getDrawable(activity, R.drawable.tablet_view_ground_dark);
            close = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        iv_cancel.setImageDrawable(close);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(activity.getResources().getString(R.string.Remind_me));
        title.setTextColor(textColor);

        SwitchCompat switch_remind = (SwitchCompat) findViewById(R.id.switch3);
        te_repeat = (TextView) findViewById(R.id.textView99);
        te_time = (TextView) findViewById(R.id.textView100);

        re_repeat = (RelativeLayout) findViewById(R.id.r2);
        re_time = (RelativeLayout) findViewById(R.id.r3);
        re_repeat.setOnClickListener(this);
        re_time.setOnClickListener(this);
        te_repeat.setTextColor(pinkTextColor);
        te_time.setTextColor(pinkTextColor);
        TextView remind_me = (TextView) findViewById(R.id.textView96);
        remind_me.setTextColor(textColor);
        TextView repeat = (TextView) findViewById(R.id.textView97);
        repeat.setTextColor(textColor);
        TextView time = (TextView) findViewById(R.id.textView98);
        time.setTextColor(textColor);

        findViewById(R.id.line).setBackgroundColor(line_color);
        TextView description = (TextView) findViewById(R.id.textView95);
        description.setTextColor(pinkTextColor);

        // Defaults used when the stored repeat string is empty, so the time picker still opens at
        // 18:00.
        hour = 18;
        minute = 0;

        // Must come before the parse below, which marks days selected on the entries this creates.
        initDate();
        // Only the first setting row is read; its uuid is the key for every later write.
        List<Map<String, Object>> list3 = ExpenseDBHelperUtils.selectSetting(activity);
        if (list3.size() > 0) {
            uuid = (String) list3.get(0).get("uuid");
            isRepeatValue = "";
            String other = (String) list3.get(0).get("other1");
            // A null other1 or the value "0" means the reminder is off; any other value, including
            // an empty string, is treated as on.
            if (other == null || (other != null && other.length() > 0 && other.equals("0"))) {
                switch_remind.setChecked(false);
                re_time.setVisibility(View.GONE);
                re_repeat.setVisibility(View.GONE);
                te_repeat.setText(getResources().getString(R.string.none_label));
            } else {
                // Parses the stored "days;time" string, e.g. "Mon,Wed;08:05" gives strs
                // ["Mon,Wed", "08:05"], hour 8, and minute 5 after the leading zero is dropped.
                if (list3.get(0).get("other2") != null && list3.get(0).get("other2").toString().length() > 0) {
                    isRepeatValue = list3.get(0).get("other2").toString();
                    String[] strs = isRepeatValue.split(";");
                    String[] strTime = strs[1].split(":");
                    hour = Integer.parseInt(strTime[0]);
                    if (strTime[1].startsWith("0")) {
                        minute = Integer.parseInt(strTime[1].substring(1));
                    } else {
                        minute = Integer.parseInt(strTime[1]);
                    }
                    te_time.setText(getTime(hour, minute, Utils.is24(activity)));
                    // Matches by the first three letters of each English day name, so "Wednesday"
                    // becomes "Wed", which is found in "Mon,Wed".
                    for (WeekDao weekDao : list) {
                        if (strs[0].contains(weekDao.getWeek().substring(0, 3))) {
                            weekDao.setValue(true);
                        }
                    }
                    repeatString = "";
                    int count = 0;
                    for (WeekDao weekDao : list) {
                        if (weekDao.getValue()) {
                            count++;
                            if (repeatString.length() == 0) {
                                repeatString = getEE(weekDao.getWeek());
                            } else {
                                repeatString = repeatString + ", " + getEE(weekDao.getWeek());
                            }
                        }
                    }
                    // No days shows None and hides the time row; all seven shows Daily; otherwise
                    // the joined names go through TranslationHelper.
                    if (count == 0) {
                        te_repeat.setText(getResources().getString(R.string.none_label));
                        re_time.setVisibility(View.GONE);
                    } else if (count == 7) {
                        te_repeat.setText(getResources().getString(R.string.Daily));
                        re_time.setVisibility(View.VISIBLE);
                    } else {
                        TranslationHelper translationHelper = new TranslationHelper(activity);
                        String str = translationHelper.translationRemindWeek(repeatString);
                        te_repeat.setText(str);
                        re_time.setVisibility(View.VISIBLE);
                    }
                } else {
                    re_time.setVisibility(View.GONE);
                    te_repeat.setText(getResources().getString(R.string.none_label));
                }
                switch_remind.setChecked(true);
                re_repeat.setVisibility(View.VISIBLE);
            }
            // Attached only after setChecked above, so showing the stored state does not fire a
            // database write.
            switch_remind.setOnCheckedChangeListener((buttonView, isChecked) -> {
                SettingActivity.isRestart = true;
                if (isChecked) {
                    re_repeat.setVisibility(View.VISIBLE);
                    re_time.setVisibility(View.VISIBLE);
                    // Switching on discards any earlier choice and resets to every day at 18:00,
                    // saving flag "1" and the new string together.
                    isRepeatValue = "Sun,Mon,Tue,Wed,Thu,Fri,Sat;18:00";
                    hour = 18;
                    minute = 0;
                    for (WeekDao weekDao : list) {
                        weekDao.setValue(true);
                    }
                    te_repeat.setText(getResources().getString(R.string.Daily));
                    te_time.setText(getTime(18, 0, Utils.is24(activity)));
                    ExpenseDBHelperUtils.updateSettingRe(activity, "1", isRepeatValue, uuid);
                } else {
                    re_time.setVisibility(View.GONE);
                    re_repeat.setVisibility(View.GONE);
                    // Switching off saves flag "0" and an empty repeat string, but leaves the
                    // in-memory day selections and isRepeatValue untouched.
                    ExpenseDBHelperUtils.updateSettingRe(activity, "0", "", uuid);
                }
            });
        } else {
            // Without a setting row there is no uuid to save against, so the screen closes at
            // once.
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 1 is set before the default back handling finishes the activity, so the
        // caller receives it.
        setResult(1);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // r2 is the repeat-days row and r3 the time row; both were given this listener in
        // onCreate.
        int i = v.getId();
        if (i == R.id.r2) {
            SettingActivity.isRestart = true;
            showWeekDialog();
        } else if (i == R.id.r3) {
            SettingActivity.isRestart = true;
            showTimekDialog();

        }
    }

    /**
     * Turns a full English day name into its three-letter form; any name that matches none of the
     * first six, including an unknown one, gives "Sat".
     */
    private String getEE(String W) {
        String iS;
        if (W.equals("Sunday")) {
            iS = "Sun";
        } else if (W.equals("Monday")) {
            iS = "Mon";
        } else if (W.equals("Tuesday")) {
            iS = "Tue";
        } else if (W.equals("Wednesday")) {
            iS = "Wed";
        } else if (W.equals("Thursday")) {
            iS = "Thu";
        } else if (W.equals("Friday")) {
            iS = "Fri";
        } else {
            iS = "Sat";
        }
        return iS;
    }

    /**
     * Fills list with seven unselected entries, Sunday to Saturday with sort 0 to 6; the English
     * names are what getEE and the stored repeat string are matched against.
     */
    private void initDate() {
        list = new ArrayList<>();
        WeekDao weekDao0 = new WeekDao();
        weekDao0.setSort(0);
        weekDao0.setValue(false);
        weekDao0.setWeek("Sunday");

        WeekDao weekDao1 = new WeekDao();
        weekDao1.setSort(1);
        weekDao1.setValue(false);
        weekDao1.setWeek("Monday");

        WeekDao weekDao2 = new WeekDao();
        weekDao2.setSort(2);
        weekDao2.setValue(false);
        weekDao2.setWeek("Tuesday");

        WeekDao weekDao3 = new WeekDao();
        weekDao3.setSort(3);
        weekDao3.setValue(false);
        weekDao3.setWeek("Wednesday");

        WeekDao weekDao4 = new WeekDao();
        weekDao4.setSort(4);
        weekDao4.setValue(false);
        weekDao4.setWeek("Thursday");

        WeekDao weekDao5 = new WeekDao();
        weekDao5.setSort(5);
        weekDao5.setValue(false);
        weekDao5.setWeek("Friday");

        WeekDao weekDao6 = new WeekDao();
        weekDao6.setSort(6);
        weekDao6.setValue(false);
        weekDao6.setWeek("Saturday");

        list.add(weekDao0);
        list.add(weekDao1);
        list.add(weekDao2);
        list.add(weekDao3);
        list.add(weekDao4);
        list.add(weekDao5);
        list.add(weekDao6);
    }

    /**
     * Week dialog
     */
    private void showWeekDialog() {
        // A new dialog and adapter are built on every call, but they share the activity's list, so
        // toggles change the same entries read elsewhere.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View content = LayoutInflater.from(this).inflate(R.layout.repeat_bottom_dialog_view, null);
        content.setBackground(backgound);
        dialog.setContentView(content);
        TextView te1 = (TextView) content.findViewById(R.id.te1);
        te1.setTextColor(textColor);
        listAdapter = new ListAdapter(activity, list);
        ListView listView = (ListView) content.findViewById(R.id.listView);
        listView.setAdapter(listAdapter);
        // Each tap flips one day, then recounts every selected day and rebuilds repeatString and
        // the summary from scratch.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            repeatString = "";
            if (list.get(position).getValue()) {
                list.get(position).setValue(false);
            } else {
                list.get(position).setValue(true);
            }
            listAdapter.notifyDataSetChanged();
            int listSize = 0;
            for (WeekDao weekDao : list) {
                if (weekDao.getValue()) {
                    listSize++;
                    if (repeatString.length() == 0) {
                        repeatString = getEE(weekDao.getWeek());
                    } else {
                        repeatString = repeatString + ", " + getEE(weekDao.getWeek());
                    }
                }
            }
            if (listSize == 0) {
                te_repeat.setText(getResources().getString(R.string.none_label));
                re_time.setVisibility(View.GONE);
            } else if (listSize == 7) {
                te_repeat.setText(getResources().getString(R.string.Daily));
                re_time.setVisibility(View.VISIBLE);
            } else {
                TranslationHelper translationHelper = new TranslationHelper(activity);
                String str = translationHelper.translationRemindWeek(repeatString);
                te_repeat.setText(str);
                re_time.setVisibility(View.VISIBLE);
            }
            // With no day selected an empty repeat value is saved; isRepeatValue keeps its old
            // content, so the next selection reuses its time.
            if (repeatString.length() == 0) {
                ExpenseDBHelperUtils.updateSettingRepeatValue(activity, "", uuid);
            } else {
                // The stored form has no spaces, so "Sun, Mon" becomes "Sun,Mon".
                repeatString = repeatString.replace(", ", ",");
                // Keeps the time already stored, e.g. isRepeatValue "Mon;07:30" plus the new days
                // "Mon,Tue" gives "Mon,Tue;07:30", with hour 7 and minute 30.
                if (isRepeatValue != null && isRepeatValue.length() > 0 && isRepeatValue.contains(";")) {
                    String[] strs = isRepeatValue.split(";");
                    String[] strTime = strs[1].split(":");
                    hour = Integer.parseInt(strTime[0]);
                    if (strTime[1].startsWith("0")) {
                        minute = Integer.parseInt(strTime[1].substring(1));
                    } else {
                        minute = Integer.parseInt(strTime[1]);
                    }
                    isRepeatValue = repeatString + ";" + strs[1];
                } else {
                    // With no earlier value to keep, the time defaults to 18:00.
                    isRepeatValue = repeatString + ";18:00";
                    hour = 18;
                    minute = 0;
                }
                ExpenseDBHelperUtils.updateSettingRepeatValue(activity, isRepeatValue, uuid);
            }
            // Refreshes the time label in case hour and minute were just reset or re-read above.
            te_time.setText(getTime(hour, minute, Utils.is24(activity)));
        });
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // The dialog content takes half the screen width, read from the display metrics.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.5);
        content.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.bottomDialog_Animation);
        dialog.show();

    }

    /**
     * Time dialog
     */
    private void showTimekDialog() {
        // The layout holds two time pickers, one per theme; the matching one is shown and the
        // other hidden.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View content = LayoutInflater.from(this).inflate(R.layout.time_bottom_dialog_view, null);
        TextView te_select_time = (TextView) content.findViewById(R.id.te_select_time);
        te_select_time.setTextColor(textColor);
        content.setBackground(backgound);
        dialog.setContentView(content);
        boolean is24 = Utils.is24(activity);
        TimePicker timePicker;
        if (Utils.isLightMode(activity)) {
            timePicker = (TimePicker) content.findViewById(R.id.numberpicker);
            timePicker.setVisibility(View.VISIBLE);
            TimePicker timePicker_dark = (TimePicker) content.findViewById(R.id.numberpicker_dark);
            timePicker_dark.setVisibility(View.GONE);
        } else {
            timePicker = (TimePicker) content.findViewById(R.id.numberpicker_dark);
            timePicker.setVisibility(View.VISIBLE);
            TimePicker timePicker_dark = (TimePicker) content.findViewById(R.id.numberpicker);
            timePicker_dark.setVisibility(View.GONE);
        }
        timePicker.setIs24HourView(is24);

        // setHour and setMinute exist from API 23; older devices use setCurrentHour and
        // setCurrentMinute.
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker.setHour(hour);
            timePicker.setMinute(minute);
        } else {
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                te_time.setText(getTime(hourOfDay, minute, is24));
                // The new time is saved only when isRepeatValue is non-empty; otherwise just the
                // label changes and the hour and minute fields stay as they were.
                if (isRepeatValue != null && isRepeatValue.length() > 0) {
                    String[] strs = isRepeatValue.split(";");
                    // The stored time always uses 24-hour form, whatever the display setting, e.g.
                    // 7:05 PM is saved as "19:05".
                    isRepeatValue = strs[0] + ";" + getTime(hourOfDay, minute, true);
                    hour = hourOfDay;
                    // The listener's minute parameter hides the field of the same name, so the
                    // field is reached through the outer instance.
                    RemindmeLargeActivity.this.minute = minute;
                    ExpenseDBHelperUtils.updateSettingRepeatValue(activity, isRepeatValue, uuid);
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.5);
        content.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.bottomDialog_Animation);
        dialog.show();

    }

    /**
     * Pass in time and get return time
     */
    private String getTime(int hour, int minute, boolean is24) {
        String result = "";
        if (is24) {
            if (minute < 10) {
                result = hour + ":" + "0" + minute;
            } else {
                result = hour + ":" + minute;
            }
        } else {
            if (hour == 0) {
                if (minute < 10) {
                    result = "12" + ":" + "0" + minute + " AM";
                } else {
                    result = "12" + ":" + minute + " AM";
                }
            } else if (hour == 12) {
                if (minute < 10) {
                    result = "12" + ":" + "0" + minute + " PM";
                } else {
                    result = "12" + ":" + minute + " PM";
                }
            } else if (hour > 12) {
                if (minute < 10) {
                    result = hour - 12 + ":" + "0" + minute + " PM";
                } else {
                    result = hour - 12 + ":" + minute + " PM";
                }
            } else {
                if (minute < 10) {
                    result = hour + ":" + "0" + minute + " AM";
                } else {
                    result = hour + ":" + minute + " AM";
                }
            }
        }
        return result;
    }

    /**
     * Week
     */
    class WeekDao {
        String week;
        boolean value;
        int sort;

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public Boolean getValue() {
            return value;
        }

        public void setValue(Boolean value) {
            this.value = value;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * Week Adapter
     */
    class ListAdapter extends BaseAdapter {
        private List<WeekDao> list;
        private Context context;

        public ListAdapter(Context context, List<WeekDao> list) {
            this.context = context;
            this.list = list;
        }
        @Override
        public int getCount() {
            return recurrStr.length;
        }

        @Override
        public Object getItem(int position) {
            return recurrStr[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when the list has none to recycle; its child views are
            // cached in a ViewHolder on the row's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_remind_week, null);
                viewHolder = new ViewHolder();
                viewHolder.te_sun = (TextView) convertView.findViewById(R.id.te_sun);
                viewHolder.iv_sun = (ImageView) convertView.findViewById(R.id.iv_sun);
                viewHolder.re = (RelativeLayout) convertView.findViewById(R.id.re);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.te_sun.setText(recurrStr[position]);
            viewHolder.te_sun.setTextColor(textColor);
            // The check image is shown only for selected days and hidden otherwise, so reused rows
            // never keep a stale mark.
            if (list.get(position).getValue()) {
                viewHolder.iv_sun.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sun.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView te_sun;
            ImageView iv_sun;
            RelativeLayout re;
        }
    }
}
