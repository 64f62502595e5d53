/*
 * Shows plugins grouped by product type: each row shows the group's title above a nested
 * four-column vertical StaggeredGridLayoutManager grid that a new PluginAdapter fills. The rows
 * come from add, refresh or setData. setInEditMode passes one shared edit flag to every nested
 * grid. When a plugin in a nested grid is tapped, the pick is checked against the host
 * PluginMoreActivity's list. If that list has room, the plugin is handed to the registered
 * callBack and marked "empty", and then all rows are rebound.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.interfaces.StringCallBack;
import com.jalmetec.dongfeng.interfaces.TCallBack;
import com.jalmetec.dongfeng.ui.home.activity.PluginMoreActivity;
import com.jalmetec.dongfeng.ui.home.model.HomePluginBean;

import java.util.ArrayList;
import java.util.List;

public class PluginMoreRvAdapter extends RecyclerView.Adapter<PluginMoreRvAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * One entry per row: its produce type title plus the plugin list that fills that row's nested
     * grid.
     */
    private List<HomePluginBean.DataBean.ProduceListBean> mData = new ArrayList<>();
    /**
     * Every nested PluginAdapter gets this value on bind, so a change only takes effect through
     * the full rebind that setInEditMode triggers.
     */
    private boolean inEditMode = false;

    public PluginMoreRvAdapter(Context context) {
        this.mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void add(List<HomePluginBean.DataBean.ProduceListBean> mList) {
        int position = mData.size();
        mData.addAll(position, mList);
        notifyItemRangeInserted(position, mList.size());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh(List<HomePluginBean.DataBean.ProduceListBean> baseList) {
        mData.removeAll(mData);
        mData.addAll(baseList);
        notifyDataSetChanged();
    }

    /**
     * Receives the plugin the user picked; it must be set before any pick passes the limit check,
     * because it is called directly.
     */
    private TCallBack<HomePluginBean.DataBean.ProduceListBean.PluginListBean> callBack;

    public void setCallBack(TCallBack<HomePluginBean.DataBean.ProduceListBean.PluginListBean> callBack) {
        this.callBack = callBack;
    }

    public void setData(List<HomePluginBean.DataBean.ProduceListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mTvTitle.setText(mData.get(position).getProduceTypeITitle());
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        PluginAdapter adapter = new PluginAdapter(mContext);
        adapter.setListBean(mData.get(position).getPluginList());
        adapter.setInEditMode(inEditMode);
        adapter.setCallBack(new StringCallBack() {
            @Override
            public void getDataCallBack(String s) {
                // s is the index of the tapped plugin within this row's plugin list, as text. Taps
                // only have an effect when the adapter's Context is a PluginMoreActivity.
                if (mContext instanceof PluginMoreActivity) {
                    // The pick is refused while the activity's list holds 11 or more entries. For
                    // example, 10 entries lets the pick through and 11 shows the limit toast.
                    if (((PluginMoreActivity) mContext).getStrList().size() >= 11) {
                        ToastUtils.show(mContext.getText(R.string.plugin_limit));
                    } else {
                        // callBack gets the same bean object that is flagged "empty" on the next
                        // line, so it sees the new flag if it reads it later. The full rebind
                        // redraws the nested grid with that flag.
                        callBack.getTCallBack(mData.get(position).getPluginList().get(Integer.parseInt(s)));
                        mData.get(position).getPluginList().get(Integer.parseInt(s)).setIconFlag("empty");
                        notifyDataSetChanged();
                    }
                }
            }
        });
        holder.mRecyclerView.setLayoutManager(manager);
        holder.mRecyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but attachToRoot false, as RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_center_item, parent, false);
        return new MyViewHolder(view);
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
