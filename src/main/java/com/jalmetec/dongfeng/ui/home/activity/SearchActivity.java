/*
 * Search screen that reads a keyword, records it in a persisted history of at most ten entries,
 * and posts it to the search endpoint. Results fill a RecyclerView; if they are empty, a no-data
 * view shows instead. The search button, the Enter key and a tap on a history chip in the
 * FlowLayout all run insertData then getSearchData. insertData moves the keyword to the front of
 * the history stored through SpUtils and redraws the chips through queryData. The stored list is
 * what counts; mSearchHistoryList is reloaded from it before each change.
 */
package com.jalmetec.dongfeng.ui.home.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.home.adapter.SearchContentAdapter;
import com.jalmetec.dongfeng.ui.home.model.SearchBean;
import com.jalmetec.dongfeng.util.FlowLayoutUtil;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.util.Utils;
import com.jalmetec.dongfeng.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.layout_search)
    public LinearLayout mLayoutSearch;
    @BindView(R.id.layout_search_history)
    public LinearLayout mLayoutSearchHistory;
    @BindView(R.id.image_clear)
    public ImageView mImageClear;
    @BindView(R.id.tv_clear_history)
    public TextView mTvClearHistory;
    @BindView(R.id.rv_search_content)
    public RecyclerView mRvSearchContent;
    @BindView(R.id.flow_layout)
    public FlowLayout mFlowLayout;
    @BindView(R.id.layout_none_data)
    public RelativeLayout mLayoutNoneData;
    @BindView(R.id.layout_footer_view)
    public LinearLayout mFooterView;




    @BindView(R.id.search_scrollview)
    public NestedScrollView mSearchScrollview;

    /**
     * Created in initData but attached to mRvSearchContent only when a search returns results;
     * onClick's clear case uses it to empty the shown list.
     */
    private SearchContentAdapter mContentAdapter;
    /**
     * Search history, newest first, kept to at most 10 entries by insertData. queryData and
     * removeFromHistory reload it from SpUtils, so this list instance is replaced often.
     */
    private List<String> mSearchHistoryList = new ArrayList<>();


    @Override
    public void initData() {
        // The key and text listeners and the history chips are set up before any search can run;
        // the adapter is not needed until a result arrives.
        softKeyboardListener();
        etSearchListener();
        queryData();
        mContentAdapter = new SearchContentAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvSearchContent.setLayoutManager(layoutManager);
    }


    @Override
    public void initView() {
        initTitle("搜索", true);
        mEtSearch.requestFocus();//让文本获取焦点
        mImageClear.setOnClickListener(this);
        mLayoutSearch.setOnClickListener(this);
        mTvClearHistory.setOnClickListener(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_search;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_clear:
                // Clearing the text also fires onTextChanged with count 0, which shows the history
                // section too.
                mEtSearch.setText("");
                mContentAdapter.clearData();
                mLayoutSearchHistory.setVisibility(View.VISIBLE);

                // These three visibility changes restore the layout from before the search: scroll
                // view shown, no-data and footer views hidden.
                mSearchScrollview.setVisibility(View.VISIBLE);
                mLayoutNoneData.setVisibility(View.GONE);
                mFooterView.setVisibility(View.GONE);
                break;
            case R.id.layout_search:
                if (!StringUtils.isEmpty(mEtSearch.getText().toString())) {
                    insertData();
                    getSearchData();
                } else {
                    ToastUtils.show("请输入搜索内容");
                }
                break;
            case R.id.tv_clear_history:
                // Wipes the stored list first, so queryData below reads it back as empty and hides
                // the history section.
                SpUtils.clearSearchList(this);
                // SpUtils.getSearchList can hand back null, as queryData's check also allows, so
                // the working list may be null here.
                if (mSearchHistoryList != null) {
                    mSearchHistoryList.clear();
                }
                queryData();
                break;
            default:
                break;
        }

    }

    /**
     * 软键盘监听
     */
    private void softKeyboardListener() {
        // 回车键触发搜索
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press starts one search rather than
                // one for down and one for up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!StringUtils.isEmpty(mEtSearch.getText().toString())) {
                        insertData();
                        getSearchData();
                    } else {
                        ToastUtils.show("请输入搜索内容");
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // normal Enter handling.
                return false;
            }
        });
    }


    /**
     * 文本监听
     */
    private void etSearchListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted; it is 0 for deletions. Deleting
                // "b" from "ab" gives before=1 and count=0, so the history section shows again.
                if (count == 0) {
                    mLayoutSearchHistory.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取搜索数据
     */
    private void getSearchData() {
        showClipLoading();
        Map<String, String> map = new HashMap<>();
        // The keyword is sent trimmed, and results are ordered by publish_time.
        map.put("searchContent", mEtSearch.getText().toString().trim());
        map.put("orderBy", "publish_time");

        NetTool.getInstance().startPostRequest(this, DFConfig.getSearch, map, SearchBean.class, new NetCallBack<SearchBean>() {
            @Override
            public void onError(String errorMessage) {
                // The loading indicator is dismissed on both the error and the success path.
                dismissClipLoading();
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onSuccess(SearchBean responseBean) {
                dismissClipLoading();
                mLayoutSearchHistory.setVisibility(View.GONE);

                //判断没有插件和新闻时，显示无数据页面
                if (responseBean.getData().getSearchList().get(0).getPluginList().size() == 0
                        && responseBean.getData().getSearchList().get(1).getNewsList().size() == 0) {
                    mLayoutNoneData.setVisibility(View.VISIBLE);
                    mSearchScrollview.setVisibility(View.GONE);

                    mFooterView.setVisibility(View.GONE);

                } else {
                    mLayoutNoneData.setVisibility(View.GONE);
                    mSearchScrollview.setVisibility(View.VISIBLE);

                    // The data is set before the adapter is attached, so the list draws the new
                    // results at once.
                    mContentAdapter.setSearchListBeans(responseBean.getData().getSearchList());
                    mRvSearchContent.setAdapter(mContentAdapter);

                    mFooterView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 查询数据，刷新界面
     */
    private void queryData() {
        // Reloaded from storage each time, so the chips always match what is persisted.
        mSearchHistoryList = SpUtils.getSearchList(this);
        if (mSearchHistoryList == null || mSearchHistoryList.size() == 0) {
            // With no history the whole section is hidden; the FlowLayout is not rebuilt.
            mLayoutSearchHistory.setVisibility(View.GONE);

        } else {
            // One chip is made per entry, newest first. Tapping a chip puts its text in the box
            // and runs the same path as a typed search, so the chip moves to the front.
            FlowLayoutUtil.getInstance().setFlowLayoutText(mFlowLayout, mSearchHistoryList, this, new FlowLayoutUtil.OnItemClickListener() {
                @Override
                public void onItemClick(String name) {
                    mEtSearch.setText(name);
                    insertData();
                    getSearchData();

                }
            });

        }
    }

    /**
     * 插入数据
     */

    private void insertData() {
        // Removing any earlier copy of the keyword first makes a repeat search move it to the
        // front instead of listing it twice. For example, history [b, a, c] with a search for "a"
        // becomes [b, c], then [a, b, c].
        removeFromHistory(mEtSearch.getText().toString());
        if (mSearchHistoryList == null) {
            mSearchHistoryList = new ArrayList<>();
        }
        // With ten entries already stored, the oldest (last) one is dropped before the new one
        // goes in at index 0, so the list stays at ten.
        if (mSearchHistoryList.size() == 10) {
            mSearchHistoryList.remove(mSearchHistoryList.size() - 1);//移除最后一个元素
        }
        mSearchHistoryList.add(0, mEtSearch.getText().toString());
        // The list is persisted, the keyboard is closed, and queryData reloads the list and
        // redraws the chips.
        SpUtils.putSearchList(this, mSearchHistoryList);
        Utils.closeSoftKeyboard(this);
        queryData();
    }


    //从历史记录中移除已输入过的相同数据
    private void removeFromHistory(String keyword) {
        // Replaces the working list with the stored one, so stale in-memory entries are discarded.
        mSearchHistoryList = SpUtils.getSearchList(this);
        if (mSearchHistoryList != null && mSearchHistoryList.size() > 0) {
            for (int i = 0; i < mSearchHistoryList.size(); i++) {
                // The match is exact and case-sensitive, against the untrimmed text from the box.
                if (keyword.equals(mSearchHistoryList.get(i))) {
                    mSearchHistoryList.remove(i);
                }

            }
        }
    }


}
