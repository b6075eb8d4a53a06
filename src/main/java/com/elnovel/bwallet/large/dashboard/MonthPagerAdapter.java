/*
 * Serves a vertical month pager with a fixed page count, passing each MonthViewFragment its page
 * position along with the week start and weekday labels given to the constructor.
 * FragmentStatePagerAdapter calls getItem only for a page it has no fragment for. instantiateItem
 * and destroyItem keep registeredFragments matched to the pages now attached, so a caller can
 * reach a live page by its position.
 */
package com.elnovel.bwallet.large.dashboard;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The dashboard's month-calendar pager: 20000 MonthViewFragment pages, page 10000 being this
 * month. The pages on hand are kept in registeredFragments by position.
 */
public class MonthPagerAdapter extends VerticalPagerAdapter {
    /**
     * Page count, which leaves about 10000 months on either side of the middle page.
     */
    private static final int MAX_VALUE = 20000;

    private final int firstDayOfWeek;
    private final String[] weeks;
    /**
     * Filled by instantiateItem and emptied by destroyItem; a position missing from it has no
     * fragment attached now.
     */
    public Map<Integer, Object> registeredFragments = new HashMap<>();

    public MonthPagerAdapter(FragmentManager fm, int firstDayOfWeek, String[] weeks) {
        super(fm);
        this.firstDayOfWeek = firstDayOfWeek;
        this.weeks = weeks;
    }

    @Override
    public int getCount() {
        return MAX_VALUE;
    }

    @Override
    public Fragment getItem(int position) {
        MonthViewFragment fragment = new MonthViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("firstDayOfWeek", firstDayOfWeek);
        bundle.putStringArray("weeks", weeks);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        registeredFragments.remove(position);
    }
}
