/*
 * Lists the news hits of a search. Each row shows an image loaded through GlideUtils, the title, a
 * formatted time, the author and a divider. Tapping a row opens NewsDetailActivity for that news
 * id. SearchContentAdapter creates a new instance of this adapter on each bind of its news section
 * and passes the list in through setListBeans.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import android.annotation.SuppressLint;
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
import com.jalmetec.dongfeng.ui.home.activity.NewsDetailActivity;
import com.jalmetec.dongfeng.ui.home.model.SearchBean;
import com.jalmetec.dongfeng.util.GlideUtils;
import com.jalmetec.dongfeng.util.Utils;

import java.util.List;

/**
 * @Description 搜索新闻适配器
 */
public class SearchNewsAdapter extends RecyclerView.Adapter<SearchNewsAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Set once through setListBeans before the adapter is attached; setListBeans does not notify.
     * The list is null until then, and getItemCount then reports zero rows.
     */
    private List<SearchBean.DataBean.SearchListBean.NewsListBean> mListBeans;

    public SearchNewsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mListBeans != null ? mListBeans.size() : 0;
    }

    public void setListBeans(List<SearchBean.DataBean.SearchListBean.NewsListBean> listBeans) {
        this.mListBeans = listBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        //图片
        GlideUtils.getInstance().newsImageHelper(mContext, mListBeans.get(position).getImageUrl(),
                holder.getImgNews());
        //标题
        holder.getTvTitle().setText(mListBeans.get(position).getTitle());
        // The time value is turned into a String before Utils.timedate formats it for display.
        holder.getTvTime().setText(Utils.timedate(String.valueOf(mListBeans.get(position).getTime())));
        //作者
        holder.getTvAuthor().setText(mListBeans.get(position).getAuthor());
        // The divider under the last item is hidden so the list ends without a trailing line; a
        // recycled holder shows it again for any other item.
        if (position == mListBeans.size() - 1) {
            // The last item is the one at size() - 1; with a single item, that item has no
            // divider.
            holder.getNewsView().setVisibility(View.GONE);
        } else {
            holder.getNewsView().setVisibility(View.VISIBLE);
        }
        // The listener reads the item at the captured position when tapped and passes its news id
        // to the detail screen as a String extra named newsId.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("newsId", String.valueOf(mListBeans.get(position).getNewsId()));
                mContext.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates one news row without attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_news_news, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg_news;
        private TextView mTv_title;
        private TextView mTv_time;
        private View mNews_view;
        private TextView mTvAuthor;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mImg_news = itemView.findViewById(R.id.image_news);
            mTv_title = itemView.findViewById(R.id.tv_title);
            mTv_time = itemView.findViewById(R.id.tv_time);
            mNews_view = itemView.findViewById(R.id.news_view);
            mTvAuthor = itemView.findViewById(R.id.tv_author);
        }

        public ImageView getImgNews() {
            return mImg_news;
        }

        public TextView getTvTitle() {
            return mTv_title;
        }

        public TextView getTvTime() {
            return mTv_time;
        }

        public TextView getTvAuthor() {
            return mTvAuthor;
        }

        public View getNewsView() {
            return mNews_view;
        }
    }
}
