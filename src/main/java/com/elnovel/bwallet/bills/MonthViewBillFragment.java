/*
 * Shows one month of a paged bill calendar in a MonthView taken from its layout. onCreateView
 * reads the page position, first weekday and weekday labels from the arguments, turns position
 * minus MID_VALUE into a month offset, and passes that month's first-day millis and the shared
 * mSelected Time to the view through initView. refreshView and refreshViewData then forward a new
 * selected day or a string-to-integer map to the same view, so they may run only after
 * onCreateView has set mMonthView.
 */
package com.elnovel.bwallet.bills;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.MEntity;

import java.util.Calendar;
import java.util.HashMap;

public class MonthViewBillFragment extends Fragment {
    private int firstDayOfWeek;
    private long timeInMillis;
    private int position;
    /**
     * Page position that maps to offset zero: position 10002 gives offset 2, and position 9998
     * gives -2.
     */
    private static final int MID_VALUE = 10000;
    private final Time mSelected = new Time();

    private MonthView mMonthView;
    private View mContentView;
    private String[] weeks;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fram_month_view_layout_bill, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            firstDayOfWeek = bundle.getInt("firstDayOfWeek");
            weeks = bundle.getStringArray("weeks");
        } else {
            // Without arguments, position keeps its default 0, so the offset below is -10000.
            weeks = getResources().getStringArray(R.array.weekdays_array);
            firstDayOfWeek = 1;
        }

        int offset = position - MID_VALUE;
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(MEntity.getFirstDayOfMonthMillis(CalendarUtils.getMonthByOffset(offset)));
        mSelected.set(now.getTimeInMillis());
        timeInMillis = now.getTimeInMillis();

        initView();
        return mContentView;
    }


    public void initView() {
        mMonthView = mContentView.findViewById(R.id.yearview);
        mMonthView.setselectedtime(timeInMillis, mSelected, firstDayOfWeek, weeks);
        Calendar firstDayOfMonth = Calendar.getInstance();
        firstDayOfMonth.setTimeInMillis(timeInMillis);
    }

    /**
     * Updates mSelected and timeInMillis together, so both describe the given day when they are
     * passed to the view.
     */
    public void refreshView(Calendar day) {
        mSelected.set(day.getTimeInMillis());
        timeInMillis = day.getTimeInMillis();
        mMonthView.setselectedtimeDay(timeInMillis, mSelected, firstDayOfWeek, weeks);
    }

    public void refreshViewData(HashMap<String,Integer> p_data) {
        mMonthView.refreshViewData(p_data);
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
