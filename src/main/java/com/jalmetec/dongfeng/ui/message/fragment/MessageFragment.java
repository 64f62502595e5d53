/*
 * Shows the paged message list with pull-to-refresh and load-more, toggles an empty-state layout,
 * and reports unread status to MainActivity. The fields mPageNo and mType steer getMessageData.
 * Type 1 replaces the list, type 2 appends a page, and the initial 0 installs and attaches the
 * adapter on the first load. A mark-read popup sends the read-all request and reloads the list
 * half a second later. onResume and pull-to-refresh both query the unread flag.
 */
package com.jalmetec.dongfeng.ui.message.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.MainActivity;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseFragment;
import com.jalmetec.dongfeng.interfaces.MessageCallBack;
import com.jalmetec.dongfeng.interfaces.NoDataCallBack;
import com.jalmetec.dongfeng.interfaces.StringCallBack;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.home.model.IsReadMessageBean;
import com.jalmetec.dongfeng.ui.home.model.ReadAllMessageBean;
import com.jalmetec.dongfeng.ui.message.activity.MessageDetailsActivity;
import com.jalmetec.dongfeng.ui.message.adapter.MessageAdapter;
import com.jalmetec.dongfeng.ui.message.model.MessageBean;
import com.jalmetec.dongfeng.view.popup.MarkReadPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.message_rv)
    public RecyclerView mMessage_Rv;
    @BindView(R.id.layout_none_data)
    public RelativeLayout mLayoutNoneData;
    @BindView(R.id.tv_mark_read)
    public TextView tvMarkRead;

    private MessageAdapter mAdapter;

    private MainActivity mMainActivity;

    /**
     * Page requested next, counted from 1. It is reset to 1 on refresh and incremented before each
     * load-more.
     */
    private int mPageNo = 1;
    /**
     * Starts at 0, which getMessageData treats as the first load that attaches the adapter.
     */
    private int mType;//1代表下拉刷新，2代表上拉加载

    @Override
    public int setLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView(View view) {
        initTitle("消息");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        // Assumes the host is MainActivity; any other host makes this cast throw
        // ClassCastException.
        mMainActivity = (MainActivity) getActivity();
        // Created here but attached to the RecyclerView only when the first load succeeds with
        // mType 0.
        mAdapter = new MessageAdapter(getActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mMessage_Rv.setLayoutManager(layoutManager);
        mAdapter.setCallBack(new MessageCallBack() {
            @Override
            public void getMessageCallBack(String messageId) {
                Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
                intent.putExtra("messageId", messageId);
                startActivity(intent);
            }
        });
        // Routes the adapter's empty or non-empty report to setNoDataLayout.
        mAdapter.setNoDataCallBack(new NoDataCallBack() {
            @Override
            public void getNoDataCallBack(boolean noData) {
                setNoDataLayout(noData);
            }
        });
        // Configured before the first request, so the first response can end the header animation
        // that autoRefreshAnimationOnly starts.
        setPullRefresher();
        getMessageData();
        tvMarkRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarkReadPopup popup = new MarkReadPopup(getActivity());
                popup.setCallBack(new StringCallBack() {
                    @Override
                    public void getDataCallBack(String string) {
                        // The reload below is timed, not chained to readAll's response, and
                        // readAll's success callback does nothing.
                        readAll();
                        //延迟0.5s后重新加载消息
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After a load-more, reload page 1 as a refresh instead of appending
                                // the last page again.
                                if (mType == 2) {
                                    mPageNo = 1;
                                    mType = 1;
                                }
                                // If mType is still 0, the reload takes the first-load branch
                                // again and re-attaches the adapter.
                                getMessageData();
                            }
                        }, 500);
                    }
                });
                // A new popup is built on every tap, and it is shown only when not already
                // showing.
                if (!popup.getPopShowing()) {
                    popup.showPopup(view);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks unread status every time the fragment resumes, for example after returning from
        // the details screen.
        getIsReadMessage();
    }

    /**
     * 设置缺省页显示
     */
    public void setNoDataLayout(boolean noData) {
        // After each call exactly one of the empty layout and the list is visible.
        if (noData) {
            mLayoutNoneData.setVisibility(View.VISIBLE);
            mMessage_Rv.setVisibility(View.GONE);
        } else {
            mLayoutNoneData.setVisibility(View.GONE);
            mMessage_Rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 下拉刷新
     */
    private void setPullRefresher() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(MyApp.getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(MyApp.getContext()));
        // Plays the refresh header animation without firing onRefresh; the initial getMessageData
        // call stops it.
        mRefreshLayout.autoRefreshAnimationOnly();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 in replace mode.
                mPageNo = 1;
                mType = 1;
                getMessageData();
                //下拉刷新的时候也重新刷新消息未读状态图标数据
                getIsReadMessage();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request. For example, two load-mores after a
                // refresh request pages 2 and 3.
                mPageNo++;
                mType = 2;
                getMessageData();
            }
        });
    }

    /**
     * 获取消息列表
     */
    private void getMessageData() {
        Map map = new HashMap();
        // Ten items per page, with both values sent as strings.
        map.put("pageSize", "10");
        map.put("pageNo", String.valueOf(mPageNo));
        NetTool.getInstance().startPostRequest(getActivity(), DFConfig.getMessage, map, MessageBean.class,
                new NetCallBack<MessageBean>() {
                    @Override
                    public void onSuccess(MessageBean bean) {
                        if (bean.getData() != null) {
                            // Replace mode: swap the list, end the header animation, and re-enable
                            // load-more that an earlier empty page may have disabled.
                            if (mType == 1) {
                                mAdapter.refresh(bean.getData().getMessageList());
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.setNoMoreData(false);
                            } else if (mType == 2) {
                                // An empty page marks the end so the footer stops offering
                                // load-more. Non-empty pages are appended.
                                if (bean.getData().getMessageList().size() == 0) {
                                    mRefreshLayout.setNoMoreData(true);
                                } else {
                                    mAdapter.add(bean.getData().getMessageList());
                                }
                                mRefreshLayout.finishLoadMore();
                            } else {
                                // First load with mType 0: install the list by reference and only
                                // now attach the adapter. finishRefresh(1000) ends the header
                                // animation after a one-second delay.
                                mAdapter.setData(bean.getData().getMessageList());
                                mMessage_Rv.setAdapter(mAdapter);
                                mRefreshLayout.finishRefresh(1000);
                            }
                        } else {
                            // With no data object at all, both animations stop and further
                            // load-more is disabled, whatever the mode.
                            mRefreshLayout.setNoMoreData(true);
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.show(errorMsg);
                        // Both animations end marked as failed; mType and mPageNo are left
                        // unchanged.
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * 获取消息未读状态
     */
    private void getIsReadMessage() {
        NetTool.getInstance().startGetRequest(getActivity(), DFConfig.getUnReadMessage, IsReadMessageBean.class,
                new NetCallBack<IsReadMessageBean>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onSuccess(IsReadMessageBean bean) {
                        // A true data flag is taken as unread messages existing, so MainActivity
                        // is told messages are not all read.
                        if (bean.isData()) {
                            mMainActivity.setMessageIsRead(false);
                        } else {
                            mMainActivity.setMessageIsRead(true);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    /**
     * 标为已读
     */
    private void readAll() {
        NetTool.getInstance().startGetRequest(getActivity(), DFConfig.readALLMessage, ReadAllMessageBean.class,
                new NetCallBack<ReadAllMessageBean>() {
                    // Success is ignored here; the list is refreshed by the delayed reload in the
                    // popup callback.
                    @Override
                    public void onSuccess(ReadAllMessageBean bean) {

                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }
}
