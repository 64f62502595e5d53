/*
 * Shows the guide images as swipeable pages. initView finds the ViewPager, and initData then
 * builds one GuideReuseFragment per image and hands the list to a HomeVPAdapter, so initView has
 * to run before initData.
 */
package com.jalmetec.dongfeng;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.ui.home.adapter.HomeVPAdapter;
import com.jalmetec.dongfeng.ui.home.fragment.GuideReuseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次打开的引导页，点最后一页进入登录（见 GuideReuseFragment）
 */
public class GuideActivity extends BaseActivity {
    //引导图
    private final int[] mGuidePics = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
    private ViewPager mViewPager;

    @Override
    public int setLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        mViewPager = bindView(R.id.guide_view_pager);
    }

    @Override
    public void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Every fragment gets the whole image array plus its own index, so three images give pages
        // 0, 1 and 2.
        for (int i = 0; i < mGuidePics.length; i++) {
            fragmentList.add(GuideReuseFragment.newInstance(mGuidePics, i));
        }
        HomeVPAdapter adapter = new HomeVPAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragmentList);
        mViewPager.setAdapter(adapter);
    }
}
