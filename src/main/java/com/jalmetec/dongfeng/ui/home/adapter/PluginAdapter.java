/*
 * Shows one group's plugin tiles, each with an image and a title. In edit mode, tiles whose icon
 * flag is not "empty" also show an add button. Outside edit mode, tapping a tile opens
 * WebViewActivity with the plugin's title, URL and source type, plus local package paths for
 * source type 2. Tapping the add button sends the position as a string to the callback, subject to
 * a 500 ms debounce. The list is set by reference via setListBean, and setInEditMode rebinds every
 * tile so the buttons update.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.WebViewActivity;
import com.jalmetec.dongfeng.interfaces.StringCallBack;
import com.jalmetec.dongfeng.ui.home.model.HomePluginBean;
import com.jalmetec.dongfeng.util.GlideUtils;

import java.io.File;
import java.util.List;

/**
 * 配置应用中心的adapter
 */
public class PluginAdapter extends RecyclerView.Adapter<PluginAdapter.MyViewHolder> {

    private Context mContext;

    private boolean inEditMode = false;   //是否进入编辑模式

    /**
     * Null until setListBean is called; getItemCount reports zero meanwhile.
     */
    private List<HomePluginBean.DataBean.ProduceListBean.PluginListBean> mListBean;

    public PluginAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mListBean != null ? mListBean.size() : 0;
    }

    private StringCallBack callBack;
    /**
     * Time of the last add-button click, shared by all tiles. It starts at construction, so a
     * click within 500 ms of creating the adapter is also dropped.
     */
    private long time = System.currentTimeMillis();

    public void setCallBack(StringCallBack callBack){
        this.callBack = callBack;
    }

    public void setInEditMode(boolean inEditMode){
        this.inEditMode = inEditMode;
        notifyDataSetChanged();
    }

    public void setListBean(List<HomePluginBean.DataBean.ProduceListBean.PluginListBean> bean){
        this.mListBean = bean;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pugin_add,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        GlideUtils.getInstance().pluginImageHelper(mContext, mListBean.get(position).getWebImage(), holder.pluginImg);

        holder.pluginTv.setText(mListBean.get(position).getTitle());

        // The add button shows only when edit mode is on and the icon flag is anything other than
        // "empty"; outside edit mode it is always hidden. In edit mode getIconFlag must return
        // non-null, since equals is called on it.
        if (inEditMode) {
            if (mListBean.get(position).getIconFlag().equals("empty")) {
                holder.layoutAdd.setVisibility(View.GONE);
            } else {
                holder.layoutAdd.setVisibility(View.VISIBLE);
            }
        } else {
            holder.layoutAdd.setVisibility(View.GONE);
        }

        holder.layoutAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 两次点击按钮之间的点击间隔不能少于500毫秒
                if (System.currentTimeMillis() - time < 500){
                    // A dropped click still resets the timer. For example, with a click passing at
                    // 1000 ms, later clicks at 1300 and 1700 are both dropped, and the next to
                    // pass is one at 2200 or later.
                    time = System.currentTimeMillis();
                    return;
                }
                time = System.currentTimeMillis();
                // Sends the position as its decimal string, for example "3", using the position
                // captured when this tile was bound.
                callBack.getDataCallBack("" + position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** 如果处于编辑状态，则点击事件失效 */
                if (inEditMode){
                    return;
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("WEBTITLE",mListBean.get(position).getTitle());
                intent.putExtra("WEBURL",mListBean.get(position).getWebUrl());
                // The source type is put as its numeric value, the same value the type-2 check
                // below compares.
                intent.putExtra("WEBTYPE",mListBean.get(position).getSourceType());
                // Same path scheme as MyGridViewAdapter: the version and pluginId are joined
                // with "_" to form the folder names.
                if(2 == mListBean.get(position).getSourceType()){
                    String version = String.valueOf(mListBean.get(position).getSinglePluginVersion());
                    String pluginId = String.valueOf(mListBean.get(position).getPluginId());
                    String oldVersion = String.valueOf(mListBean.get(position).getOldVersion());
                    String savePath = MyApp.CACHE_ROOT_DIR + "/"+version+"_"+pluginId+ File.separator+"DongFeng.zip";
                    String unzipPath = MyApp.CACHE_ROOT_DIR + "/unzip"+version+"_"+pluginId+ File.separator;
                    String oldUnzipPath = MyApp.CACHE_ROOT_DIR + "/unzip"+oldVersion+"_"+pluginId+ File.separator;
                    intent.putExtra("SAVEPATH",savePath);
                    intent.putExtra("UNZIPPATH",unzipPath);
                    intent.putExtra("OLDUNZIPPATH",oldUnzipPath);
                }
                mContext.startActivity(intent);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView pluginImg;
        public TextView pluginTv;
        public RelativeLayout layoutAdd;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            pluginImg = itemView.findViewById(R.id.plugin_img);
            pluginTv = itemView.findViewById(R.id.plugin_tv);
            layoutAdd = itemView.findViewById(R.id.layout_add);
        }
    }
}
