/*
 * Supplies the main pager with three fixed fragments, in this order: mine, home and order list.
 * Each page's title comes from a string resource array indexed by position.
 */
package com.teldevia.driver.module.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.teldevia.driver.R;
import com.teldevia.driver.common.AppController;
import com.teldevia.driver.module.main.mine.MineFragment;

/**
 * MainActivity 页面的三个View的适配器
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Read once in the constructor. getPageTitle indexes it directly, so the array needs at least
     * three entries.
     */
    private String[] titles;

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles = context.getResources().getStringArray(R.array.main_titles);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MineFragment.newInstance();
            case 1:
                return AppController.getHomeFragment();
            case 2:
                return AppController.getOrderListFragment();
            default:
                // Positions outside 0 to 2 throw an Error; getCount keeps the pager within that
                // range.
                throw new Error("no this position");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
