/*
 * To-do screen with two ViewPager pages: in-process items at index 0 and completed items at index
 * 1. Each page is selected by a radio button tab. A page swipe (onPageSelected) and a tab tap
 * (onClick) both go through selectedProcess or selectedCompleted. These keep the checked state,
 * text colours and indicator bars of both tabs in step. setCount is public and shows a count
 * badge, with values above 99 replaced by a fixed string.
 */
package com.jalmetec.dongfeng.ui.home.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.ui.home.adapter.UpcomingVpAdapter;
import com.jalmetec.dongfeng.ui.home.fragment.CompletedFragment;
import com.jalmetec.dongfeng.ui.home.fragment.ProcessFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办
 */
public class UpcomingActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    @BindView(R.id.viewpager)
    public ViewPager mViewpager;
    @BindView(R.id.rbt_process)
    public RadioButton mRbtProcess;
    @BindView(R.id.rbt_completed)
    public RadioButton mRbtCompleted;
    @BindView(R.id.radio_group)
    public RadioGroup mRadioGroup;
    @BindView(R.id.tv_upcoming_count)
    public TextView mTvCount;
    @BindView(R.id.layout_count)
    public RelativeLayout mLayoutCount;
    @BindView(R.id.view_process)
    public View mViewProcess;
    @BindView(R.id.view_completed)
    public View mViewCompleted;
    @BindView(R.id.layout_process)
    public RelativeLayout mLayoutProcess;


    @Override
    public void initData() {
        // The order here sets the page indices that onPageSelected and onClick rely on: index 0 is
        // ProcessFragment and index 1 is CompletedFragment.
        List<Fragment> mFragmentList = new ArrayList<>();//ViewPager区显示的Fragment集合
        mFragmentList.add(new ProcessFragment());
        mFragmentList.add(new CompletedFragment());
        UpcomingVpAdapter adapter = new UpcomingVpAdapter(getSupportFragmentManager(), mFragmentList);
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(0);
    }



    @Override
    public void initView() {
        initTitle("待办", true);
        // The adapter is set in initData and this listener in initView; either order works,
        // because setCurrentItem(0) on a fresh pager is already page 0.
        mViewpager.addOnPageChangeListener(this);
        mRbtProcess.setOnClickListener(this);
        mRbtCompleted.setOnClickListener(this);
        mLayoutProcess.setOnClickListener(this);
        // Puts the first tab in its checked state at start; its colour and indicator bar depend on
        // the layout's defaults until selectedProcess first runs.
        mRbtProcess.setChecked(true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_upcoming;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only indices 0 and 1 exist, so default is never reached with two fragments.
        switch (position) {
            case 0:
                selectedProcess();
                break;
            case 1:
                selectedCompleted();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbt_process:
            // Tapping the surrounding layout_process area acts like tapping the process tab.
            case R.id.layout_process:
                selectedProcess();
                // When the page actually changes, setCurrentItem also calls onPageSelected, which
                // runs selectedProcess again; the method sets fixed values, so a second run
                // changes nothing.
                mViewpager.setCurrentItem(0);
                break;
            case R.id.rbt_completed:
                selectedCompleted();
                mViewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    //选择处理中时
    private void selectedProcess() {
        // Both buttons are set explicitly rather than left to mRadioGroup, which keeps the state
        // right even when the change comes from a swipe.
        mRbtProcess.setChecked(true);
        mRbtCompleted.setChecked(false);

        mRbtProcess.setTextColor(getResources().getColor(R.color.main_color));
        mRbtCompleted.setTextColor(getResources().getColor(R.color.black));

        mViewProcess.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the bar's space, so the tab row does not shift when the
        // selection changes.
        mViewCompleted.setVisibility(View.INVISIBLE);

    }

    //选择完成时
    private void selectedCompleted() {
        mRbtCompleted.setChecked(true);
        mRbtProcess.setChecked(false);

        mRbtProcess.setTextColor(getResources().getColor(R.color.black));
        mRbtCompleted.setTextColor(getResources().getColor(R.color.main_color));

        mViewProcess.setVisibility(View.INVISIBLE);
        mViewCompleted.setVisibility(View.VISIBLE);
    }


    /**
     * 设置消息总数提示
     */
    public void setCount(int tipCount) {
        // For example, 5 shows "5", 120 shows the more_count string, and 0 or any negative value
        // hides the badge.
        if (tipCount > 0) {
            mLayoutCount.setVisibility(View.VISIBLE);
            if (tipCount > 99) {

                mTvCount.setText(getString(R.string.more_count));
            } else {
                mTvCount.setText(String.valueOf(tipCount));
            }
        } else {
            mLayoutCount.setVisibility(View.GONE);
        }

    }

}
