/*
 * One page of the home news carousel. It shows a single item's image, title, formatted time and
 * author, and opens the detail screen when tapped. newInstance stores the list and this page's
 * index in the arguments. onCreateView inflates the layout, finds the views and then reads those
 * arguments to fill them.
 */
package com.jalmetec.dongfeng.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.ui.home.activity.NewsDetailActivity;
import com.jalmetec.dongfeng.ui.home.model.NewsBean;
import com.jalmetec.dongfeng.util.GlideUtils;
import com.jalmetec.dongfeng.util.Utils;

import java.util.ArrayList;

public class NewsReuseFragment extends Fragment implements View.OnClickListener {
    private ImageView mImageNews;
    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvAuthor;
    private LinearLayout mLayoutNews;
    /**
     * Replaced by the list from the arguments in initData.
     */
    private ArrayList<NewsBean.DataBean.NewsListBean> mNewsListBeans = new ArrayList<>();
    /**
     * Index into mNewsListBeans of the one item this page displays.
     */
    private int mPos;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reuse, container, false);
        // initView must run before initData, which sets the listener and text on the views found
        // there.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mImageNews = view.findViewById(R.id.image_news);
        mTvTitle  = view.findViewById(R.id.tv_title);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvAuthor = view.findViewById(R.id.tv_author);
        mLayoutNews = view.findViewById(R.id.layout_news);
    }

    /**
     * Passing data through arguments rather than fields lets it survive the system recreating the
     * fragment; the keys "newsData" and "position" must match those read in initData.
     */
    public static NewsReuseFragment newInstance(ArrayList<NewsBean.DataBean.NewsListBean> newsData,int pos) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("newsData",newsData);
        args.putInt("position",pos);
        NewsReuseFragment fragment = new NewsReuseFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Every field on this page is read from the item at mPos, so mPos must be a valid index into
     * the argument list.
     */
    public void initData() {
        mLayoutNews.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mNewsListBeans = bundle.getParcelableArrayList("newsData");
            mPos = bundle.getInt("position");
        }
        GlideUtils.getInstance().newsImageHelper(getContext(),mNewsListBeans.get(mPos).getImageUrl(),mImageNews);
        mTvTitle.setText(mNewsListBeans.get(mPos).getTitle());
        // The numeric time is turned into a string before Utils.timedate formats it for display.
        mTvTime.setText(Utils.timedate(String.valueOf(mNewsListBeans.get(mPos).getTime())));
        mTvAuthor.setText(mNewsListBeans.get(mPos).getAuthor());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View view) {
        // Only the news layout is handled; other ids do nothing.
        switch (view.getId()) {
            case R.id.layout_news:
                Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                // The detail screen receives the item's id as a string under the "newsId" extra.
                intent.putExtra("newsId",String.valueOf(mNewsListBeans.get(mPos).getNewsId()));
                startActivity(intent);
                break;
        }
    }
}
