package com.elnovel.bwallet.large.dashboard;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Base of the month-calendar pagers: a fragment pager that keeps only the pages near the current
 * one and saves the state of the others.
 */
public abstract class VerticalPagerAdapter extends FragmentStatePagerAdapter {

    public VerticalPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
