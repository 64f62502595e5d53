/*
 * Shows pending items on the home screen with only their name and reserved text, using the list
 * given to setData. Tapping an item that has an appApprove URL opens that approval page in
 * WebViewActivity and passes its pending number. Items without an appApprove URL do nothing when
 * tapped.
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
import com.jalmetec.dongfeng.ui.home.model.UpcomingBean;
import com.jalmetec.dongfeng.util.StringUtils;

import java.util.List;

public class HomeProcessAdapter extends RecyclerView.Adapter<HomeProcessAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Set by reference in setData and null until then, when getItemCount reports 0. setData does
     * not announce the change.
     */
    private List<UpcomingBean.DataBean.ResultBean> mData;

    public HomeProcessAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_upcoming_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mTvPendName.setText(mData.get(position).getPendName());

        // The time view shows the reserved field as given, not a formatted creation time.
        holder.mTvTime.setText(mData.get(position).getReserved());

        // 跳转详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(mData.get(position).getAppApprove())) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WEBTITLE", mData.get(position).getPendName());
                    intent.putExtra("WEBURL", mData.get(position).getAppApprove());
                    // Unlike the completed list, this request also carries the pending number as
                    // PENDNUMBER.
                    intent.putExtra("PENDNUMBER", mData.get(position).getPendNumber());
                    intent.putExtra("WEBTYPE", 1);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void setData(List<UpcomingBean.DataBean.ResultBean> data) {
        mData = data;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvPendName;
        private TextView mTvPendType;
        private TextView mTvUnit;
        private TextView mTvTime;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the name and time views are looked up from home_upcoming_item. The type and
            // unit fields stay null.
            mTvPendName = itemView.findViewById(R.id.tv_pendName);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }


}
