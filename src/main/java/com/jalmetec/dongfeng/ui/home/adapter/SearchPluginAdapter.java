/*
 * Shows plugin search results as rows with an image loaded through GlideUtils, a name and a
 * divider, and opens WebViewActivity with the row's title, URL and source type when a row is
 * tapped. The list comes in through setListBeans and is read again on every bind and every click.
 * For a source type of 2, the click also passes a zip save path, an unzip folder and the previous
 * version's unzip folder under MyApp.CACHE_ROOT_DIR, all built from the plugin's version and id.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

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
import com.jalmetec.dongfeng.ui.home.model.SearchBean;
import com.jalmetec.dongfeng.util.GlideUtils;

import java.io.File;
import java.util.List;

public class SearchPluginAdapter extends RecyclerView.Adapter<SearchPluginAdapter.MyViewHolder> {
    private List<SearchBean.DataBean.SearchListBean.PluginListBean> mListBeans;
    private Context mContext;

    public SearchPluginAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setListBeans is
        // called.
        if (mListBeans != null)
            return mListBeans.size();
        return 0;
    }

    /**
     * Stores the reference as given without notifying anything, so the RecyclerView shows the new
     * list only after the adapter is notified of the change.
     */
    public void setListBeans(List<SearchBean.DataBean.SearchListBean.PluginListBean> listBeans) {
        mListBeans = listBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while leaving it to the RecyclerView to attach the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_plugin_plugin, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        GlideUtils.getInstance().pluginImageHelper(mContext, mListBeans.get(position).getImageUrl(), holder.mImg_plugin);
        holder.mTv_PluginName.setText(mListBeans.get(position).getPluginName());
        // The divider is hidden only under the last item; recycled holders must show it again
        if (position == mListBeans.size() - 1) holder.mPlugin_view.setVisibility(View.GONE);
        else holder.mPlugin_view.setVisibility(View.VISIBLE);
        // The listener keeps the position it was bound with; each rebind of the holder replaces it
        // with a new one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("WEBTITLE", mListBeans.get(position).getPluginName());
                intent.putExtra("WEBURL", mListBeans.get(position).getWebUrl());
                intent.putExtra("WEBTYPE", mListBeans.get(position).getSourceType());
                // Only source type 2 gets local cache paths; any other type opens with just title,
                // URL and type.
                if (2 == mListBeans.get(position).getSourceType()) {
                    String version = String.valueOf(mListBeans.get(position).getSinglePluginVersion());
                    String id = String.valueOf(mListBeans.get(position).getPluginId());
                    String oldVersion = String.valueOf(mListBeans.get(position).getOldVersion());
                    // Version and id are joined with "_", so version 31 and id 7 never share a
                    // folder with version 3 and id 17. For example, version 3 and id 17 give
                    // CACHE_ROOT_DIR + "/3_17/DongFeng.zip" and an unzip folder of "/unzip3_17/".
                    String savePath = MyApp.CACHE_ROOT_DIR + "/" + version + "_" + id + File.separator + "DongFeng.zip";
                    String unZipPath = MyApp.CACHE_ROOT_DIR + "/unzip" + version + "_" + id + File.separator;
                    // The old folder uses the same id with the old version, so old version 2 and
                    // id 17 give "/unzip2_17/".
                    String oldUnzipPath = MyApp.CACHE_ROOT_DIR + "/unzip" + oldVersion + "_" + id + File.separator;
                    intent.putExtra("SAVEPATH", savePath);
                    intent.putExtra("UNZIPPATH", unZipPath);
                    intent.putExtra("OLDUNZIPPATH", oldUnzipPath);
                }
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the three row views once per inflated row, so binding only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg_plugin;
        private TextView mTv_PluginName;
        private View mPlugin_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mImg_plugin = itemView.findViewById(R.id.image_plugin);
            mTv_PluginName = itemView.findViewById(R.id.tv_plugin_name);
            mPlugin_view = itemView.findViewById(R.id.plugin_view);
        }
    }
}
