/*
 * Serves a caller-supplied list of fragments as ViewPager pages, with a count of zero until
 * setFragmentList is called.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomeVPAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;

    public HomeVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mFragmentList != null ? mFragmentList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    public void setFragmentList(List<Fragment> mFragmentList) {
        this.mFragmentList = mFragmentList;
    }

    /**
     * 每次更新完成ViewPager的内容后，调用该接口，
     * notifyDataSetChanged();刷新数据要重置，不然replace不掉
     */
    @Override
    public int getItemPosition(Object object) {
        // Marking every page as changed makes notifyDataSetChanged rebuild all pages from the
        // current list.
        return POSITION_NONE;
    }
}
