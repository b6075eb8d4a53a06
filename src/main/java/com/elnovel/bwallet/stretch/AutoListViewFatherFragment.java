/*
 * Hosts a ViewPager of day pages in which page 10000 stands for the current day, opens on the page
 * for the selected date, and reports each newly selected day back to the host. onCreate turns the
 * "selectedDate" argument into a day offset, onCreateView positions the pager and sets its scroll
 * speed, and initListener records the swipe direction in onPageScrolled so onPageSelected can pass
 * it to the phone host with the new date. The host must implement CalendarTitleInterface, and on
 * phones must be a MainActivity, because both are cast without checks.
 */
package com.elnovel.bwallet.stretch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.AutoListViewFatherAdapter;
import com.elnovel.bwallet.expinterface.CalendarTitleInterface;
import com.elnovel.bwallet.large.MainLargeActivty;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.WeekViewPagerScroller;

import java.util.Calendar;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class AutoListViewFatherFragment extends Fragment{
    private int currentPosition = 10000;  // 中间页位置
    private ViewPager mViewPager;
    private Activity activity;
    private AutoListViewFatherAdapter mViewPagerAdapter;
    private long selectedDate;
    private CalendarTitleInterface calendarTitleInterface; // 日历标题更新回调

    /**
     * Last positionOffsetPixels seen, compared with the next value to decide swipe direction.
     */
    private int lastValue = -1;
    private boolean isLeft = true;
    private int mOffset;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement CalendarTitleInterface.
        calendarTitleInterface = (CalendarTitleInterface) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        Bundle bundle = getArguments(); //返回 Fragment的 arguments
        if (bundle != null) {
            selectedDate = bundle.getLong("selectedDate");
        } else {
            selectedDate = System.currentTimeMillis();
        }

        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.setTimeInMillis(selectedDate);
        mViewPagerAdapter = new AutoListViewFatherAdapter(getChildFragmentManager());
        Calendar todayCalendar = CalendarUtils.getDay0(selectCalendar);
        // Day distance between the selected day, normalized by getDay0, and now; it moves the
        // starting page away from 10000.
        mOffset = MEntity.getDayOffsetByDay(todayCalendar.getTimeInMillis(), MEntity.getNowMillis());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_view_calendar_fragment, container, false);
        mViewPager = view.findViewById(R.id.mPager);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOffscreenPageLimit(0);
        // Starts on page 10000 plus mOffset, e.g. an offset of -3 opens page 9997.
        mViewPager.setCurrentItem(currentPosition + mOffset);

        WeekViewPagerScroller weekViewPagerScroller = new WeekViewPagerScroller(activity);
        // Page change animation runs for 200 ms, passed to the custom scroller.
        weekViewPagerScroller.setScrollDuration(200);
        weekViewPagerScroller.initViewPagerScroll(mViewPager);

        initListener();

        return view;
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The day is rebuilt from the current time, not from selectedDate, e.g. page 10002
                // gives now plus two days.
                int offset = position - currentPosition;
                long curr = Calendar.getInstance().getTimeInMillis();
                curr = curr + (long) offset * 86400000L;
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(curr);

                //刷新日历
                if (Utils.isTablet(activity)) {
                    if (activity instanceof MainLargeActivty){
                        ((MainLargeActivty)activity).refreshCalendarMonthView(cal);
                    }
                } else {
                    LocalDateTime dt = LocalDateTime.fromDateFields(cal.getTime());
                    LocalDate date = dt.toLocalDate();
                    // isLeft is passed as 1 and the opposite direction as -1.
                    if (isLeft){
                        ((MainActivity)activity).setRefreshStretchFragmentSelectDate(date, 1);
                    } else {
                        ((MainActivity)activity).setRefreshStretchFragmentSelectDate(date, -1);
                    }
                }

                // 日历标题回调更新
                calendarTitleInterface.setOnTitleInterface(cal.getTimeInMillis());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Offset 0 means the pager is at rest, so the direction from the last drag is
                // kept; growing pixels mean isLeft, equal or shrinking ones mean not.
                if (positionOffset != 0) {
                    if (lastValue >= positionOffsetPixels) {
                        isLeft = false;
                    } else if (lastValue < positionOffsetPixels) {
                        isLeft = true;
                    }
                }
                lastValue = positionOffsetPixels;
            }
        });
    }
}
