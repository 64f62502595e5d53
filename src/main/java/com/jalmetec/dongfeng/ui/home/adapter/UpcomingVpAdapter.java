/*
 * Feeds a ViewPager a fixed list of fragments given at construction, with one page for each list
 * entry in list order.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class UpcomingVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;

    public UpcomingVpAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mFragmentList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; FragmentPagerAdapter asks for it only when no fragment
        // exists yet for that position.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        if (mFragmentList != null)
            return mFragmentList.size();
        return 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only delegates, so FragmentPagerAdapter's own detaching of the page is kept.
        super.destroyItem(container, position, object);
    }

}
