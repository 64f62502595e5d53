/*
 * Adapts Glide to PictureSelector's ImageEngine through one shared instance. Folder and grid
 * thumbnails load with centerCrop, and simple views use a plain load. For preview, the image is
 * decoded to a Bitmap and routed to either the normal ImageView or the subsampling long-image
 * view, depending on its proportions. Nothing is stored besides the single instance.
 */
package com.jalmetec.dongfeng.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载引擎（该版本的 PictureSelector 打开选择页前必须设置），用 Glide 加载
 */
public class GlideEngine implements ImageEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览：长图交给 longImageView，其余显示在 imageView
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap is needed because the width and height must be read before choosing a view, and
        // the long-image view takes an ImageSource built from a Bitmap.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // ImageViewTarget also calls setResource with null when a load starts or is
                // cleared, and returning here leaves both views as they are.
                if (resource == null) {
                    return;
                }
                boolean longImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // After each load exactly one of the two views is visible, the one that receives
                // the bitmap below.
                longImageView.setVisibility(longImg ? View.VISIBLE : View.GONE);
                imageView.setVisibility(longImg ? View.GONE : View.VISIBLE);
                if (longImg) {
                    longImageView.setImage(ImageSource.bitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
