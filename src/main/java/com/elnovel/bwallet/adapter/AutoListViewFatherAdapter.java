/*
 * Serves a near-endless pager of list fragments: getCount reports 20000 pages, and each page is a
 * new AutoListViewChildFragment that receives its position through the "position" argument. Pages
 * that currently exist are tracked in a static map, filled in instantiateItem and emptied in
 * destroyItem, so getRegisteredFragment can reach a live page by position.
 */
package com.elnovel.bwallet.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elnovel.bwallet.stretch.AutoListViewChildFragment;

import java.util.HashMap;
import java.util.Map;

public class AutoListViewFatherAdapter extends FragmentStatePagerAdapter {
    // 最大值
    private static final int MAX_VALUE = 20000;
    // 基线
    private static final int MID_VALUE = 10000;
    /**
     * Static, so it is shared by all instances; each constructor replaces it with a new empty map.
     */
    public static  Map<Integer, Object> registeredFragments;
    public AutoListViewFatherAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        registeredFragments=new HashMap<>();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // 超出范围的位置使用基线位置
        Bundle bundle = new Bundle();
        AutoListViewChildFragment autoListViewChildFragment = new AutoListViewChildFragment();
        // The pager only requests positions 0 to 19999 because of getCount; any other value passed
        // here is replaced by 10000, so -1 and 20000 both produce a fragment with position 10000.
        if (position >= 0 && position < MAX_VALUE) {    // 在范围内，就是需要的位置
            bundle.putInt("position", position);
            autoListViewChildFragment.setArguments(bundle);
        } else {
            position = MID_VALUE;
            bundle.putInt("position", position);
            autoListViewChildFragment.setArguments(bundle);
        }
        return autoListViewChildFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        //存储每个fragment
        registeredFragments.put(position,fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        //移除该fragment
        registeredFragments.remove(position);
    }

    /**
     * Returns null for a position whose page is not currently instantiated.
     */
    public Fragment getRegisteredFragment(int position) {
        return (Fragment) registeredFragments.get(position);
    }

    @Override
    public int getCount() {
        return MAX_VALUE;
    }

    //返回POSITION_NONE，刷新数据时重新加载页面
    @Override
    public int getItemPosition(Object object) {
        // On notifyDataSetChanged, every page is destroyed and rebuilt through getItem, and
        // destroyItem removes the old fragment from the map before instantiateItem registers the
        // new one.
        return POSITION_NONE;
    }
}
