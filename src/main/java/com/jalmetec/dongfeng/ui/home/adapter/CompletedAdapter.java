/*
 * Shows finished items as cards with name, type, unit and creation date. Tapping an item opens its
 * appView page in WebViewActivity, or shows a toast when the item has none. setData and refresh
 * replace the list and tell the NoDataCallBack whether it is empty, so setNoDataCallBack must be
 * called before either of them. add appends a further page of results and announces only the
 * inserted range.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.WebViewActivity;
import com.jalmetec.dongfeng.interfaces.NoDataCallBack;
import com.jalmetec.dongfeng.ui.home.model.UpcomingBean;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CompletedAdapter extends RecyclerView.Adapter<CompletedAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Starts as an empty list, but setData replaces it with the caller's list. After that, add and
     * refresh change the caller's list in place.
     */
    private List<UpcomingBean.DataBean.ResultBean> mData = new ArrayList<>();
    private NoDataCallBack mNoDataCallBack;

    public CompletedAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.upcoming_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.mTvPendName.setText(mData.get(position).getPendName());
        holder.mTvPendType.setText(mData.get(position).getPendTypeName());
        if (!StringUtils.isEmpty(mData.get(position).getUnit())) {
            // A non-empty unit is shown after the unit label and a space. An empty unit shows the
            // label followed directly by "无", with no space.
            holder.mTvUnit.setText(mContext.getString(R.string.unit) + " " + mData.get(position).getUnit());
        } else {
            holder.mTvUnit.setText(mContext.getString(R.string.unit) + "无");
        }
        // createTime is shown as a date only, without the time of day.
        holder.mTvTime.setText(TimeUtils.getDate2String(mData.get(position).getCreateTime(), "yyyy-MM-dd"));

        // 跳转详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without an appView URL cannot be opened, so the user gets a toast instead.
                if (!StringUtils.isEmpty(mData.get(position).getAppView())) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WEBTITLE", mData.get(position).getPendName());
                    intent.putExtra("WEBURL", mData.get(position).getAppView());
                    intent.putExtra("WEBTYPE", 1);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.show("当前业务不支持查看详情");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void setData(List<UpcomingBean.DataBean.ResultBean> data) {
        // Keeps the caller's list object, not a copy, and then signals the empty state. A null
        // list throws at the size check.
        mData = data;
        if (mData.size() == 0) {
            // 空数据占位
            mNoDataCallBack.getNoDataCallBack(true);
        } else {
            mNoDataCallBack.getNoDataCallBack(false);
        }
    }

    /**
     * 加载更多数据
     */
    public void add(List<UpcomingBean.DataBean.ResultBean> data) {
        // New items go after the existing ones, starting at the old size.
        int startIndex = mData.size();
        mData.addAll(startIndex, data);
        // Only the appended range is announced, so rows already shown are not rebound.
        notifyItemRangeInserted(startIndex, data.size());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvPendName;
        private TextView mTvPendType;
        private TextView mTvUnit;
        private TextView mTvTime;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvPendName = itemView.findViewById(R.id.tv_pendName);
            mTvPendType = itemView.findViewById(R.id.tv_pendType);
            mTvUnit = itemView.findViewById(R.id.tv_unit);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * 下拉刷新
     */
    public void refresh(List<UpcomingBean.DataBean.ResultBean> data) {
        // Calling removeAll with the list itself empties it in place. The same list object is kept
        // and then filled with the new page.
        mData.removeAll(mData);
        mData.addAll(data);
        // The whole list changed, so every row is rebound before the placeholder state is updated.
        notifyDataSetChanged();
        if (mData.size() == 0) {
            // 空数据占位
            mNoDataCallBack.getNoDataCallBack(true);
        } else {
            mNoDataCallBack.getNoDataCallBack(false);
        }
    }

    public void setNoDataCallBack(NoDataCallBack callBack) {
        mNoDataCallBack = callBack;
    }

}
