package com.selrelor.tv.business.userCenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments (one page each, in list order).
 */
public class FragmentCommonAdapter extends FragmentPagerAdapter {

    /**
     * The list is held as given, not copied; getItem and getCount read it directly, so both depend
     * on it keeping the same pages.
     */
    private List<? extends Fragment> fragments;

    public FragmentCommonAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions 0 to getCount() - 1, so each position maps to the list
        // entry at that index.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
