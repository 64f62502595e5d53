/*
 * Shows the user's pinned plugins in a drag-sortable grid above a catalogue of all plugins grouped
 * by produce type, and lets the user edit and save that pinned set. initData starts a version
 * request whose success fetches the catalogue into listBeans, and a separate request that fills
 * strList. Each response builds its own adapter. Both adapters' callbacks mutate the shared
 * strList and listBeans. Adding from the catalogue appends to strList, and removing from the grid
 * deletes from strList and flags the catalogue entry "plus". The manage button toggles edit mode
 * and, when leaving it, posts strList. Cancel instead reloads both lists.
 */
package com.jalmetec.dongfeng.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.huxq17.handygridview.HandyGridView;
import com.huxq17.handygridview.listener.OnItemCapturedListener;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.interfaces.StringCallBack;
import com.jalmetec.dongfeng.interfaces.TCallBack;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.home.adapter.GridViewAdapter;
import com.jalmetec.dongfeng.ui.home.adapter.PluginMoreRvAdapter;
import com.jalmetec.dongfeng.ui.home.model.HomePluginBean;
import com.jalmetec.dongfeng.ui.home.model.HomeUserPluginBean;
import com.jalmetec.dongfeng.ui.home.model.PluginVersionBean;
import com.jalmetec.dongfeng.ui.home.model.SaveBean;
import com.jalmetec.dongfeng.ui.login.model.CommitBean;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.view.MineScrollViewTwo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginMoreActivity extends BaseActivity {
    @BindView(R.id.handy_gridview)
    public HandyGridView handyGridview;
    @BindView(R.id.tv_manager)
    public TextView tvManager;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.more_plugin_rv)
    public RecyclerView morePluginRv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.scrollView)
    public MineScrollViewTwo scrollView;
    /**
     * True while the grid is draggable and tv_manager acts as the save button. initPlugin copies
     * it into each new catalogue adapter.
     */
    public boolean isEdit = false;
    private GridViewAdapter adapter;
    /**
     * The user's pinned plugins in display order. The grid adapter is built on this list, grid and
     * catalogue callbacks change it, and saveData posts it.
     */
    private List<HomeUserPluginBean.DataBean.PluginListBean> strList;
    /**
     * Catalogue groups, each with a produceTypeId and its own plugin list. Replaced on every
     * successful catalogue load and read by initPlugin and the grid's removal callback.
     */
    private List<HomePluginBean.DataBean.ProduceListBean> listBeans;
    /**
     * Stays null until the first catalogue response arrives, which is why onClick checks it before
     * use.
     */
    private PluginMoreRvAdapter mAdapter;

    /**
     * 获取应用中心数据
     */
    private void getAppCenterData() {
        // The loading shown here is dismissed in both callbacks, so it does not stay visible after
        // a failed request.
        showClipLoading();
        NetTool.getInstance().startGetRequest(this, DFConfig.getApp2, HomePluginBean.class, new NetCallBack<HomePluginBean>() {
            @Override
            public void onError(String error) {
                ToastUtils.show(error);
                dismissAppCenterErrorLoading(PluginMoreActivity.this);
            }

            @Override
            public void onSuccess(HomePluginBean homeListBean) {
                dismissAppCenterLoading(PluginMoreActivity.this);
                // With a null data body the loading is still dismissed, but listBeans and the
                // catalogue list keep their previous contents.
                if (homeListBean.getData() != null) {
                    SpUtils.putPluginList(MyApp.getContext(), homeListBean.getData().getProduceList());
                    SpUtils.savePluginVersion(MyApp.getContext(), homeListBean.getData().getPluginVersion());
                    listBeans = homeListBean.getData().getProduceList();
                    // A fresh catalogue adapter is built on every success, so a refresh replaces
                    // the old one and picks up the current isEdit.
                    initPluginAdapter(PluginMoreActivity.this);
                }
            }
        });
    }

    /**
     * 获取插件版本号
     */
    private void getPluginVersion() {
        // The version response body is not read here. Success only ends the pull-to-refresh
        // animation and then fetches the catalogue, so the catalogue loads only after this request
        // succeeds, and an error leaves it unloaded.
        NetTool.getInstance().startGetRequest(this, DFConfig.getPluginVersion, PluginVersionBean.class, new NetCallBack<PluginVersionBean>() {
            @Override
            public void onError(String error) {
                ToastUtils.show(error);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(PluginVersionBean pluginVersionBean) {
                mRefreshLayout.finishRefresh();
                requestAppCenterData(PluginMoreActivity.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler before initView and initData
        // touch them.
        ButterKnife.bind(this);
    }

    private void initPlugin() {
        mAdapter = new PluginMoreRvAdapter(this);
        // Runs when a catalogue plugin is added. It converts the numeric id and versions to
        // strings with + "" (pluginId 12 becomes "12"), marks the copy with icon flag "minus",
        // appends it to strList and redraws the grid.
        mAdapter.setCallBack(new TCallBack<HomePluginBean.DataBean.ProduceListBean.PluginListBean>() {
            @Override
            public void getTCallBack(HomePluginBean.DataBean.ProduceListBean.PluginListBean data) {
                HomeUserPluginBean.DataBean.PluginListBean pluginListBean = new HomeUserPluginBean.DataBean.PluginListBean();
                pluginListBean.setProduceTypeId(data.getProduceTypeId());
                pluginListBean.setPluginId(data.getPluginId() + "");
                pluginListBean.setWebUrl(data.getWebUrl());
                pluginListBean.setFrameworkName(data.getFrameworkName());
                pluginListBean.setSinglePluginVersion(data.getSinglePluginVersion() + "");
                pluginListBean.setTitle(data.getTitle());
                pluginListBean.setOldVersion(data.getOldVersion() + "");
                pluginListBean.setSourceType(data.getSourceType());
                pluginListBean.setWebImage(data.getWebImage());
                pluginListBean.setIconFlag("minus");
                getUserPluginList(PluginMoreActivity.this).add(pluginListBean);
                getGridViewAdapter(PluginMoreActivity.this).setData(getUserPluginList(PluginMoreActivity.this));
                getGridViewAdapter(PluginMoreActivity.this).notifyDataSetChanged();

            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        morePluginRv.setLayoutManager(llm);
        // listBeans was assigned just before initPluginAdapter was called, so the adapter receives
        // the response's groups.
        mAdapter.setData(listBeans);
        mAdapter.setInEditMode(isEdit);
        morePluginRv.setAdapter(mAdapter);
    }


    /**
     * 停止loading
     */
    public static void dismissUserPluginLoading(PluginMoreActivity pluginMoreActivity) {
        pluginMoreActivity.dismissClipLoading();
    }

    /**
     * Returns the live list rather than a copy, so callers that add or clear through it change
     * strList directly.
     */
    public static List<HomeUserPluginBean.DataBean.PluginListBean> getUserPluginList(PluginMoreActivity pluginMoreActivity) {
        return pluginMoreActivity.strList;
    }

    /**
     * 停止loading
     */
    public static void dismissAppCenterLoading(PluginMoreActivity pluginMoreActivity) {
        pluginMoreActivity.dismissClipLoading();
    }

    /**
     * Stores the given list without copying it. The raw List type skips the element type check, so
     * a list of another bean type would fail only when its elements are read.
     */
    public static List setUserPluginList(PluginMoreActivity pluginMoreActivity, List pluginListBeans) {
        pluginMoreActivity.strList = pluginListBeans;
        return pluginListBeans;
    }

    /**
     * 初始化应用插件适配器
     **/
    public static void initPluginAdapter(PluginMoreActivity pluginMoreActivity) {
        pluginMoreActivity.initPlugin();
    }

    /**
     * 停止loading
     */
    public static void dismissAppCenterErrorLoading(PluginMoreActivity pluginMoreActivity) {
        pluginMoreActivity.dismissClipLoading();
    }

    /**
     * 停止loading
     */
    public static void dismissSaveSuccessLoading(PluginMoreActivity pluginMoreActivity) {
        pluginMoreActivity.dismissClipLoading();
    }

    /**
     * 停止loading
     */
    public static void dismissSaveErrorLoading(PluginMoreActivity pluginMoreActivity) {
        pluginMoreActivity.dismissClipLoading();
    }

    /**
     * Builds the grid from strList, so it must run only after strList has been assigned.
     */
    public static void applyHandyGridview(PluginMoreActivity pluginMoreActivity) {
        pluginMoreActivity.setHandyGridview();
    }

    /**
     * 停止loading
     */
    public static void dismissGridDataErrorLoading(PluginMoreActivity pluginMoreActivity) {
        pluginMoreActivity.dismissClipLoading();
    }

    /**
     * 保存用户拖动数据
     */
    private void saveData() {
        // Each pinned string field is parsed back to int for the POST body. For example, pluginId
        // "12" becomes 12, while a non-numeric value throws NumberFormatException before any
        // request is sent.
        showClipLoading();
        SaveBean saveBean = new SaveBean();
        List<SaveBean.PluginListBean> pluginListBeans = new ArrayList<>();
        for (int i = 0; i < strList.size(); i++) {
            SaveBean.PluginListBean pluginListBean = new SaveBean.PluginListBean();
            pluginListBean.setPluginId(Integer.parseInt(strList.get(i).getPluginId()));
            pluginListBean.setFrameworkName(strList.get(i).getFrameworkName());
            pluginListBean.setTitle(strList.get(i).getTitle());
            pluginListBean.setSourceType(strList.get(i).getSourceType());
            pluginListBean.setSinglePluginVersion(Integer.parseInt(strList.get(i).getSinglePluginVersion()));
            pluginListBean.setOldVersion(Integer.parseInt(strList.get(i).getOldVersion()));
            pluginListBean.setWebImage(strList.get(i).getWebImage());
            pluginListBean.setWebUrl(strList.get(i).getWebUrl());
            pluginListBean.setIconFlag(strList.get(i).getIconFlag());
            pluginListBean.setProduceTypeId(strList.get(i).getProduceTypeId());
            pluginListBeans.add(pluginListBean);
        }
        saveBean.setPluginList(pluginListBeans);
        // The body holds the employee number and the whole list as one JSON string under
        // panelJson. The order of strList is the order that is saved.
        Map<String, String> map = new HashMap<>();
        map.put("employeeNumber", SpUtils.getLoginNum(this));
        map.put("panelJson", new Gson().toJson(saveBean));
        NetTool.getInstance().startPostRequest(this, DFConfig.saveHomeData, map, CommitBean.class, new NetCallBack<CommitBean>() {
            @Override
            public void onError(String error) {
                dismissSaveErrorLoading(PluginMoreActivity.this);
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(CommitBean commitBean) {
                dismissSaveSuccessLoading(PluginMoreActivity.this);
            }
        });
    }

    /**
     * 处理GridView数据
     */
    private void setHandyGridview() {
        // Drops the first entry titled "更多" from strList itself. The break stops the loop once an
        // element is removed, because the removal shifts the remaining indexes.
        for (int i = 0; i < strList.size(); i++) {
            if (strList.get(i).getTitle().equals("更多")) {
                strList.remove(i);
                break;
            }
        }
        adapter = new GridViewAdapter(this, strList);
        handyGridview.setAdapter(adapter);
        handyGridview.setVerticalScrollBarEnabled(false);
        // The mode follows isEdit, so a reload during edit mode keeps drag enabled. setMode also
        // syncs the new adapter's edit flag.
        if (isEdit) {
            setMode(HandyGridView.MODE.TOUCH);
        } else {
            setMode(HandyGridView.MODE.NONE);
        }
        handyGridview.setAutoOptimize(false);
        handyGridview.setScrollSpeed(750);
        handyGridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Consumes the long click only outside TOUCH and NONE mode and for items the
                // adapter does not report as fixed. With the modes this class sets, it returns
                // false.
                return (!handyGridview.isTouchMode()) && (!handyGridview.isNoneMode()) && (!getGridViewAdapter(PluginMoreActivity.this).isFixed(position));
            }
        });
        adapter.settCallBack(new TCallBack<List<HomeUserPluginBean.DataBean.PluginListBean>>() {
            @Override
            public void getTCallBack(List<HomeUserPluginBean.DataBean.PluginListBean> data) {
                // After a drag the adapter reports the new order. clear then addAll rewrites
                // strList in place, keeping the same list object the grid adapter was given.
                getUserPluginList(PluginMoreActivity.this).clear();
                getUserPluginList(PluginMoreActivity.this).addAll(data);
            }
        });
        adapter.setCallBack(new StringCallBack() {
            @Override
            public void getDataCallBack(String data) {
                // Runs when a grid item is removed; data is its position as a decimal string, so
                // "2" means the third item. The item's group is found by produceTypeId, then its
                // plugin by pluginId. That catalogue entry gets icon flag "plus" and the catalogue
                // is redrawn. Only the first matching group is searched.
                int i = Integer.parseInt(data);
                HomePluginBean.DataBean.ProduceListBean.PluginListBean listBean = new HomePluginBean.DataBean.ProduceListBean.PluginListBean();
                listBean.setPluginId(Integer.parseInt(getUserPluginList(PluginMoreActivity.this).get(i).getPluginId()));
                listBean.setFrameworkName(getUserPluginList(PluginMoreActivity.this).get(i).getFrameworkName());
                listBean.setTitle(getUserPluginList(PluginMoreActivity.this).get(i).getTitle());
                listBean.setSourceType(getUserPluginList(PluginMoreActivity.this).get(i).getSourceType());
                listBean.setSinglePluginVersion(Integer.parseInt(getUserPluginList(PluginMoreActivity.this).get(i).getSinglePluginVersion()));
                listBean.setOldVersion(Integer.parseInt(getUserPluginList(PluginMoreActivity.this).get(i).getOldVersion()));
                listBean.setWebImage(getUserPluginList(PluginMoreActivity.this).get(i).getWebImage());
                listBean.setWebUrl(getUserPluginList(PluginMoreActivity.this).get(i).getWebUrl());
                listBean.setProduceTypeId(getUserPluginList(PluginMoreActivity.this).get(i).getProduceTypeId());
                for (int groupIndex = 0; groupIndex < getAppCenterList(PluginMoreActivity.this).size(); groupIndex++) {
                    if (getUserPluginList(PluginMoreActivity.this).get(i).getProduceTypeId() == getAppCenterList(PluginMoreActivity.this).get(groupIndex).getProduceTypeId()) {
                        for (int pluginIndex = 0; pluginIndex < getAppCenterList(PluginMoreActivity.this).get(groupIndex).getPluginList().size(); pluginIndex++) {
                            if (Integer.parseInt(getUserPluginList(PluginMoreActivity.this).get(i).getPluginId()) == getAppCenterList(PluginMoreActivity.this).get(groupIndex).getPluginList().get(pluginIndex).getPluginId()) {
                                getAppCenterList(PluginMoreActivity.this).get(groupIndex).getPluginList().get(pluginIndex).setIconFlag("plus");
                                break;
                            }
                        }
                        // The catalogue is redrawn for the matching group even when no plugin in
                        // it had the removed id.
                        getPluginMoreAdapter(PluginMoreActivity.this).setData(getAppCenterList(PluginMoreActivity.this));
                        break;
                    }
                }
                // The removal comes after the catalogue lookup because that lookup reads
                // strList.get(i).
                getUserPluginList(PluginMoreActivity.this).remove(i);
                getGridViewAdapter(PluginMoreActivity.this).setData(getUserPluginList(PluginMoreActivity.this));
                getGridViewAdapter(PluginMoreActivity.this).notifyDataSetChanged();
            }
        });
        handyGridview.setOnItemCapturedListener(new OnItemCapturedListener() {
            @Override
            public void onItemCaptured(View view, int position) {
                // The captured item is scaled to 1.2 while dragged, and onItemReleased restores it
                // to 1.0.
                view.setScaleX(1.2f);
                view.setScaleY(1.2f);
            }

            @Override
            public void onItemReleased(View view, int position) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        });
    }

    /**
     * 获取用户保存的GridView信息
     */
    private void setHandyGridviewData() {
        showClipLoading();
        // The user's saved grid is addressed by appending "/" and the login number to the base
        // path.
        NetTool.getInstance().startGetRequest(this, DFConfig.getPluginMoreData + "/" + SpUtils.getLoginNum(this),
                HomeUserPluginBean.class, new NetCallBack<HomeUserPluginBean>() {
                    @Override
                    public void onError(String error) {
                        ToastUtils.show(error);
                        dismissGridDataErrorLoading(PluginMoreActivity.this);
                    }

                    @Override
                    public void onSuccess(HomeUserPluginBean homeListBean) {
                        dismissUserPluginLoading(PluginMoreActivity.this);
                        // A null data body gives an empty list, so the grid still builds and a
                        // later save posts an empty plugin list.
                        if (homeListBean.getData() != null) {
                            strList = homeListBean.getData().getPluginList();
                        } else {
                            strList = new ArrayList<>();
                        }
                        applyHandyGridview(PluginMoreActivity.this);
                    }
                });
    }

    /**
     * 设置是否可编辑
     */
    private void setMode(HandyGridView.MODE mode) {
        // Keeps the grid mode and the grid adapter's edit flag in step. adapter must already
        // exist, which means the user list has loaded.
        handyGridview.setMode(mode);
        adapter.setInEditMode(mode == HandyGridView.MODE.TOUCH);
    }

    private void setPullRefresher() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(MyApp.getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(MyApp.getContext()));
        // Load-more is disabled, so only the pull-down gesture triggers onRefresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both requests start together and their responses can arrive in any order. The
                // refresh animation ends when the version request returns, not when the grid or
                // catalogue finish loading.
                requestPluginVersion(PluginMoreActivity.this);
                requestHandyGridviewData(PluginMoreActivity.this);

            }

        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_plugin_more;
    }

    public static GridViewAdapter getGridViewAdapter(PluginMoreActivity pluginMoreActivity) {
        return pluginMoreActivity.adapter;
    }

    public static List<HomePluginBean.DataBean.ProduceListBean> getAppCenterList(PluginMoreActivity pluginMoreActivity) {
        return pluginMoreActivity.listBeans;
    }

    public static List setAppCenterList(PluginMoreActivity pluginMoreActivity, List pluginListBeans) {
        pluginMoreActivity.listBeans = pluginListBeans;
        return pluginListBeans;
    }

    public static PluginMoreRvAdapter getPluginMoreAdapter(PluginMoreActivity pluginMoreActivity) {
        return pluginMoreActivity.mAdapter;
    }

    /**
     * Each static request helper forwards to the private method of the given activity; the refresh
     * listener and the version callback start their requests through them.
     */
    public static void requestPluginVersion(PluginMoreActivity pluginMoreActivity) {
        pluginMoreActivity.getPluginVersion();
    }

    public static void requestHandyGridviewData(PluginMoreActivity pluginMoreActivity) {
        pluginMoreActivity.setHandyGridviewData();
    }

    public static void requestAppCenterData(PluginMoreActivity pluginMoreActivity) {
        pluginMoreActivity.getAppCenterData();
    }

    /**
     * Returns the live strList, which is null until the first user-list response arrives.
     */
    public List<HomeUserPluginBean.DataBean.PluginListBean> getStrList() {
        return strList;
    }

    @Override
    public void initView() {
        initTitle(getResources().getString(R.string.appName), true);
    }

    @Override
    public void initData() {
        // Cancel stays hidden until edit mode is entered.
        tvCancel.setVisibility(View.GONE);
        // Starts the version-then-catalogue chain and the user-list request, with the refresh
        // listener set up between them. The two lists can come back in either order.
        getPluginVersion();
        setPullRefresher();
        setHandyGridviewData();
    }

    @OnClick({R.id.tv_manager, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel leaves edit mode without saving, and reloads both lists from the server
                // so drags, removals and additions made in memory are dropped.
                if (isEdit) {
                    tvManager.setText(getText(R.string.manager));
                    tvCancel.setVisibility(View.GONE);
                    setMode(HandyGridView.MODE.NONE);
                    isEdit = false;
                    adapter.setInEditMode(false);
                    if (mAdapter != null) mAdapter.setInEditMode(false);
                    setHandyGridviewData();
                    getAppCenterData();
                }
                break;
            case R.id.tv_manager:
                if (isEdit) {
                    // saveData sends the current strList before the UI leaves edit mode. The mode
                    // switch does not wait for the save response, so a failed save only shows a
                    // toast.
                    saveData();
                    tvManager.setText(getText(R.string.manager));
                    tvCancel.setVisibility(View.GONE);
                    setMode(HandyGridView.MODE.NONE);
                    isEdit = false;
                    // The scroll view's back value is set to true when leaving edit mode and to
                    // false when entering it.
                    scrollView.setBackValue(true);
                    adapter.setInEditMode(false);
                    if (mAdapter != null) mAdapter.setInEditMode(false);
                } else {
                    // Entering edit mode turns tv_manager into the save button and switches the
                    // grid to TOUCH so items can be dragged. The catalogue adapter is null until
                    // the catalogue loads; initPlugin then gives it the current isEdit.
                    tvManager.setText(getText(R.string.save));
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setText(getText(R.string.cancel));
                    setMode(HandyGridView.MODE.TOUCH);
                    isEdit = true;
                    scrollView.setBackValue(false);
                    adapter.setInEditMode(true);
                    if (mAdapter != null) mAdapter.setInEditMode(true);
                }
                break;
        }
    }
}
