/*
 * Base fragment that inflates its layout once, caches the root view and reuses it whenever the
 * fragment's view is recreated. ButterKnife is bound again on each onCreateView and unbound in
 * onDestroyView. initView and initData run only on the first inflation. It also owns one lazily
 * created loading dialog and sets the title bar's top margin from the action bar height.
 */
package com.jalmetec.dongfeng.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.util.Utils;
import com.jalmetec.dongfeng.view.CustomClipLoading;

import java.util.Objects;

public abstract class BaseFragment extends ImmersionFragment {
    public TextView mTv_title;

    //进度
    private CustomClipLoading dialog;
    //缓存的根布局
    public View rootView;
    private Unbinder unbinder;

    //初始化布局
    public abstract int setLayout();

    public abstract void initData();

    public abstract void initView(View view);

    //隐藏进度条
    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    //显示进度条
    public void showLoading() {
        // The dialog is kept until dismissLoading or onDestroy, and the fragment must be attached,
        // or requireNonNull throws.
        if (dialog == null) {
            dialog = new CustomClipLoading(getActivity());
        }
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 标题处理
     */
    public void initTitle(String title) {
        // rootView must already exist, so call this from initView or later.
        mTv_title = rootView.findViewById(R.id.tv_fragment_title);
        RelativeLayout mLayout_head = rootView.findViewById(R.id.relative_layout);
        if (mLayout_head != null) {
            // The cast requires the header's parent to be a RelativeLayout, otherwise it throws
            // ClassCastException.
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mLayout_head.getLayoutParams();
            int actionBarHeight = ImmersionBar.getActionBarHeight(this);
            // Utils.px2dip converts the bar height, and 25 is added to its result to form the top
            // margin.
            int actionBarDp = Utils.px2dip(MyApp.getContext(), actionBarHeight);
            mLayoutParams.topMargin = actionBarDp + 25;
            mLayout_head.setLayoutParams(mLayoutParams);
        }
        if (null != mTv_title) {
            mTv_title.setText(title);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls, such as after returning from the back stack, reuse the cached view and
        // bind it again, since onDestroyView unbinds.
        if (rootView == null) {
            rootView = inflater.inflate(setLayout(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
            initData();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = ((ViewGroup) rootView.getParent());
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only here, not in onDestroyView, so it can outlast a view that
        // is recreated from the back stack.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView makes a new unbinder, so every view binding is unbound once while the
        // cached rootView itself is kept.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
