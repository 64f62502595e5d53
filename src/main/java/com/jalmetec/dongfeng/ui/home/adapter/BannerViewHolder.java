/*
 * Binds one banner entry for the carousel library. createView inflates the item and keeps its
 * image view, and onBind loads the entry's image into that view and sets its tap action. Tapping a
 * "link" entry with content opens that content as a page in WebViewActivity. Tapping a "text"
 * entry with content opens NewsDetailActivity for the banner's id. Any other entry does nothing
 * when tapped.
 */
package com.jalmetec.dongfeng.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.WebViewActivity;
import com.jalmetec.dongfeng.ui.home.activity.NewsDetailActivity;
import com.jalmetec.dongfeng.ui.home.model.BannerBean;
import com.jalmetec.dongfeng.util.GlideUtils;
import com.jalmetec.dongfeng.util.StringUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * banner图片加载
 */
public class BannerViewHolder implements MZViewHolder<BannerBean.DataBean.BannerListBean> {

    /**
     * Context from the constructor. onBind uses it for image loading and for starting activities,
     * instead of the context the library passes in.
     */
    private Context mContext;
    private ImageView mImageView;

    public BannerViewHolder(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context) {
        // The item is inflated without a parent, so layout params on the item's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        // Kept in the holder so that onBind, which runs after createView, can reach the view.
        mImageView = view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, BannerBean.DataBean.BannerListBean bean) {
        // 图片
        GlideUtils.getInstance().bannerImageHelper(mContext, bean.getImageUrl(), mImageView);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("link".equals(bean.getContentType()) && !StringUtils.isEmpty(bean.getContent())) {
                    // 打开webView
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WEBTYPE", 1);
                    intent.putExtra("WEBURL", bean.getContent());
                    intent.putExtra("WEBTITLE", bean.getTitle());
                    mContext.startActivity(intent);
                } else if ("text".equals(bean.getContentType()) && !StringUtils.isEmpty(bean.getContent())) {
                    // 打开本地新闻详情
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("newsId", String.valueOf(bean.getBannerId()));
                    intent.putExtra("type", "banner");
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
