/*
 * Supplies three category icon pages to a ViewPager, each a CategoryPagerFragment made by
 * getFragment with its page number. FragmentPagerAdapter keeps the fragments it creates in the
 * FragmentManager, and the two overrides only delegate to it.
 */
package com.elnovel.bwallet.setting.category;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class CategoryViewPagerAdapter extends FragmentPagerAdapter {
    public CategoryViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryPagerFragment.getFragment(position);
    }


    @Override
    public void destroyItem( ViewGroup container,  int position,  Object object) {
        super.destroyItem(container, position, object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // The count is fixed at three pages, so at most 54 icons are reachable at 18 per page.
        return 3;
    }
}
