/*
 * Shows the news list as pages of 10 rows fetched by POST, with pull-down refresh and pull-up
 * load-more from a SmartRefreshLayout. mType records which path asked for the current page: 0 for
 * the first load from initData, 1 for refresh and 2 for load-more. onSuccess uses it to replace,
 * append or first-fill the adapter's rows. mPageNo is the page number sent next, moved by the
 * listeners and rolled back on a failed load-more, while the adapter reports an empty list through
 * NoDataCallBack, which swaps in the no-data layout.
 */
package com.jalmetec.dongfeng.ui.home.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.interfaces.NoDataCallBack;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.home.adapter.NewsAdapter;
import com.jalmetec.dongfeng.ui.home.model.NewsBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.rv_news)
    public RecyclerView mRvNews;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_none_data)
    public RelativeLayout mLayoutNoneData;

    private NewsAdapter mAdapter;
    private int mPageNo = 1;
    /**
     * Stays at its default 0 until a listener fires, which marks the first load; once set to 1 or
     * 2 it never returns to 0.
     */
    private int mType;

    @Override
    public void initData() {
        mAdapter = new NewsAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvNews.setLayoutManager(linearLayoutManager);
        mRvNews.setAdapter(mAdapter);
        mAdapter.setNoDataCallBack(new NoDataCallBack() {
            @Override
            public void getNoDataCallBack(boolean noData) {
                setNoDataLayout(noData);
            }
        });

        setPullRefresher();
        getNewsData();
    }

    @Override
    public void initView() {
        initTitle(getResources().getString(R.string.news), true);
    }

    private void setPullRefresher() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(MyApp.getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(MyApp.getContext()));
        // Plays the header animation without calling onRefresh, so the first fetch is the
        // getNewsData call in initData, and that call's callback ends the animation.
        mRefreshLayout.autoRefreshAnimationOnly();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1.
                mPageNo = 1;
                mType = 1;
                getNewsData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mType = 2;
                // Example: after pages 1 and 2 are shown, mPageNo becomes 3 before the request
                // goes out.
                mPageNo++;
                getNewsData();
            }
        });
    }

    private void getNewsData() {
        // Both values go as strings; pageSize is fixed at 10 rows.
        Map nMap = new HashMap();
        nMap.put("pageSize", "10");
        nMap.put("pageNo", String.valueOf(mPageNo));

        NetTool.getInstance().startPostRequest(this, DFConfig.getNews, nMap, NewsBean.class, new NetCallBack<NewsBean>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(errorMsg);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (mType == 2) mPageNo--;
                // Both finish calls run because this callback does not check which gesture is
                // active; false ends the animation as failed.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onSuccess(NewsBean bean) {
                if (bean.getData() != null) {
                    if (mType == 1) {
                        mAdapter.refresh(bean.getData().getNewsList());
                        mRefreshLayout.finishRefresh();
                        // Clears an earlier end-of-list mark so load-more works again after a
                        // refresh.
                        mRefreshLayout.setNoMoreData(false);
                    } else if (mType == 2) {
                        // Only a page with zero rows marks the end; a short page such as 4 of 10
                        // is appended and the next pull still asks for another page.
                        if (bean.getData().getNewsList().size() == 0) {
                            mRefreshLayout.setNoMoreData(true);
                        } else {
                            mAdapter.add(bean.getData().getNewsList());
                        }
                        mRefreshLayout.finishLoadMore();
                    } else {
                        // On the initial load (mType 0) the list is set and the adapter attached
                        // again; initData attached it first, so a refresh after a failed initial
                        // load shows its rows too.
                        mAdapter.setListBeans(bean.getData().getNewsList());
                        mRvNews.setAdapter(mAdapter);
                        // Closes the header after a 1000 ms delay.
                        mRefreshLayout.finishRefresh(1000);
                    }
                } else {
                    // Without data, further load-more is switched off and both animations end,
                    // whichever was running.
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Shows exactly one of the empty-state layout and the list.
     */
    public void setNoDataLayout(boolean noData) {
        if (noData) {
            mLayoutNoneData.setVisibility(View.VISIBLE);
            mRvNews.setVisibility(View.GONE);
        } else {
            mLayoutNoneData.setVisibility(View.GONE);
            mRvNews.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_news;
    }
}
