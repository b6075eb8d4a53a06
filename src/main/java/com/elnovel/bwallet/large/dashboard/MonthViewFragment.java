/*
 * Hosts one MonthView for a pager position: the position becomes a month offset from MID_VALUE,
 * and the first day of that month is handed to the view. Later calls forward a new selected date
 * or new dot data to the same view.
 */
package com.elnovel.bwallet.large.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.MEntity;

import java.util.Calendar;
import java.util.HashMap;

public class MonthViewFragment extends Fragment {
    private static final int MID_VALUE = 10000;
    private View mContentView;
    private int position;
    private long timeInMillis;

    private int firstDayOfWeek;
    private String[] weeks;
    private MonthView mMonthView;
    private final Time mSelected = new Time();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fram_month_view_layout, container, false);
        Bundle bundle = getArguments();
        // Without arguments, labels and Sunday-first order come from resources and position stays
        // 0, giving an offset of -10000.
        if (bundle != null) {
            position = bundle.getInt("position");
            firstDayOfWeek = bundle.getInt("firstDayOfWeek");
            weeks = bundle.getStringArray("weeks");
        } else {
            weeks = getResources().getStringArray(R.array.weekdays_array);
            firstDayOfWeek = Calendar.SUNDAY;
        }
        // Position 10000 gives offset 0, and each step away changes the offset by one.
        int monthOffset = position - MID_VALUE;
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(MEntity.getFirstDayOfMonthMillis(CalendarUtils.getMonthByOffset(monthOffset)));
        mSelected.set(todayCalendar.getTimeInMillis());
        timeInMillis = todayCalendar.getTimeInMillis();
        initView();
        return mContentView;
    }

    public void initView() {
        mMonthView = (MonthView) mContentView.findViewById(R.id.yearview);
        // Because the range starts on the month's first day, the current date is circled when it
        // falls in this month.
        mMonthView.setselectedtime(timeInMillis, mSelected, firstDayOfWeek,
                weeks);
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(timeInMillis);
    }

    /**
     * Both refresh methods need onCreateView to have run, since mMonthView is set there; the given
     * date becomes both the selected time and the circled date.
     */
    public void refreshView(Calendar calendar) {
        mSelected.set(calendar.getTimeInMillis());
        timeInMillis = calendar.getTimeInMillis();
        mMonthView.setselectedtimeDay(timeInMillis, mSelected, firstDayOfWeek,
                weeks);
    }

    public void refreshViewData(HashMap<String, Integer> maps) {
        mMonthView.refreshViewData(maps);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
