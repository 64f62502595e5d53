/*
 * Shows NavigationBean result items in a RecyclerView, each row with a title, content text, two
 * images loaded by Glide and an arrow that expands or collapses the content. The list is handed in
 * through setList and read again on every bind; getItemCount reports 0 while it is null.
 * onCreateViewHolder inflates navigation_item, and MyViewHolder looks up its views once.
 * onBindViewHolder fills them from the item at the position and gives the row a click listener
 * that flips the item's show flag and updates the arrow and the content visibility at once.
 */
package com.jalmetec.dongfeng.ui.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.ui.navigation.model.NavigationBean;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.MyViewHolder> {

    private List<NavigationBean.DataBean.ResultBean> mList;
    private Context mContext;

    public NavigationAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        if (null != mList) {
            return mList.size();
        }
        return 0;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the list should be in
     * place before the adapter is attached, or the caller has to notify after a change.
     */
    public void setList(List<NavigationBean.DataBean.ResultBean> list) {
        mList = list;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textTitle.setText(mList.get(position).getTitle());
        holder.textContent.setText(mList.get(position).getContent());
        // Glide ties each load to mContext and replaces an earlier request on the same ImageView,
        // so a recycled row does not keep showing the previous item's picture.
        Glide.with(mContext).load(mList.get(position).getImageUrlOne()).into(holder.imageTitle);
        Glide.with(mContext).load(mList.get(position).getImageUrlTwo()).into(holder.imageIcon);
        // The expanded state lives on the item, not the holder, so the arrow and the text stay right
        // after the row is recycled.
        if (mList.get(position).isShow()) {
            holder.imageRow.setImageDrawable(mContext.getDrawable(R.drawable.row_down));
            holder.textContent.setVisibility(View.VISIBLE);
        } else {
            holder.imageRow.setImageDrawable(mContext.getDrawable(R.drawable.row_up));
            holder.textContent.setVisibility(View.GONE);
        }
        // Rows alternate backgrounds: position 0 gets pink, 1 blue, 2 pink, and so on.
        if (isOdd(position)) {
            holder.layoutNavigationBgc.setBackground(mContext.getDrawable(R.drawable.shape_navigation_blue));
        } else {
            holder.layoutNavigationBgc.setBackground(mContext.getDrawable(R.drawable.shape_navigation_pink));
        }

        // The listener keeps the position it was bound with and updates this holder's views
        // directly instead of notifying the adapter, so only this row changes.
        holder.layoutRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mList.get(position).isShow()) {
                    mList.get(position).setShow(false);
                    holder.imageRow.setImageDrawable(mContext.getDrawable(R.drawable.row_up));
                    holder.textContent.setVisibility(View.GONE);
                } else {
                    mList.get(position).setShow(true);
                    holder.imageRow.setImageDrawable(mContext.getDrawable(R.drawable.row_down));
                    holder.textContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * True for 1, 3, 5 and so on; adapter positions are never negative, so the remainder is always
     * 0 or 1.
     */
    private boolean isOdd(int position) {
        return position % 2 == 1;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.navigation_item, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutNavigationBgc;
        public TextView textContent;
        public TextView textTitle;
        public ImageView imageTitle;
        public ImageView imageIcon;
        public ImageView imageRow;
        public RelativeLayout layoutRow;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutNavigationBgc = itemView.findViewById(R.id.layout_navigation_bgc);
            textContent = itemView.findViewById(R.id.text_content);
            textTitle = itemView.findViewById(R.id.text_title);
            imageTitle = itemView.findViewById(R.id.image_title);
            imageIcon = itemView.findViewById(R.id.image_icon);
            imageRow = itemView.findViewById(R.id.image_row);
            layoutRow = itemView.findViewById(R.id.layout_row);
        }
    }
}
