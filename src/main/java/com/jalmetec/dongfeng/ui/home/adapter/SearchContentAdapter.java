/*
 * Shows search results in two kinds of alternating rows: even positions are plugin sections and
 * odd positions are news sections. Each section hosts a nested vertical list that a new
 * SearchPluginAdapter or SearchNewsAdapter fills. The result list comes from setSearchListBeans
 * and can be emptied with clearData. A section whose list is empty is hidden, and a toast appears
 * when entry 0 has no plugins and entry 1 has no news.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.ui.home.model.SearchBean;

import java.util.List;

public class SearchContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list as given, so clearData empties that same list. It is null until
     * setSearchListBeans runs.
     */
    private List<SearchBean.DataBean.SearchListBean> mSearchListBeans;

    public SearchContentAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 清除list数据
     */
    public void clearData() {
        // Before any results are set there is nothing to clear, and no redraw is requested.
        if (mSearchListBeans != null) {
            mSearchListBeans.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mSearchListBeans != null ? mSearchListBeans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position % 2 == 0) {
            type = ItemType.ITEM1.ordinal();
        } else {
            type = ItemType.ITEM2.ordinal();
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A LayoutManager can serve only one RecyclerView, so each bind builds a new one for the
        // nested list it fills.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Reads entries 0 and 1 regardless of position, so this method needs at least two results.
        // The check runs on every bind, so the toast can appear once for each bound row.
        if (mSearchListBeans.get(0).getPluginList().size() == 0 &&
                mSearchListBeans.get(1).getNewsList().size() == 0) {
            ToastUtils.show("暂无数据");
        }
        if (holder instanceof FirstViewHolder) {
            // Besides GONE, the plugin layout's height is set to 0. The cast to
            // RecyclerView.LayoutParams holds only when layout_plugin is the row's root view.
            if (mSearchListBeans.get(position).getPluginList().size() == 0) {
                ((FirstViewHolder) holder).getLayoutPlugin().setVisibility(View.GONE);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((FirstViewHolder) holder).getLayoutPlugin().getLayoutParams();
                params.height = 0;
                ((FirstViewHolder) holder).getLayoutPlugin().setLayoutParams(params);
            } else {
                // A holder hidden by an earlier search without plugins is shown again.
                ((FirstViewHolder) holder).getLayoutPlugin().setVisibility(View.VISIBLE);
                ((FirstViewHolder) holder).getLayoutPlugin().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ((FirstViewHolder) holder).getRvPlugin().setLayoutManager(manager);
                // A fresh nested adapter is created on every bind and receives this entry's plugin
                // list.
                SearchPluginAdapter adapter = new SearchPluginAdapter(mContext);
                adapter.setListBeans(mSearchListBeans.get(position).getPluginList());
                ((FirstViewHolder) holder).getRvPlugin().setAdapter(adapter);
            }
        } else if (holder instanceof SecondViewHolder) {
            // The news section is hidden only with GONE; unlike the plugin section, its height is
            // not changed.
            if (mSearchListBeans.get(position).getNewsList().size() == 0) {
                ((SecondViewHolder) holder).getLayoutNews().setVisibility(View.GONE);
            } else {
                ((SecondViewHolder) holder).getLayoutNews().setVisibility(View.VISIBLE);
                ((SecondViewHolder) holder).getRvNews().setLayoutManager(manager);
                SearchNewsAdapter adapter = new SearchNewsAdapter(mContext);
                adapter.setListBeans(mSearchListBeans.get(position).getNewsList());
                ((SecondViewHolder) holder).getRvNews().setAdapter(adapter);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only these two ordinals, so the null return below is not reached.
        if (viewType == ItemType.ITEM1.ordinal()) {
            return new FirstViewHolder(mInflater.inflate(R.layout.item_search_plugin, parent, false));
        } else if (viewType == ItemType.ITEM2.ordinal()) {
            return new SecondViewHolder(mInflater.inflate(R.layout.item_search_news, parent, false));
        }
        return null;
    }

    public class FirstViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRvPlugin;
        private LinearLayout mLayout_plugin;

        public FirstViewHolder(@NonNull View itemView) {
            super(itemView);
            mRvPlugin = itemView.findViewById(R.id.rv_search_plugin);
            mLayout_plugin = itemView.findViewById(R.id.layout_plugin);
        }

        public RecyclerView getRvPlugin() {
            return mRvPlugin;
        }

        public LinearLayout getLayoutPlugin() {
            return mLayout_plugin;
        }
    }

    public class SecondViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRvNews;
        private LinearLayout mLayout_news;

        public SecondViewHolder(@NonNull View itemView) {
            super(itemView);
            mRvNews = itemView.findViewById(R.id.rv_search_news);
            mLayout_news = itemView.findViewById(R.id.layout_news);
        }

        public RecyclerView getRvNews() {
            return mRvNews;
        }

        public LinearLayout getLayoutNews() {
            return mLayout_news;
        }
    }

    /**
     * Stores the reference without notifying, so the caller must request a redraw for the new
     * results to appear.
     */
    public void setSearchListBeans(List<SearchBean.DataBean.SearchListBean> searchListBeans) {
        this.mSearchListBeans = searchListBeans;
    }

    /**
     * The ordinals are the view type values, so reordering these constants swaps which layout each
     * parity gets.
     */
    public enum ItemType {
        ITEM1, ITEM2
    }
}
