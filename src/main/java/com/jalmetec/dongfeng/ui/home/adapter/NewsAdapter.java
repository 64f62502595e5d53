/*
 * Shows news entries as rows with an image, title, formatted time and author. Tapping a row opens
 * NewsDetailActivity with the entry's id as a string. refresh and setListBeans both tell the
 * NoDataCallBack whether the list is now empty, so setNoDataCallBack has to be called before
 * either of them. add only appends and notifies the inserted range, without reporting emptiness.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.interfaces.NoDataCallBack;
import com.jalmetec.dongfeng.ui.home.activity.NewsDetailActivity;
import com.jalmetec.dongfeng.ui.home.model.NewsBean;
import com.jalmetec.dongfeng.util.GlideUtils;
import com.jalmetec.dongfeng.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private Context mContext;
    /**
     * Starts empty so add and refresh work before setListBeans; setListBeans swaps in the caller's
     * list itself.
     */
    private List<NewsBean.DataBean.NewsListBean> mData = new ArrayList<>();
    private NoDataCallBack mNoDataCallBack;

    public NewsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends to the list set through setListBeans, or to the empty one held until then.
     */
    public void add(List<NewsBean.DataBean.NewsListBean> data) {
        int oldSize = mData.size();
        mData.addAll(oldSize, data);
        notifyItemRangeInserted(oldSize, data.size());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Empties the held list in place, copies in the new entries and rebinds all rows; the callback
     * then gets true for an empty result and false otherwise.
     */
    public void refresh(List<NewsBean.DataBean.NewsListBean> data) {
        mData.removeAll(mData);
        mData.addAll(data);
        notifyDataSetChanged();
        if (mData.size() == 0) {
            mNoDataCallBack.getNoDataCallBack(true);
        } else {
            mNoDataCallBack.getNoDataCallBack(false);
        }
    }

    /**
     * Replaces the reference and reports emptiness but sends no change notification, so visible
     * rows redraw only on a later notify.
     */
    public void setListBeans(List<NewsBean.DataBean.NewsListBean> bean) {
        this.mData = bean;
        if (mData.size() == 0) {
            mNoDataCallBack.getNoDataCallBack(true);
        } else {
            mNoDataCallBack.getNoDataCallBack(false);
        }
    }

    public void setNoDataCallBack(NoDataCallBack callBack) {
        this.mNoDataCallBack = callBack;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_item, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, final int position) {
        GlideUtils.getInstance().newsImageHelper(mContext, mData.get(position).getImageUrl(), holder.mImageNews);
        holder.mTvTitle.setText(mData.get(position).getTitle());
        // The numeric time is passed to Utils.timedate as its decimal string; the displayed format
        // comes from that method.
        holder.mTvTime.setText(Utils.timedate(String.valueOf(mData.get(position).getTime())));
        holder.mTvAuthor.setText(mData.get(position).getAuthor());

        // The listener is set again on every bind and captures this bind's position to look up the
        // newsId.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("newsId", String.valueOf(mData.get(position).getNewsId()));
                mContext.startActivity(intent);
            }
        });

    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageNews;
        private TextView mTvTitle;
        private TextView mTvTime;
        private TextView mTvAuthor;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageNews = itemView.findViewById(R.id.image_news);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvAuthor = itemView.findViewById(R.id.tv_author);
        }
    }
}
