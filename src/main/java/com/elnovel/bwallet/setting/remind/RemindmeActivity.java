/*
 * Lets the user switch a reminder on or off, choose weekdays and choose a time, and writes each
 * change straight to the first settings row. onCreate reads that row: other1 holds the on/off flag
 * and other2 holds a string like "Mon,Wed;7:05" (three-letter days, a semicolon, then hour and
 * two-digit minute). The seven WeekDao entries from initDate hold the day selection in memory. The
 * weekday dialog toggles them and rewrites the day part, and the time dialog rewrites the time
 * part; both keep the hour and minute fields in step. Flipping the switch or opening either picker
 * sets SettingActivity.isRestart, and leaving through back returns result code 1.
 */
package com.elnovel.bwallet.setting.remind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemindmeActivity extends BaseHomeActivity implements View.OnClickListener {
    private TextView save;
    private TextView title;
    private Activity activity;
    private RelativeLayout re_repeat, re_time;
    private SwitchCompat aSwitch;
    private TextView te_repeat, te_time;
    /**
     * Localized day labels indexed 0 = Sunday to 6 = Saturday, the same order as list; ListAdapter
     * takes its row count from this array, so it must stay the same length as list.
     */
    private String[] recurrStr;
    /**
     * Selection state for the seven days, created by initDate and shared by reference with every
     * ListAdapter instance.
     */
    private List<WeekDao> list;
    private ListView listView;
    private ListAdapter listAdapter;
    /**
     * isRepeatValue mirrors the stored "days;time" string; repeatString is the comma-plus-space
     * display form rebuilt from list before translation.
     */
    private String repeatString, isRepeatValue;
    /**
     * Reminder time in 24-hour form, kept in step with the time part of isRepeatValue and used to
     * seed the picker.
     */
    private int hour, minute;
    private TimePicker timePicker;
    /**
     * Key of the settings row, passed to every update call so all writes hit the row read in
     * onCreate.
     */
    private String uuid;
    private int mainColor, textColor, lineColor, textColor1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        activity = this;
        // Sunday comes first so that index i here names the same day as list.get(i) built by
        // initDate.
        recurrStr = new String[]{
                getResources().getString(R.string.sunday_label),
                getResources().getString(R.string.monday_label),
                getResources().getString(R.string.tuesday_label),
                getResources().getString(R.string.wednesday_label),
                getResources().getString(R.string.thursday_label),
                getResources().getString(R.string.friday_label),
                getResources().getString(R.string.saturday_label),
        };
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Colours are picked once per theme and reused by both bottom dialogs and the list
        // adapter.
        if (Utils.isLightMode(activity)) {
            mainColor = ContextCompat.getColor(activity, R.color.white);
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black6);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);

        } else {
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
        }
        getWindow().getDecorView().setBackgroundColor(mainColor);
        save = findViewById(R.id.save);
        // The save button is hidden because every change is written to the database as soon as it
        // is made.
        save.setVisibility(View.GONE);

        title = findViewById(R.id.title);
        title.setText(activity.getResources().getString(R.string.Remind_me));
        title.setTextColor(textColor);
        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));
        aSwitch = (SwitchCompat) findViewById(R.id.switch3);
        te_repeat = (TextView) findViewById(R.id.textView99);
        te_time = (TextView) findViewById(R.id.textView100);
        re_repeat = (RelativeLayout) findViewById(R.id.r2);
        re_time = (RelativeLayout) findViewById(R.id.r3);
        re_repeat.setOnClickListener(this);
        re_time.setOnClickListener(this);
        te_repeat.setTextColor(textColor1);
        te_time.setTextColor(textColor1);


        ((TextView) findViewById(R.id.textView95)).setTextColor(textColor1);
        ((TextView) findViewById(R.id.textView96)).setTextColor(textColor);
        ((TextView) findViewById(R.id.textView97)).setTextColor(textColor);
        ((TextView) findViewById(R.id.textView98)).setTextColor(textColor);
        findViewById(R.id.line).setBackgroundColor(lineColor);


        // Default of 18:00 is kept when no time is stored; initDate must run before the settings
        // are read because the loop below marks entries in list.
        hour = 18;
        minute = 0;
        initDate();

        // With no settings row there is nothing to edit, so the activity finishes (see the final
        // else branch).
        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectSetting(activity);
        if (list.size() > 0) {
            uuid = (String) list.get(0).get("uuid");
            isRepeatValue = "";
            String re = (String) list.get(0).get("other1");//other1  1--开启  0--关闭

            // The reminder counts as on when other1 is non-null and not exactly "0", which
            // includes an empty string; null counts as off.
            if (re != null && (re != null && (re.length() <= 0 || !re.equals("0")))) {

                if (list.get(0).get("other2") != null && list.get(0).get("other2").toString().length() > 0) {
                    isRepeatValue = list.get(0).get("other2").toString();
                    // Example: "Mon,Wed;7:05" gives val[0] = "Mon,Wed" and s = ["7", "05"]; the
                    // leading zero is stripped, so hour = 7 and minute = 5; "00" becomes "0" and
                    // parses to 0.
                    String[] val = isRepeatValue.split(";");
                    String[] s = val[1].split(":");
                    hour = Integer.parseInt(s[0]);
                    if (s[1].startsWith("0")) {
                        minute = Integer.parseInt(s[1].substring(1));
                    } else {
                        minute = Integer.parseInt(s[1]);
                    }

                    te_time.setText(getTime(hour, minute, Utils.is24(activity)));
                    for (WeekDao weekDao : this.list) {
                        // A day is marked when the first three letters of its full English name
                        // appear in the day part, e.g. "Wed" from "Wednesday" in "Mon,Wed".
                        if (val[0].contains(weekDao.getWeek().substring(0, 3))) {
                            weekDao.setValue(true);
                        }
                    }
                    // The label is rebuilt in Sunday-first list order, whatever order the stored
                    // days were in.
                    repeatString = "";
                    int b = 0;
                    for (int i = 0; i < this.list.size(); i++) {
                        if (Boolean.valueOf(this.list.get(i).value)) {
                            b++;
                            if (repeatString.length() == 0) {
                                repeatString = getEE(this.list.get(i).week);
                            } else {
                                repeatString = repeatString + ", " + getEE(this.list.get(i).week);
                            }
                        }
                    }
                    // No days hides the time row and shows the none label, all seven shows
                    // "Daily", and any other set is translated through TranslationHelper.
                    if (b == 0) {
                        te_repeat.setText(getResources().getString(R.string.none_label));
                        re_time.setVisibility(View.GONE);

                    } else if (b == 7) {
                        te_repeat.setText(getResources().getString(R.string.Daily));
                        re_time.setVisibility(View.VISIBLE);

                    } else {

                        String restr = new TranslationHelper(activity).translationRemindWeek(repeatString);
                        te_repeat.setText(restr);
                        re_time.setVisibility(View.VISIBLE);

                    }
                } else {

                    re_time.setVisibility(View.GONE);
                    te_repeat.setText(getResources().getString(R.string.none_label));
                }
                aSwitch.setChecked(true);
                re_repeat.setVisibility(View.VISIBLE);
            } else {
                aSwitch.setChecked(false);
                re_time.setVisibility(View.GONE);
                re_repeat.setVisibility(View.GONE);
                te_repeat.setText(getResources().getString(R.string.none_label));
            }
            // The listener is attached after setChecked, so restoring the stored state does not
            // fire it or write to the database.
            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SettingActivity.isRestart = true;
                    // Turning on resets the selection to every day at 18:00, replacing any earlier
                    // choice, and stores flag "1" with that string; turning off stores flag "0"
                    // and an empty value.
                    if (isChecked) {
                        re_repeat.setVisibility(View.VISIBLE);
                        re_time.setVisibility(View.VISIBLE);
                        isRepeatValue = "Sun,Mon,Tue,Wed,Thu,Fri,Sat;18:00";
                        hour = 18;
                        minute = 0;
                        for (WeekDao weekDao : RemindmeActivity.this.list) {
                            weekDao.setValue(true);
                        }
                        te_repeat.setText(getResources().getString(R.string.Daily));
                        te_time.setText(getTime(18, 0, Utils.is24(activity)));
                        ExpenseDBHelperUtils.updateSettingRe(activity, "1", isRepeatValue, uuid);
                    } else {
                        re_time.setVisibility(View.GONE);
                        re_repeat.setVisibility(View.GONE);
                        ExpenseDBHelperUtils.updateSettingRe(activity, "0", "", uuid);
                    }
                }
            });
        } else {
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The result code is set before super.onBackPressed so it is in place when the activity
        // finishes.
        setResult(1);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // r2 is the repeat row and r3 the time row; both mark the settings screen for restart
        // before opening their dialog.
        int id = v.getId();
        if (id == R.id.r2) {
            SettingActivity.isRestart = true;
            showWeekDialog();
        } else if (id == R.id.r3) {
            SettingActivity.isRestart = true;
            showTimekDialog();
        }
    }

    /**
     * Maps a full English day name to the three-letter form used in the stored string; any name
     * other than the first six falls through to "Sat".
     */
    private String getEE(String week) {
        return week.equals("Sunday") ? "Sun" : week.equals("Monday") ? "Mon" : week.equals("Tuesday") ? "Tue" : week.equals("Wednesday") ? "Wed" : week.equals("Thursday") ? "Thu" : week.equals("Friday") ? "Fri" : "Sat";
    }

    /**
     * Builds the seven days Sunday to Saturday with sort 0 to 6, all unselected; a day's position
     * in list equals its index in recurrStr.
     */
    private void initDate() {
        list = new ArrayList<>();
        WeekDao weekDao = new WeekDao();
        weekDao.setSort(0);
        weekDao.setValue(false);
        weekDao.setWeek("Sunday");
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
        list.add(weekDao);
        list.add(weekDao1);
        list.add(weekDao2);
        list.add(weekDao3);
        list.add(weekDao4);
        list.add(weekDao5);
        list.add(weekDao6);
    }

    /**
     * A new dialog and adapter are made on each opening, but they share the same list, so toggles
     * carry over between openings.
     */
    private void showWeekDialog() {
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.repeat_bottom_dialog_view, null);
        bottomDialog.setContentView(contentView);
        contentView.setBackgroundColor(mainColor);
        ((TextView)contentView.findViewById(R.id.te1)).setTextColor(textColor);

        listAdapter = new ListAdapter(activity, list);
        listView = contentView.findViewById(R.id.listView);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap flips one day, then recounts and rebuilds the label the same way
                // onCreate does.
                repeatString = "";
                if (list.get(position).getValue()) {
                    list.get(position).setValue(false);
                } else {
                    list.get(position).setValue(true);
                }
                listAdapter.notifyDataSetChanged();
                int b = 0;
                for (WeekDao weekDao : list) {
                    if (Boolean.valueOf(weekDao.value)) {
                        b++;
                        if (repeatString.length() == 0) {
                            repeatString = getEE(weekDao.week);
                        } else {
                            repeatString = repeatString + ", " + getEE(weekDao.week);
                        }
                    }
                }
                if (b == 0) {
                    te_repeat.setText(getResources().getString(R.string.none_label));
                    re_time.setVisibility(View.GONE);

                } else if (b == 7) {
                    te_repeat.setText(getResources().getString(R.string.Daily));
                    re_time.setVisibility(View.VISIBLE);
                } else {
                    String restr = new TranslationHelper(activity).translationRemindWeek(repeatString);
                    te_repeat.setText(restr);
                    re_time.setVisibility(View.VISIBLE);
                }
                // With no day selected the stored value becomes empty, dropping the time part too;
                // the in-memory isRepeatValue keeps its last value.
                if (repeatString.length() == 0) {
                    ExpenseDBHelperUtils.updateSettingRepeatValue(activity, "", uuid);
                } else {
                    // The display form "Mon, Wed" becomes the stored form "Mon,Wed"; the existing
                    // time part is kept, so "Sun;7:30" with Monday and Wednesday selected becomes
                    // "Mon,Wed;7:30".
                    repeatString = repeatString.replace(", ", ",");
                    if (isRepeatValue != null && isRepeatValue.length() > 0 && isRepeatValue.contains(";")) {

                        String[] strings = isRepeatValue.split(";");
                        String[] s = strings[1].split(":");
                        hour = Integer.parseInt(s[0]);

                        if (s[1].startsWith("0")) {
                            minute = Integer.parseInt(s[1].substring(1));
                        } else {
                            minute = Integer.parseInt(s[1]);
                        }
                        isRepeatValue = repeatString + ";" + strings[1];
                    } else {
                        // When no time has been stored yet, the new day list is paired with the
                        // 18:00 default.
                        isRepeatValue = repeatString + ";18:00";
                        hour = 18;
                        minute = 0;
                    }
                    Log.e("Tag", "333333:::::" + isRepeatValue);

                    ExpenseDBHelperUtils.updateSettingRepeatValue(activity, isRepeatValue, uuid);
                }
                // The time label is refreshed because hour and minute may have just been re-read
                // or reset above.
                te_time.setText(getTime(hour, minute, Utils.is24(activity)));
            }
        });

        // Runs after setContentView, so the content view already has layout params; it is
        // stretched to the screen width and anchored at the bottom.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.bottomDialog_Animation);
        bottomDialog.show();
    }

    private void showTimekDialog() {
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.time_bottom_dialog_view, null);
        ((TextView)contentView.findViewById(R.id.te_select_time)).setTextColor(textColor);
        contentView.setBackgroundColor(mainColor);
        bottomDialog.setContentView(contentView);
        // Read once here so the label format stays fixed while the dialog is open.
        final boolean is24 = Utils.is24(activity);
        // The layout holds one picker per theme; the matching one is shown and the other hidden.
        if (Utils.isLightMode(activity)) {
            timePicker = contentView.findViewById(R.id.numberpicker);
            timePicker.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.numberpicker_dark).setVisibility(View.GONE);
        } else {
            timePicker = contentView.findViewById(R.id.numberpicker_dark);
            timePicker.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.numberpicker).setVisibility(View.GONE);
        }
        timePicker.setIs24HourView(is24);
        // setHour and setMinute exist from API 23; older devices use the deprecated setCurrentHour
        // and setCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(hour);
            timePicker.setMinute(minute);
        } else {
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                te_time.setText(getTime(hour, minute, is24));
                if (isRepeatValue != null && isRepeatValue.length() > 0) {
                    String[] s = isRepeatValue.split(";");
                    isRepeatValue = s[0] + ";" + getTime(hour, minute, true);
                    RemindmeActivity.this.hour = hour;
                    RemindmeActivity.this.minute = minute;
                    ExpenseDBHelperUtils.updateSettingRepeatValue(activity, isRepeatValue, uuid);
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.bottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Expects hour 0 to 23. The 24-hour form pads only the minute, so (9, 5) gives "9:05". The
     * 12-hour form maps 0 to 12 AM, 12 to 12 PM and 13 to 23 to 1 to 11 PM; for example (0, 7)
     * gives "12:07 AM" and (15, 30) gives "3:30 PM".
     */
    private String getTime(int hour, int minute, boolean is24) {
        if (is24) {
            return minute < 10 ? hour + ":0" + minute : hour + ":" + minute;
        } else {
            if (hour == 0) {
                return minute < 10 ? "12:0" + minute + " AM" : "12:" + minute + " AM";
            } else if (hour == 12) {
                return minute < 10 ? "12:0" + minute + " PM" : "12:" + minute + " PM";
            } else if (hour > 12) {
                return minute < 10 ? hour - 12 + ":0" + minute + " PM" : hour - 12 + ":" + minute + " PM";
            } else {
                return minute < 10 ? hour + ":0" + minute + " AM" : hour + ":" + minute + " AM";
            }
        }
    }

    /**
     * One weekday: week is the full English name used for matching and abbreviation, and value is
     * whether it is selected.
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

        /**
         * Returns the boolean boxed, which callers unbox in if conditions.
         */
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
     * Shows recurrStr labels with a check icon taken from the shared list at the same index, so
     * taps in the dialog and the icons always refer to the same day.
     */
    class ListAdapter extends BaseAdapter {
        private Context context;
        private List<WeekDao> list;

        public ListAdapter(Context context, List<WeekDao> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // The count comes from the label array, not from list, so list must hold at least as
            // many entries as recurrStr.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches child views only when no recycled row is supplied; recycled rows
            // reuse the holder stored in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_remind_week, null);
                holder = new ViewHolder();
                holder.te_sun = (TextView) convertView.findViewById(R.id.te_sun);
                holder.iv_sun = (ImageView) convertView.findViewById(R.id.iv_sun);
                holder.re = (RelativeLayout) convertView.findViewById(R.id.re);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            convertView.setBackgroundColor(mainColor);
            holder.te_sun.setText(recurrStr[position]);
            holder.te_sun.setTextColor(textColor);
            // The icon is set explicitly in both branches so a recycled row never keeps the
            // previous day's check state.
            if (list.get(position).getValue()) {
                holder.iv_sun.setVisibility(View.VISIBLE);
            } else {
                holder.iv_sun.setVisibility(View.GONE);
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
