/*
 * Screen that lists navigation entries and offers a call button. initData first starts the POST
 * request for the list, then creates the adapter and a vertical LinearLayoutManager. The adapter
 * is attached to the RecyclerView only in onSuccess, after setList, so the list is in place before
 * the view first asks for items. The phone icon opens a CallPhonePopup anchored at the tapped
 * view.
 */
package com.jalmetec.dongfeng.ui.navigation.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseFragment;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.navigation.adapter.NavigationAdapter;
import com.jalmetec.dongfeng.ui.navigation.model.NavigationBean;
import com.jalmetec.dongfeng.view.popup.CallPhonePopup;

import java.util.HashMap;
import java.util.Map;

public class NavigationFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.image_call_phone)
    public ImageView mCallPhone;
    @BindView(R.id.navigation_rv)
    public RecyclerView mNavigationRv;
    private NavigationAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.fragment_navigation;
    }

    @Override
    public void initData() {
        getNavigationData();
        mAdapter = new NavigationAdapter(getActivity());
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        mNavigationRv.setLayoutManager(layoutManager);
    }

    @Override
    public void initImmersionBar() {
        // Content draws under the status bar (no fitsSystemWindows), and dark status-bar icons
        // keep it readable on a light screen.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init();
    }

    @Override
    public void initView(View view) {
        mCallPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_call_phone:
                // A new popup is built on each tap, with the number passed as given.
                CallPhonePopup callPhonePopup = new CallPhonePopup(getActivity(), "400-555-0100");
                callPhonePopup.showPopup(view);
                break;
            default:
                break;
        }

    }

    private void getNavigationData() {
        Map<String, String> map = new HashMap<>();
        // These two parameters name the sort field and the ascending direction sent with the POST.
        map.put("orderBy", "sort");
        map.put("order", "asc");
        NetTool.getInstance().startPostRequest(getActivity(), DFConfig.getNavigation, map
                , NavigationBean.class, new NetCallBack<NavigationBean>() {
                    @Override
                    public void onError(String msg) {
                        // A failed request only shows its message as a toast, and the list stays
                        // empty.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(NavigationBean sBean) {
                        // Only a null bean is screened out; getData() and getResult() are then
                        // read without a check.
                        if (null != sBean) {
                            mAdapter.setList(sBean.getData().getResult());
                            mNavigationRv.setAdapter(mAdapter);
                        }
                    }
                });
    }
}
