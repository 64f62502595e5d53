/*
 * Home screen that loads four independent server sections and rebuilds each section's views from
 * the response: the pending-approval badge, the upcoming-process list, the plugin grid and a paged
 * news carousel. onResume fires all four requests every time the fragment becomes visible, and a
 * pull-down gesture re-fires three of them. Several of the callbacks call finishRefresh on the
 * shared refresh layout so that its spinner stops. initView positions the header and registers
 * clicks on the bound view fields, and initData loads news once and wires pull-to-refresh.
 */
package com.jalmetec.dongfeng.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseFragment;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.home.activity.NewsActivity;
import com.jalmetec.dongfeng.ui.home.activity.SearchActivity;
import com.jalmetec.dongfeng.ui.home.activity.UpcomingActivity;
import com.jalmetec.dongfeng.ui.home.adapter.HomePluginAdapter;
import com.jalmetec.dongfeng.ui.home.adapter.HomeProcessAdapter;
import com.jalmetec.dongfeng.ui.home.adapter.HomeVPAdapter;
import com.jalmetec.dongfeng.ui.home.model.HomeUserPluginBean;
import com.jalmetec.dongfeng.ui.home.model.NewsBean;
import com.jalmetec.dongfeng.ui.home.model.PendCountBean;
import com.jalmetec.dongfeng.ui.home.model.PluginVersionBean;
import com.jalmetec.dongfeng.ui.home.model.UpcomingBean;
import com.jalmetec.dongfeng.ui.home.model.UpcomingData;
import com.jalmetec.dongfeng.util.MagicIndicatorUtil;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.util.Utils;
import com.jalmetec.dongfeng.view.MineScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are public and non-final because HomeFragment_ViewBinding assigns them from the
     * layout and nulls them again on unbind; each id must exist in fragment_home with the declared
     * type or binding throws.
     */
    @BindView(R.id.home_search)
    public RelativeLayout mSearch;
    @BindView(R.id.home_upcoming)
    public RelativeLayout mUpcoming;
    @BindView(R.id.home_rv)
    public RecyclerView mHomeRv;
    @BindView(R.id.home_refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.home_view_pager)
    public ViewPager mHomeViewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.footer_view)
    public LinearLayout mFooterView;
    @BindView(R.id.layout_home_header)
    public LinearLayout mLayoutHeader;
    @BindView(R.id.layout_more_news)
    public RelativeLayout mLayoutMoreNews;
    @BindView(R.id.scrollView)
    public MineScrollView mScrollView;
    @BindView(R.id.layout_approval)
    public RelativeLayout mLayoutApproval;
    @BindView(R.id.tv_pendCount)
    public TextView mTvPendCount;
    @BindView(R.id.layout_news)
    public LinearLayout mLayoutNews;
    @BindView(R.id.tv_no_upcoming)
    public TextView mTvNoUpcoming;
    @BindView(R.id.rv_upcoming)
    public RecyclerView mRvUpcoming;

    /**
     * Replaced by a new adapter on every successful news load, never reused.
     */
    private HomeVPAdapter mVpAdapter;

    /**
     * One NewsReuseFragment per news item; cleared and refilled on each news load, then handed to
     * the pager adapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Filled item by item during a news load; each page fragment receives this list together with
     * its own index.
     */
    private ArrayList<NewsBean.DataBean.NewsListBean> mNewsList = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.fragment_home;
    }

    private void initPlugin() {

    }

    /**
     * 获取待办数量
     */
    private void getPendCountData() {
        // Plain GET with no parameters; the response's data is the pending count as an integer.
        NetTool.getInstance().startGetRequest(getActivity(), DFConfig.getPendCount, PendCountBean.class, new NetCallBack<PendCountBean>() {
            @Override
            public void onError(String s) {
                // On error only a toast is shown, so the badge keeps whatever state it had before.
                ToastUtils.show(s);
            }

            @Override
            public void onSuccess(PendCountBean pendCountData) {
                // Badge rule: zero or less hides it, 1 to 99 shows the number, and above 99 shows
                // the more_count string. For example, 42 shows "42" and 150 shows the more_count
                // text.
                if (pendCountData.getData() > 0) {
                    mTvPendCount.setVisibility(View.VISIBLE);
                    if (pendCountData.getData() > 99) {
                        mTvPendCount.setText(getString(R.string.more_count));
                    } else {
                        mTvPendCount.setText(String.valueOf(pendCountData.getData()));
                    }
                } else {
                    mTvPendCount.setVisibility(View.GONE);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View view) {
        // Clicks go to onClick, which acts only on the ids it switches on.
        mSearch.setOnClickListener(this);
        mUpcoming.setOnClickListener(this);
        mLayoutMoreNews.setOnClickListener(this);
        mLayoutApproval.setOnClickListener(this);
        // The cast requires the header's parent to be a LinearLayout, or a ClassCastException is
        // thrown here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayoutHeader.getLayoutParams();
        // Pushes the header below the action bar, because initImmersionBar lets content draw under
        // the system bars. If px2dip returns 56, the top margin becomes 71.
        params.topMargin = Utils.px2dip(MyApp.getContext(), ImmersionBar.getActionBarHeight(HomeFragment.this)) + 15;
        mLayoutHeader.setLayoutParams(params);
    }

    @Override
    public void initData() {
        getNewsData();
        setPullRefresher();
    }

    @Override
    public void initImmersionBar() {
        // fitsSystemWindows(false) lets the layout extend under the status bar, and dark font
        // keeps its icons readable on a light background.
        ImmersionBar
                .with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here keeps the badge, lists and grid current after returning from
        // SearchActivity, UpcomingActivity or NewsActivity.
        getPendCountData();
        //获取即将办理数据
        getUpcomingProcessData();
        // 获取home全部模块
        getAppCenterData();
        // 获取新闻资讯
        getNewsData();
    }

    @Override
    public void onClick(View view) {
        // Any id without a case falls through and does nothing.
        switch (view.getId()) {
            case R.id.home_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.home_upcoming:
                startActivity(new Intent(getActivity(), UpcomingActivity.class));
                break;
            case R.id.layout_more_news:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
        }
    }

    /**
     * 获取所有模块
     */
    private void getAppCenterData() {
        // The loading dialog is shown before the request, and both callbacks dismiss it and end
        // the pull refresh.
        showLoading();
        // The URL is the home-data path plus "/" plus the stored login number, so the plugin list
        // is per user.
        NetTool.getInstance().startGetRequest(getActivity(), DFConfig.getHomeData + "/" + SpUtils.getLoginNum(getActivity()), HomeUserPluginBean.class, new NetCallBack<HomeUserPluginBean>() {
            @Override
            public void onError(String s) {
                ToastUtils.show(s);
                dismissLoading();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(HomeUserPluginBean homeUserPluginBean) {
                dismissLoading();
                mRefreshLayout.finishRefresh();
                // When data is null the previous grid stays on screen unchanged.
                if (homeUserPluginBean.getData() != null) {
                    // Each success builds a new 4-column vertical grid and a new adapter rather
                    // than updating the existing one.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                    HomePluginAdapter homePluginAdapter = new HomePluginAdapter(getActivity());
                    homePluginAdapter.setListBean(homeUserPluginBean.getData().getPluginList());
                    mHomeRv.setLayoutManager(staggeredGridLayoutManager);
                    mHomeRv.setAdapter(homePluginAdapter);
                }
            }
        });
    }

    /**
     * 获取新闻资讯
     */
    private void getNewsData() {
        // Values are sent as strings and request the first page of at most 5 items.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "5");
        params.put("pageNo", "1");
        NetTool.getInstance().startPostRequest(getActivity(), DFConfig.getNews, params, NewsBean.class, new NetCallBack<NewsBean>() {
            @Override
            public void onError(String s) {
                ToastUtils.show(s);
            }

            @Override
            public void onSuccess(NewsBean newsData) {
                // The refresh is finished only on success here, not in onError.
                mRefreshLayout.finishRefresh();
                // An empty news list, or no data at all, hides the whole news section.
                if (newsData.getData() != null && newsData.getData().getNewsList().size() > 0) {
                    mLayoutNews.setVisibility(View.VISIBLE);
                    // Clearing before rebuilding stops pages from piling up across repeated loads
                    // from onResume and refresh.
                    mFragmentList.clear();
                    //获取滚动文档实体数据
                    mVpAdapter = new HomeVPAdapter(getChildFragmentManager());
                    mNewsList.clear();
                    // With 3 news items this makes pages 0, 1 and 2. When page i is created,
                    // mNewsList holds items 0 through i, which covers the index that page reads.
                    for (int i = 0; i < newsData.getData().getNewsList().size(); i++) {
                        mNewsList.add(newsData.getData().getNewsList().get(i));
                        NewsReuseFragment newsFragment = NewsReuseFragment.newInstance(mNewsList, i);
                        mFragmentList.add(newsFragment);
                    }
                    mVpAdapter.setFragmentList(mFragmentList);
                    mHomeViewPager.setAdapter(mVpAdapter);
                    // The indicator is built with the page count so that its dots match the pager.
                    MagicIndicatorUtil.getInstance().initMagicIndicator(getContext(), mFragmentList.size(), mMagicIndicator, mHomeViewPager);
                } else {
                    mLayoutNews.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 获取版本号
     */
    private void getPluginVersion() {
        // The version response's contents are not read; a successful call only ends the refresh
        // and then reloads the plugin grid.
        NetTool.getInstance().startGetRequest(getActivity(), DFConfig.getPluginVersion, PluginVersionBean.class, new NetCallBack<PluginVersionBean>() {
            @Override
            public void onError(String s) {
                ToastUtils.show(s);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(PluginVersionBean pluginVersionData) {
                mRefreshLayout.finishRefresh();
                getAppCenterData();
            }
        });
    }

    /**
     * 获取即将办理数据
     */
    private void getUpcomingProcessData() {
        // The value type is Object because the body mixes numbers with a nested UpcomingData
        // object; it asks for page 1 with 5 items.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 5);
        params.put("parameterMap", new UpcomingData("0"));
        NetTool.getInstance().startPostRequest(getActivity(), DFConfig.getHomeUpcoming, params, UpcomingBean.class, new NetCallBack<UpcomingBean>() {
            @Override
            public void onError(String s) {
                // On error only a toast is shown; the list or empty text keeps its previous
                // visibility.
                ToastUtils.show(s);
            }

            @Override
            public void onSuccess(UpcomingBean upcomingBean) {
                mRefreshLayout.finishRefresh();
                // Null data or a total count of 0 shows the empty-state text; otherwise the list
                // shows the result items, and a new linear adapter is built each time.
                if (upcomingBean.getData() == null || upcomingBean.getData().getTotalCount() == 0) {
                    // 将要审批数据为空
                    mTvNoUpcoming.setVisibility(View.VISIBLE);
                    mRvUpcoming.setVisibility(View.GONE);
                } else {
                    mTvNoUpcoming.setVisibility(View.GONE);
                    mRvUpcoming.setVisibility(View.VISIBLE);
                    HomeProcessAdapter upcomingProcessAdapter = new HomeProcessAdapter(getActivity());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    mRvUpcoming.setLayoutManager(layoutManager);
                    upcomingProcessAdapter.setData(upcomingBean.getData().getResult());
                    mRvUpcoming.setAdapter(upcomingProcessAdapter);
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void setPullRefresher() {
        // A footer is attached, but load-more is disabled on the next line, so only the pull-down
        // gesture acts.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(MyApp.getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(MyApp.getContext()));
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // These three requests run in parallel, and the first success (or the plugin
                // request's failure) to call finishRefresh ends the refresh animation. The pending
                // count is not reloaded here, only in onResume.
                getAppCenterData();
                getNewsData();
                getUpcomingProcessData();
            }
        });
    }
}
