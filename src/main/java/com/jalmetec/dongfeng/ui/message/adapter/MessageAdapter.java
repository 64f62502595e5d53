/*
 * Displays messages in a RecyclerView, where each row shows a read or unread icon, a title, a
 * formatted time and the content. It reports taps and empty-list state through two callbacks.
 * setData installs the list by reference, refresh replaces its contents in place, and add appends
 * a page, so refresh and add need setData to have run first with a mutable list. setData and
 * refresh tell the NoDataCallBack whether the list is empty, so that callback must be set
 * beforehand.
 */
package com.jalmetec.dongfeng.ui.message.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.interfaces.MessageCallBack;
import com.jalmetec.dongfeng.interfaces.NoDataCallBack;
import com.jalmetec.dongfeng.ui.message.model.MessageBean;
import com.jalmetec.dongfeng.util.TimeUtils;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    private List<MessageBean.DataBean.MessageListBean> mData;
    private Context mContext;
    private MessageCallBack mCallBack;
    private NoDataCallBack mNoDataCallBack;

    public MessageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends at the current end and notifies only the inserted range. For example, with 10 items
     * loaded and 10 new ones, positions 10 to 19 are announced. Needs mData to be set already.
     */
    public void add(List<MessageBean.DataBean.MessageListBean> list) {
        int position = mData.size();
        mData.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, so the view can query the count before the first
        // load.
        return mData != null ? mData.size() : 0;
    }

    public void refresh(List<MessageBean.DataBean.MessageListBean> list) {
        // Empties the existing list object in place rather than swapping in the new list, then
        // copies the new items into it.
        mData.removeAll(mData);
        mData.addAll(list);
        notifyDataSetChanged();
        // Lets the host switch between the list and the empty-state layout after every full
        // replacement.
        if (mData.size() == 0) {
            mNoDataCallBack.getNoDataCallBack(true);
        } else {
            mNoDataCallBack.getNoDataCallBack(false);
        }
    }

    /**
     * Marks each loaded item read only in memory and redraws all rows. No server call is made
     * here.
     */
    public void setAllRead() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setIsRead(true);
        }
        notifyDataSetChanged();
    }

    public void setCallBack(MessageCallBack callBack) {
        mCallBack = callBack;
    }

    public void setData(List<MessageBean.DataBean.MessageListBean> list) {
        // Keeps the caller's list object itself, so later refresh and add calls modify that same
        // object.
        mData = list;
        if (mData.size() == 0) {
            mNoDataCallBack.getNoDataCallBack(true);
        } else {
            mNoDataCallBack.getNoDataCallBack(false);
        }
    }

    public void setNoDataCallBack(NoDataCallBack callBack) {
        mNoDataCallBack = callBack;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The icon follows each item's isRead flag, so a rebound row shows the current state.
        if (mData.get(position).isIsRead()) {
            holder.mImageView.setImageResource(R.drawable.message_read);
        } else {
            holder.mImageView.setImageResource(R.drawable.message_unread);
        }
        holder.mTv_title.setText(mData.get(position).getTitle());
        // The raw time value passes through TimeUtils.getStrTime before display.
        holder.mTv_time.setText(TimeUtils.getStrTime(mData.get(position).getTime()));
        holder.mTv_content.setText(mData.get(position).getContent());
        // Each bind installs a fresh listener on the row, replacing the previous one, so a tap
        // uses the position the holder was last bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.getMessageCallBack(mData.get(position).getMessageId());
                // Updates the icon and the item directly instead of notifying the adapter, so the
                // row changes without a rebind.
                holder.mImageView.setImageResource(R.drawable.message_read);
                mData.get(position).setIsRead(true);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.message_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Caches the four row views, which are looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTv_title;
        private TextView mTv_time;
        private TextView mTv_content;
        private ImageView mImageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_title = itemView.findViewById(R.id.tv_message_title);
            mTv_time = itemView.findViewById(R.id.tv_message_time);
            mTv_content = itemView.findViewById(R.id.tv_message_content);
            mImageView = itemView.findViewById(R.id.image_message);
        }
    }
}
