/*
 * Supplies a vertical pager with 20000 month pages, each a MonthViewBillFragment whose arguments
 * carry its position, the first day of the week and the weekday names. Positions outside the range
 * fall back to the middle page, 10000. instantiateItem and destroyItem keep a static map of live
 * fragments keyed by position, and getRegisteredFragment reads from that map. Each constructor
 * empties the map, so only one adapter's pages should be tracked at a time.
 */
package com.elnovel.bwallet.bills;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elnovel.bwallet.large.dashboard.VerticalPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class MonthBIllPagerAdapter extends VerticalPagerAdapter {
    /**
     * A large page count with MID_VALUE at half of it leaves room to page far in both directions
     * from the middle.
     */
    private static final int MAX_VALUE = 20000;
    private static final int MID_VALUE = 10000;

    private int firstDayOfWeek;
    private String[] weeks;
    /**
     * Overwritten by every getItem call, so it holds the most recently created fragment, which is
     * not necessarily the page on screen.
     */
    public MonthViewBillFragment monthViewFragment;
    /**
     * Static, so it is shared by every instance; each new adapter clears it. Entries are keyed by
     * page position only.
     */
    public static Map<Integer, Object> registeredFragments = new HashMap<>();

    /**
     * This constructor leaves firstDayOfWeek at 0 and weeks null, and those values are what every
     * fragment receives.
     */
    public MonthBIllPagerAdapter(FragmentManager fm) {
        super(fm);
        registeredFragments.clear();
    }

    public MonthBIllPagerAdapter(FragmentManager fm, int firstDayOfWeek, String[] arrwWeeks) {
        super(fm);
        registeredFragments.clear();
        this.firstDayOfWeek = firstDayOfWeek;
        weeks = arrwWeeks;
    }

    @Override
    public int getCount() {
        return MAX_VALUE; // 20000
    }

    @Override
    public Fragment getItem(int position) {
        monthViewFragment = new MonthViewBillFragment();
        Bundle bundle = new Bundle();
        // For example, position 25000 or -1 is passed to the fragment as position 10000.
        if (position >= 0 && position < MAX_VALUE) {
            bundle.putInt("position", position);
            bundle.putInt("firstDayOfWeek", firstDayOfWeek);
            bundle.putStringArray("weeks", weeks);
            monthViewFragment.setArguments(bundle);
        } else {
            bundle.putInt("position", MID_VALUE);
            bundle.putInt("firstDayOfWeek", firstDayOfWeek);
            bundle.putStringArray("weeks", weeks);
            monthViewFragment.setArguments(bundle);
        }
        return monthViewFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Records whatever fragment the superclass returned, keyed by position.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removing the entry keeps the map limited to pages that are currently instantiated.
        registeredFragments.remove(position);
    }

    /**
     * Returns null for any position that is not currently registered.
     */
    public Fragment getRegisteredFragment(int position) {
        return (Fragment) registeredFragments.get(position);
    }
}
