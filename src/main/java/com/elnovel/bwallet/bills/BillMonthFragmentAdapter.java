package com.elnovel.bwallet.bills;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone bill calendar's month pager: 20000 BIllMonthFragment pages, page 10000 being this
 * month. The pages on hand are kept in registeredFragments by position. With resumeOnlyCurrent
 * only the page on screen is resumed.
 */
public class BillMonthFragmentAdapter extends FragmentStatePagerAdapter {
    private static final int MAX_VALUE = 20000;
    private static final int MID_VALUE = 10000;

    public Map<Integer, Object> registeredFragments = new HashMap<>();

    public BillMonthFragmentAdapter(FragmentManager fm, boolean resumeOnlyCurrent) {
        super(fm, resumeOnlyCurrent ? BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT : BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public int getCount() {
        return MAX_VALUE;
    }

    @Override
    public Fragment getItem(int position) {
        BIllMonthFragment fragment = new BIllMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position >= 0 && position < MAX_VALUE ? position : MID_VALUE);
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
