/*
 * Backs a draggable grid of the user's plugins and keeps its own copy of the list. In edit mode
 * each cell shows a remove control, which deletes the item and reports its index through the
 * StringCallBack. Dragging a cell calls onItemMoved, which reorders the list and passes it to the
 * TCallBack. Tapping a cell opens its web page in WebViewActivity unless the host
 * PluginMoreActivity is in edit mode. The context must therefore be that activity, and both
 * callbacks must be set before the user can remove or move items.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.WebViewActivity;
import com.jalmetec.dongfeng.interfaces.StringCallBack;
import com.jalmetec.dongfeng.interfaces.TCallBack;
import com.jalmetec.dongfeng.ui.home.activity.PluginMoreActivity;
import com.jalmetec.dongfeng.ui.home.model.HomeUserPluginBean;
import com.jalmetec.dongfeng.util.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * gridView适配器
 */
public class GridViewAdapter extends BaseAdapter implements OnItemMovedListener {

    /**
     * The adapter's own list. The constructor and setData copy entries into it, so later changes
     * to the caller's list do not reach the grid.
     */
    private List<HomeUserPluginBean.DataBean.PluginListBean> mDatas = new ArrayList<>();
    private Context context;
    private StringCallBack callBack;

    private TCallBack<List<HomeUserPluginBean.DataBean.PluginListBean>> tCallBack;

    /**
     * Toggled by setInEditMode. getView reads it to show or hide each cell's remove control.
     */
    private boolean inEditMode = false;

    public GridViewAdapter(Context context, List<HomeUserPluginBean.DataBean.PluginListBean> datas) {
        this.context = context;
        mDatas.addAll(datas);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public HomeUserPluginBean.DataBean.PluginListBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private GridView mGridView;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The first parent seen is kept as the grid.
        if (mGridView == null) {
            mGridView = (GridView) parent;
        }
        ViewHolder viewHolder = new ViewHolder();
        // A new cell is inflated, its views are looked up once, and the holder is stored as the
        // tag. A recycled cell reuses the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pugin, parent, false);
            viewHolder.pluginImg = convertView.findViewById(R.id.plugin_img);
            viewHolder.pluginTv = convertView.findViewById(R.id.plugin_tv);

            viewHolder.layoutAdd = convertView.findViewById(R.id.layout_add);
            viewHolder.layoutItem = convertView.findViewById(R.id.layout_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (inEditMode) {
            viewHolder.layoutAdd.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutAdd.setVisibility(View.GONE);
        }

        GlideUtils.getInstance().pluginImageHelper(context, mDatas.get(position).getWebImage(), viewHolder.pluginImg);
        viewHolder.pluginTv.setText(mDatas.get(position).getTitle());
        viewHolder.layoutAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (System.currentTimeMillis() - time < 500) {
                    time = System.currentTimeMillis();
                    return;
                }
                time = System.currentTimeMillis();
                // position is the index captured when this cell was bound. The item at that index
                // is removed and the same index is reported; for example, removing the third cell
                // sends "2".
                mDatas.remove(position);
                notifyDataSetChanged();
                callBack.getDataCallBack("" + position);
            }
        });

        viewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, taps on a cell do nothing. The flag is read from the host
                // activity, not from inEditMode.
                if (((PluginMoreActivity) context).isEdit) {
                    return;
                }
                // 跳转详情
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("WEBTITLE", mDatas.get(position).getTitle());
                intent.putExtra("WEBURL", mDatas.get(position).getWebUrl());
                intent.putExtra("WEBTYPE", mDatas.get(position).getSourceType());
                // Source type 2 is loaded from a cached package. Version and plugin id are joined
                // with "_": version 3 and id 12 give CACHE_ROOT_DIR + "/3_12/DongFeng.zip" and
                // "/unzip3_12/".
                if (2 == mDatas.get(position).getSourceType()) {
                    // h5 从缓存加载
                    String version = String.valueOf(mDatas.get(position).getSinglePluginVersion());
                    String pluginId = String.valueOf(mDatas.get(position).getPluginId());
                    String oldVersion = String.valueOf(mDatas.get(position).getOldVersion());
                    String savePath = MyApp.CACHE_ROOT_DIR + "/" + version + "_" + pluginId + File.separator + "DongFeng.zip";
                    String unzipPath = MyApp.CACHE_ROOT_DIR + "/unzip" + version + "_" + pluginId + File.separator;
                    // Built the same way from the old version; for example, old version 2 and id
                    // 12 give "/unzip2_12/".
                    String oldUnzipPath = MyApp.CACHE_ROOT_DIR + "/unzip" + oldVersion + "_" + pluginId + File.separator;
                    intent.putExtra("SAVEPATH", savePath);
                    intent.putExtra("UNZIPPATH", unzipPath);
                    intent.putExtra("OLDUNZIPPATH", oldUnzipPath);
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public void onItemMoved(int startPosition, int endPosition) {
        // Removing the item first shifts later items down, so endPosition indexes the shortened
        // list. For example, moving from 0 to 2 in [A,B,C] gives [B,C,A].
        HomeUserPluginBean.DataBean.PluginListBean item = mDatas.remove(startPosition);//得到当前移动的ITEM
        mDatas.add(endPosition, item);//添加到移动到的位置
        tCallBack.getTCallBack(mDatas);
    }

    public class ViewHolder {
        public ImageView pluginImg;
        public TextView pluginTv;

        public RelativeLayout layoutAdd;
        public LinearLayout layoutItem;
    }

    public void setCallBack(StringCallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(List<HomeUserPluginBean.DataBean.PluginListBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setInEditMode(boolean mode) {
        inEditMode = mode;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean isFixed(int position) {
        // No cell is pinned, so every position can be dragged.
        return false;
    }

    /**
     * 移动数据
     */
    public void settCallBack(TCallBack<List<HomeUserPluginBean.DataBean.PluginListBean>> callBack) {
        tCallBack = callBack;
    }

    // 防止快速点击
    private long time = System.currentTimeMillis();
}
