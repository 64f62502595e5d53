/*
 * Lists pending approval items: each row shows the item's name, type, unit (or "无" when it has
 * none) and creation date as yyyy-MM-dd. setData and refresh report through NoDataCallBack whether
 * the list is empty after they run, so the host can show an empty state; add does not report.
 * Tapping a row opens WebViewActivity with the item's approval URL and identifiers, but only when
 * that URL is non-empty.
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

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.WebViewActivity;
import com.jalmetec.dongfeng.interfaces.NoDataCallBack;
import com.jalmetec.dongfeng.ui.home.model.UpcomingBean;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 待办列表适配器
 */
public class ProcessAdapter extends RecyclerView.Adapter<ProcessAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Empty until setData runs; add and refresh also work before it, after a failed first load.
     */
    private List<UpcomingBean.DataBean.ResultBean> mData = new ArrayList<>();
    /**
     * Both refresh and setData call this without a check, so it must be set before either runs.
     */
    private NoDataCallBack mNoDataCallBack;

    public ProcessAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends at the end and notifies just the inserted range. It does not call the no-data
     * callback, so the empty state only changes through refresh or setData.
     */
    public void add(List<UpcomingBean.DataBean.ResultBean> data) {
        int position = mData.size();
        mData.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh(List<UpcomingBean.DataBean.ResultBean> baseList) {
        mData.removeAll(mData);
        mData.addAll(baseList);
        notifyDataSetChanged();
        if (mData.size() == 0) {
            mNoDataCallBack.getNoDataCallBack(true);
        } else {
            mNoDataCallBack.getNoDataCallBack(false);
        }
    }

    /**
     * Keeps the caller's list itself, so later add and refresh calls change that list too. No
     * notify call is made here, so rows already on screen are not redrawn by this method.
     */
    public void setData(List<UpcomingBean.DataBean.ResultBean> data) {
        mData = data;
        if (mData.size() == 0) {
            mNoDataCallBack.getNoDataCallBack(true);
        } else {
            mNoDataCallBack.getNoDataCallBack(false);
        }
    }

    public void setNoDataCallBack(NoDataCallBack callBack) {
        mNoDataCallBack = callBack;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mTvPendName.setText(mData.get(position).getPendName());
        holder.mTvPendType.setText(mData.get(position).getPendTypeName());
        // The unit line is always the R.string.unit label followed by either the unit or "无", so
        // the row never shows a bare label.
        if (!StringUtils.isEmpty(mData.get(position).getUnit())) {
            holder.mTvUnit.setText(mContext.getString(R.string.unit) + mData.get(position).getUnit());
        } else {
            holder.mTvUnit.setText(mContext.getString(R.string.unit) + "无");
        }
        // Only the date part of the creation time is shown, formatted by TimeUtils with the
        // yyyy-MM-dd pattern.
        holder.mTvTime.setText(TimeUtils.getDate2String(mData.get(position).getCreateTime(), "yyyy-MM-dd"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without an approval URL are not clickable in effect. Otherwise
                // WebViewActivity receives the name as title, the URL, the pend number and WEBTYPE
                // 1.
                if (!StringUtils.isEmpty(mData.get(position).getAppApprove())) {
                    Intent intent1 = new Intent(mContext, WebViewActivity.class);
                    intent1.putExtra("WEBTITLE", mData.get(position).getPendName());
                    intent1.putExtra("WEBURL", mData.get(position).getAppApprove());
                    intent1.putExtra("PENDNUMBER", mData.get(position).getPendNumber());
                    intent1.putExtra("WEBTYPE", 1);
                    mContext.startActivity(intent1);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates one to-do row without attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.upcoming_item, parent, false);
        return new MyViewHolder(view);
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
}
