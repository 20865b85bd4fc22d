package com.mireren.pingquan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a shop's detail screen: one fragment per channel tab, titled by the tab name at the
 * same index.
 */
public class TailShopAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mListFragment;
    private final List<String> mListTitles;

    public TailShopAdapter(FragmentManager fm, List<Fragment> listFragment, List<String> listTitles) {
        super(fm);
        mListFragment = listFragment;
        mListTitles = listTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mListFragment.get(position);
    }

    @Override
    public int getCount() {
        return mListFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mListTitles.get(position);
    }
}
