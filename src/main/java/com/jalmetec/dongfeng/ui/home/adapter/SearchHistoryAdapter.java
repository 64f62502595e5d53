/*
 * Lists search history strings, one text row each. Tapping a row passes that row's string to the
 * StringCallBack, which receives the text itself rather than an index.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.interfaces.StringCallBack;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list as given; setList does not notify, so the caller must request a
     * redraw.
     */
    private List<String> mList;
    private StringCallBack mCallBack;

    public SearchHistoryAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void setCallBack(StringCallBack callBack) {
        mCallBack = callBack;
    }

    public void setList(List<String> list) {
        mList = list;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // Each bind sets the text and a new click listener, which reads the list at the captured
        // position when tapped.
        holder.getTvSearch().setText(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCallBack must be set before any row is tapped, because it is called here
                // directly.
                mCallBack.getDataCallBack(mList.get(position));
            }
        });
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_history_item, parent, false);
        return new SearchViewHolder(view);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv_search;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_search = itemView.findViewById(R.id.tv_search_history);
        }

        public TextView getTvSearch() {
            return mTv_search;
        }
    }
}
