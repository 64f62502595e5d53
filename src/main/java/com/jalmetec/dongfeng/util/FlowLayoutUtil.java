/*
 * Fills a flow layout with one tappable tag per search term. Any old children are removed first.
 * Each string then becomes a single-line TextView on a shaped background, and a tap passes that
 * view's text to the caller's listener. The shared instance comes from the lazily built singleton.
 */
package com.jalmetec.dongfeng.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.view.FlowLayout;

import java.util.List;

/**
 * 热门搜索工具
 */
public class FlowLayoutUtil {
    /**
     * The instance is created on the first getInstance call and then lives for the process.
     */
    private static FlowLayoutUtil mFlowLayoutUtil;

    /**
     * 单例模式，一个应用只存在一个实例，节省资源
     *
     * @return FlowLayoutUtil对象
     */
    public static FlowLayoutUtil getInstance() {
        if (mFlowLayoutUtil == null) {
            //这边为什么要写成同步模式？
            //有可能2个线程会同时判断if语句
            //因此需要同步，同一时间只有1个线程能够判断
            synchronized (FlowLayoutUtil.class) {
                if (mFlowLayoutUtil == null) {
                    mFlowLayoutUtil = new FlowLayoutUtil();
                }

            }
        }
        return mFlowLayoutUtil;
    }

    /**
     * 热门搜索
     *
     * @param textView        textView
     * @param onItemClickListener onItemClickListener
     */
    private void initEvents(@NonNull final TextView textView, final OnItemClickListener onItemClickListener) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the tag is clicked, so the listener receives the string
                // set on this view in setFlowLayoutText.
                onItemClickListener.onItemClick(textView.getText().toString());
            }
        });
    }

    /**
     * 热门搜索
     *
     * @param flowLayout  flowLayout
     * @param data 数据
     * @param context 上下文
     */
    public void setFlowLayoutText(FlowLayout flowLayout, List<String> data, Context context, OnItemClickListener onItemClickListener) {
        // One params object, with 10 px margins on each side, is shared by every tag view added
        // below.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(10, 10, 10, 10);
        // Removing the old tags first replaces the previous set instead of appending to it.
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        // An empty list adds no tags, so after the clear above the layout stays empty.
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(context);
            textView.setPadding(28, 10, 28,10);
            //设置布局中文字的信息
            //如果设置别的参数，例如字体大小，同样的，再添加一行代码即设置层叠起来
            textView.setText(data.get(i));//设置文本
            // The tag is at most 6 ems wide on one line, and a longer term is cut at the end with
            // an ellipsis.
            textView.setMaxEms(6);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackgroundResource(R.drawable.shape_upcoming);
            textView.setLayoutParams(marginLayoutParams);
            initEvents(textView, onItemClickListener);
            // The margins are passed again here so the layout receives them with the child.
            flowLayout.addView(textView, marginLayoutParams);
        }
    }


    /**
     * The caller implements this to get the text of the tag that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(String name);
    }
}
