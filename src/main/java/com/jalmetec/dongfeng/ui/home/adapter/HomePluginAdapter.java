/*
 * Shows the home screen's plugin icons in a RecyclerView, loading each icon and title from the
 * list given to setListBean. Tapping the last cell opens PluginMoreActivity whatever its data.
 * Tapping any other cell opens its web page in WebViewActivity. When the source type is 2, the
 * cached package and unzip paths are added to the request.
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

import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.WebViewActivity;
import com.jalmetec.dongfeng.ui.home.activity.PluginMoreActivity;
import com.jalmetec.dongfeng.ui.home.model.HomeUserPluginBean;
import com.jalmetec.dongfeng.util.GlideUtils;

import java.io.File;
import java.util.List;

public class HomePluginAdapter extends RecyclerView.Adapter<HomePluginAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference from setListBean. It stays null until then, and getItemCount reports 0 in
     * the meantime.
     */
    private List<HomeUserPluginBean.DataBean.PluginListBean> mListBean;

    public HomePluginAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are inflated against the parent so its layout params apply, but they are not
        // attached; RecyclerView attaches them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pugin, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Every cell, the last one included, gets the icon and title of its own entry.
        GlideUtils.getInstance().pluginImageHelper(mContext, mListBean.get(position).getWebImage(), holder.pluginImg);
        holder.pluginTv.setText(mListBean.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last position acts as the "more" entry. For example, with 8 entries, index 7
                // opens PluginMoreActivity and indexes 0 to 6 open web pages.
                if (position == mListBean.size() - 1) {
                    mContext.startActivity(new Intent(mContext, PluginMoreActivity.class));
                } else {
                    // 打开webView
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WEBTITLE", mListBean.get(position).getTitle());
                    intent.putExtra("WEBURL", mListBean.get(position).getWebUrl());
                    // The entry's source type is passed on unchanged as the web type.
                    intent.putExtra("WEBTYPE", mListBean.get(position).getSourceType());
                    // Type 2 opens a cached package. Paths join version and plugin id with "_":
                    // version 3 and id 12 give "/3_12/DongFeng.zip" and "/unzip3_12/" under
                    // CACHE_ROOT_DIR. The old-version unzip path is passed alongside.
                    if (2 == mListBean.get(position).getSourceType()) {
                        // h5 从缓存加载
                        String version = String.valueOf(mListBean.get(position).getSinglePluginVersion());
                        String pluginId = String.valueOf(mListBean.get(position).getPluginId());
                        String oldVersion = String.valueOf(mListBean.get(position).getOldVersion());
                        String savePath = MyApp.CACHE_ROOT_DIR + "/" + version + "_" + pluginId + File.separator + "DongFeng.zip";
                        String unzipPath = MyApp.CACHE_ROOT_DIR + "/unzip" + version + "_" + pluginId + File.separator;
                        String oldUnzipPath = MyApp.CACHE_ROOT_DIR + "/unzip" + oldVersion + "_" + pluginId + File.separator;
                        intent.putExtra("SAVEPATH", savePath);
                        intent.putExtra("UNZIPPATH", unzipPath);
                        intent.putExtra("OLDUNZIPPATH", oldUnzipPath);
                    }
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBean != null ? mListBean.size() : 0;
    }

    public void setListBean(List<HomeUserPluginBean.DataBean.PluginListBean> listBean) {
        // Only stores the list. No change is announced here, so rows already shown are not rebound
        // by this call.
        mListBean = listBean;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView pluginImg;
        public TextView pluginTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views come from item_pugin, the same layout the grid adapter inflates.
            pluginImg = itemView.findViewById(R.id.plugin_img);
            pluginTv = itemView.findViewById(R.id.plugin_tv);
        }
    }

}
