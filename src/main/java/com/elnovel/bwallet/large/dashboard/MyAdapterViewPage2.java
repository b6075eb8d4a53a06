/*
 * Feeds a ViewPager2 from a list fixed at construction: page i is the list's fragment i, and the
 * page count is the list's size.
 */
package com.elnovel.bwallet.large.dashboard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * A ViewPager2 adapter over a fixed list of fragments, one page each.
 */
public class MyAdapterViewPage2 extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public MyAdapterViewPage2(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance rather than a new one, so each position keeps one
        // fragment object for the life of the list.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
