/*
 * Shows a paged list of upcoming process items with pull-to-refresh and pull-up load-more.
 * initView wires the RecyclerView, the adapter and its empty-list callback, and initData installs
 * the refresh header, footer and listeners. Every fetch goes through getUpcomingProcessData, which
 * posts the current page to DFConfig.getUpcoming. The two listeners and onResume set mPageNo and
 * mType before they fetch, and the response callback reads mType to decide whether to replace,
 * append or set the list. Each successful response with data also pushes its total count to the
 * host UpcomingActivity.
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
import com.jalmetec.dongfeng.ui.home.activity.UpcomingActivity;
import com.jalmetec.dongfeng.ui.home.adapter.ProcessAdapter;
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

/**
 * 流程
 */
public class ProcessFragment extends BaseFragment {

    @BindView(R.id.rv_upcoming_process)
    public RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_none_data)
    public RelativeLayout mLayoutNoneData;

    private ProcessAdapter mAdapter;
    /**
     * Host activity, kept so the callback can report the total count; stays null if the fragment
     * is not attached when initView runs.
     */
    private UpcomingActivity mUpcomingActivity;

    /**
     * Page to request next, starting at 1; refresh resets it to 1, load-more raises it before the
     * request, and a failed load-more lowers it again, so 1 -> 2 -> back to 1 after an error.
     */
    private int mPageNo = 1;

    /**
     * Never reset to 0 in the shown code, so the default branch runs only until the first refresh
     * or load-more; after a refresh, later resumes also take the refresh branch.
     */
    private int mType;  //0 默认数据 1 下拉刷新 2 上拉加载

    @Override
    public int setLayout() {
        return R.layout.fragment_process;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void initData() {
        setPullRefresher();
    }

    @Override
    public void initView(View view) {
        // The cast needs the host to be an UpcomingActivity, or it throws ClassCastException; a
        // null activity just leaves the field null.
        mUpcomingActivity = (UpcomingActivity) getActivity();
        mAdapter = new ProcessAdapter(getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mAdapter);
        // The adapter reports when its list is empty, and setNoDataLayout swaps the list for the
        // empty-state layout.
        mAdapter.setNoDataCallBack(new NoDataCallBack() {
            @Override
            public void getNoDataCallBack(boolean noData) {
                setNoDataLayout(noData);
            }
        });
    }

    private void getUpcomingProcessData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", mPageNo);
        // Page size is fixed at 10, and the footer only stops offering load-more after a page
        // comes back empty.
        map.put("pageSize", 10);
        map.put("parameterMap", new UpcomingData("0"));
        NetTool.getInstance().startPostRequest(getActivity(), DFConfig.getUpcoming,
                map, UpcomingBean.class, new NetCallBack<UpcomingBean>() {
                    @Override
                    public void onSuccess(UpcomingBean bean) {
                        // A response without data changes nothing in the list; it ends both
                        // animations and blocks load-more until the next refresh clears the flag.
                        if (bean.getData() != null) {
                            if (mUpcomingActivity != null) {
                                mUpcomingActivity.setCount(bean.getData().getTotalCount());
                            }
                            if (mType == 1) {
                                mAdapter.refresh(bean.getData().getResult());
                                mRefreshLayout.finishRefresh();
                                // A refresh starts a new run of pages, so load-more is enabled
                                // again even if an earlier empty page had disabled it.
                                mRefreshLayout.setNoMoreData(false);
                            } else if (mType == 2) {    //上拉加载
                                if (bean.getData().getResult().size() == 0) {
                                    // An empty page leaves mPageNo raised, but the layout offers
                                    // no more load-more until a refresh resets the page to 1.
                                    mRefreshLayout.setNoMoreData(true);
                                } else {
                                    mAdapter.add(bean.getData().getResult());
                                }
                                mRefreshLayout.finishLoadMore();
                            } else {
                                mAdapter.setData(bean.getData().getResult());
                                mRv.setAdapter(mAdapter);
                                // The 1000 ms delay also closes the animation started by
                                // autoRefreshAnimationOnly, because the first fetch comes from
                                // onResume and takes this branch.
                                mRefreshLayout.finishRefresh(1000);
                            }
                        } else {
                            mRefreshLayout.setNoMoreData(true);
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.show(error);
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (mType == 2) mPageNo--;
                        // One callback serves both modes, so both animations are ended with the
                        // failure flag; ending the one that is not running has no visible effect.
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                    }
                });
    }


    private void setPullRefresher() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(MyApp.getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(MyApp.getContext()));
        // Plays the refresh animation without calling onRefresh, and the listeners are only set
        // below, so this starts no request by itself.
        mRefreshLayout.autoRefreshAnimationOnly();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) { //下拉刷新
                mPageNo = 1;
                mType = 1;
                getUpcomingProcessData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageNo++;
                mType = 2;
                getUpcomingProcessData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads every time the fragment resumes; after a load-more it reloads page 1
        // as a refresh instead of appending the last page again.
        if (mType == 2) {
            mPageNo = 1;
            mType = 1;
        }
        // The first resume still has mType 0 and goes through the default branch, which sets the
        // list rather than appending.
        getUpcomingProcessData();
    }

    /**
     * 代办无数据
     *
     * @param isNoData
     */
    public void setNoDataLayout(boolean isNoData) {
        // The empty-state layout and the list are never visible at the same time.
        if (isNoData) {
            mLayoutNoneData.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        } else {
            mLayoutNoneData.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }
    }

}
