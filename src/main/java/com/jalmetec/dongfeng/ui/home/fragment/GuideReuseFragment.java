/*
 * Shows one page of a picture guide. newInstance packs the drawable ids and this page's index into
 * the arguments, initData reads them and shows the picture at that index, and a tap on the last
 * page opens LoginActivity and finishes the host activity. initView has to run before initData,
 * since initData uses guideImage.
 */
package com.jalmetec.dongfeng.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseFragment;
import com.jalmetec.dongfeng.ui.login.activity.LoginActivity;

import java.util.Objects;

public class GuideReuseFragment extends BaseFragment implements View.OnClickListener {

    public ImageView guideImage;
    private int[] mPics;
    private int mPos;

    /**
     * Passing values as arguments lets them survive the fragment being recreated.
     */
    public static GuideReuseFragment newInstance(int[] guidePics, int position) {
        Bundle args = new Bundle();
        args.putIntArray("guidePic", guidePics);
        args.putInt("position", position);
        GuideReuseFragment reuse = new GuideReuseFragment();
        reuse.setArguments(args);
        return reuse;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initView(View view) {
        guideImage = view.findViewById(R.id.guide_image);

    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void initData() {
        Bundle data = getArguments();
        if (data != null) {
            mPics = data.getIntArray("guidePic");
            mPos = data.getInt("position");

        }
        guideImage.setImageResource(mPics[mPos]);
        guideImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the last index reacts: with three pictures, just position 2 leads to login, and
        // taps on earlier pages do nothing.
        if (v.getId() == R.id.guide_image && mPos == mPics.length - 1) {
            Intent i = new Intent(getActivity(), LoginActivity.class);
            startActivity(i);
            FragmentActivity activity = getActivity();
            // Throws NullPointerException if the fragment is no longer attached to an activity.
            Objects.requireNonNull(activity);
            activity.finish();
        }

    }

}
