/*
 * Fills a grid-style AdapterView with plugin tiles, each showing an image loaded through
 * GlideUtils and a title. Tapping a tile opens WebViewActivity with the plugin's title, URL and
 * source type. Items of source type 2 also carry a zip path and two unzip folder paths under
 * MyApp.CACHE_ROOT_DIR, built from the version, plugin id and old version. The list is set by
 * reference through setListBean, and the count stays zero until then.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.WebViewActivity;
import com.jalmetec.dongfeng.ui.home.model.HomePluginBean;
import com.jalmetec.dongfeng.util.GlideUtils;

import java.io.File;
import java.util.List;

/**
 * 配置标准离线包的adapter
 */
public class MyGridViewAdapter extends BaseAdapter {

    private Context mContext;

    private List<HomePluginBean.DataBean.ProduceListBean.PluginListBean> mListBean;

    public MyGridViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mListBean != null ? mListBean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws if called before setListBean, because the list is null until then.
        return mListBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the slot, not the plugin, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. A new row is inflated and its
        // views are cached in a ViewHolder stored as the tag, which the else branch reads back so
        // reused rows skip findViewById.
        if (convertView == null) {
            // With a null parent, the item root's layout parameters are not applied when it is
            // inflated.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pugin, null);
            holder = new ViewHolder();

            holder.pluginImg = convertView.findViewById(R.id.plugin_img);
            holder.pluginTv = convertView.findViewById(R.id.plugin_tv);
            holder.layoutItem = convertView.findViewById(R.id.layout_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GlideUtils.getInstance().pluginImageHelper(mContext, mListBean.get(position).getWebImage(), holder.pluginImg);

        holder.pluginTv.setText(mListBean.get(position).getTitle());

        // The listener is replaced on every getView call, so a recycled row opens the item at the
        // position it now shows, not the one it showed before.
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title, URL and source type are sent for every source type; only type 2 adds the
                // path extras below.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("WEBTITLE", mListBean.get(position).getTitle());
                intent.putExtra("WEBURL", mListBean.get(position).getWebUrl());
                intent.putExtra("WEBTYPE", mListBean.get(position).getSourceType());
                // Source type 2 also passes local package paths. For example, version 3, pluginId
                // 12 and oldVersion 2 give CACHE_ROOT_DIR/3_12/DongFeng.zip,
                // CACHE_ROOT_DIR/unzip3_12/ and CACHE_ROOT_DIR/unzip2_12/.
                if (2 == mListBean.get(position).getSourceType()) {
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
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView pluginImg;
        public TextView pluginTv;
        public LinearLayout layoutItem;

    }

    public void setListBean(List<HomePluginBean.DataBean.ProduceListBean.PluginListBean> bean) {
        this.mListBean = bean;
    }

}
