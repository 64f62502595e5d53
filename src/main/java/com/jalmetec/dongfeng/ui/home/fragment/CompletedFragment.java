/*
 * Shows a paged list of completed entries with pull-to-refresh and load-more. Each request posts
 * pageNo, a page size of 10 and an UpcomingData("1") filter to DFConfig.getUpcoming. mType records
 * why the request was made (0 before any gesture, 1 for refresh, 2 for load-more), and the
 * callback uses it to set, replace or extend the adapter's data. mPageNo and mType are shared by
 * the refresh listeners, onResume and the network callback. The adapter reports an empty list
 * through NoDataCallBack, which swaps the list for the no-data layout.
 */
package com.jalmetec.dongfeng.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseFragment;
import com.jalmetec.dongfeng.interfaces.NoDataCallBack;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.home.adapter.CompletedAdapter;
import com.jalmetec.dongfeng.ui.home.model.UpcomingBean;
import com.jalmetec.dongfeng.ui.home.model.UpcomingData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class CompletedFragment extends BaseFragment {
    @BindView(R.id.rv_upcoming_process)
    public RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_none_data)
    public RelativeLayout mLayoutNoneData;
    private CompletedAdapter mAdapter;
    /**
     * One-based page sent to the server; load-more raises it, while refresh and a resume after
     * load-more put it back to 1.
     */
    private int mPageNo = 1;
    /**
     * Stays 0 until the first pull gesture, so the first loads go through the set-data branch.
     */
    private int mType;

    @Override
    public int setLayout() {
        return R.layout.fragment_completed;
    }

    @Override
    public void initView(View view) {

        mAdapter = new CompletedAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(mAdapter);
        // The adapter decides when it has no data; this fragment only toggles the views in
        // response.
        mAdapter.setNoDataCallBack(new NoDataCallBack() {
            @Override
            public void getNoDataCallBack(boolean noData) {
                setNoDataLayout(noData);
            }
        });

    }

    /**
     * Refetches on every resume; after a load-more it reloads page 1 as a refresh instead of
     * appending the last page again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mType == 2) {
            mPageNo = 1;
            mType = 1;
        }
        getCompletedData();
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void initData() {
        setPullRefresher();
    }

    /**
     * Keeps exactly one of the list and the no-data layout visible.
     */
    public void setNoDataLayout(boolean noData) {
        if (noData) {
            mLayoutNoneData.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        } else {
            mLayoutNoneData.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mType is read when the response arrives, not when the request is sent, so a later gesture
     * changes how an earlier reply is handled.
     */
    private void getCompletedData() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", mPageNo);
        param.put("pageSize", 10);

        // The same filter object is sent with every page.
        UpcomingData data = new UpcomingData("1");
        param.put("parameterMap", data);

        NetTool.getInstance().startPostRequest(getActivity(),
                DFConfig.getUpcoming,
                param,
                UpcomingBean.class, new NetCallBack<UpcomingBean>() {
                    @Override
                    public void onSuccess(UpcomingBean bean) {

                        // A reply without data ends both animations and blocks further load-more.
                        if (bean.getData() != null) {
                            if (mType == 1) {
                                mAdapter.refresh(bean.getData().getResult());
                                mRefreshLayout.finishRefresh();
                                // Clears an earlier end-of-data mark so load-more works again
                                // after a refresh.
                                mRefreshLayout.setNoMoreData(false);
                            } else if (mType == 2) {

                                // An empty page ends paging without lowering mPageNo; after page
                                // 2, load-more asks for 3, and an empty reply leaves mPageNo at 3.
                                if (bean.getData().getResult().size() == 0) {
                                    mRefreshLayout.setNoMoreData(true);
                                } else {
                                    mAdapter.add(bean.getData().getResult());
                                }
                                mRefreshLayout.finishLoadMore();
                            } else {

                                // The first load replaces the data and sets the adapter again,
                                // then closes the header animation after 1000 ms.
                                mAdapter.setData(bean.getData().getResult());
                                mRv.setAdapter(mAdapter);
                                mRefreshLayout.finishRefresh(1000);
                            }
                        } else {
                            mRefreshLayout.setNoMoreData(true);
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();

                        }

                    }

                    @Override
                    public void onError(String result) {
                        ToastUtils.show(result);
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (mType == 2) mPageNo--;
                        // Passing false ends both animations in their failed state.
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                    }
                });


    }

    /**
     * autoRefreshAnimationOnly plays the header animation without calling onRefresh, so the first
     * data comes from onResume, whose set-data branch closes that animation.
     */
    private void setPullRefresher() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(MyApp.getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(MyApp.getContext()));
        mRefreshLayout.autoRefreshAnimationOnly();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNo = 1;
                mType = 1;
                getCompletedData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 1 shown this asks for page 2, and a failure takes it back to 1.
                mPageNo++;
                mType = 2;
                getCompletedData();
            }
        });
    }

}
