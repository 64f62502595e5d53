/*
 * Binds a list of product groups to rows, each with a title and a nested four-column vertical
 * staggered grid of that group's plugins. The grid's adapter is rebuilt on every bind. Edit mode
 * and a forwarding callback are handed to each nested PluginAdapter at bind time, so setInEditMode
 * rebinds every row to push the flag down. Strings reported by a nested add button go unchanged to
 * the callback set here, so setCallBack must be called before such a click.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.interfaces.StringCallBack;
import com.jalmetec.dongfeng.ui.home.model.HomePluginBean;

import java.util.ArrayList;
import java.util.List;

public class HomeRvAdapter extends RecyclerView.Adapter<HomeRvAdapter.MyViewHolder> {

    private Context mContext;

    /**
     * Starts empty so add and refresh work before any data is set; setData replaces this reference
     * with the caller's list.
     */
    private List<HomePluginBean.DataBean.ProduceListBean> mData = new ArrayList<>();

    private boolean inEditMode = false;   //是否进入编辑模式

    public HomeRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends after the current end and notifies only that range; for example, 3 existing rows
     * plus 2 new ones give an insert at positions 3 and 4.
     */
    public void add(List<HomePluginBean.DataBean.ProduceListBean> data) {
        int oldSize = mData.size();
        mData.addAll(oldSize, data);
        notifyItemRangeInserted(oldSize, data.size());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Empties the held list in place, copies in the new entries, then rebinds every row.
     */
    public void refresh(List<HomePluginBean.DataBean.ProduceListBean> data) {
        mData.removeAll(mData);
        mData.addAll(data);
        notifyDataSetChanged();
    }

    private StringCallBack callBack;

    public void setCallBack(StringCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Uses the caller's list itself and sends no change notification; later add or refresh calls
     * then modify that list.
     */
    public void setData(List<HomePluginBean.DataBean.ProduceListBean> datas) {
        this.mData = datas;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_center_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.mTvTitle.setText(mData.get(position).getProduceTypeITitle());
        /**
         * 构造一个瀑布流样式的布局管理器
         * 参数1：列数或者行数
         * 参数2：布局方向（垂直VERTICAL,水平HORIZONTAL）
         */
        final StaggeredGridLayoutManager layoutmanager = new
                StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);

        // A fresh nested adapter per bind keeps a recycled row from showing the previous group's
        // plugins or edit state.
        final PluginAdapter adapter = new PluginAdapter(mContext);
        adapter.setInEditMode(inEditMode);
        adapter.setCallBack(new StringCallBack() {
            @Override
            public void getDataCallBack(String data) {
                callBack.getDataCallBack(data);
            }
        });
        adapter.setListBean(mData.get(position).getPluginList());
        holder.mRecyclerView.setLayoutManager(layoutmanager);
        holder.mRecyclerView.setAdapter(adapter);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private RecyclerView mRecyclerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mRecyclerView = itemView.findViewById(R.id.plugin_rv);
        }
    }
}
