/*
 * Shows the title, time and content of one message. It reads the message id from the launching
 * intent's "messageId" extra and posts it to the message-details endpoint. On success it fills the
 * three bound text views. A loading indicator is shown before the request and dismissed in both
 * callbacks.
 */
package com.jalmetec.dongfeng.ui.message.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.message.model.MessageDetailsBean;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_message_details_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_message_details_time)
    public TextView mTvTime;
    @BindView(R.id.tv_message_details_content)
    public TextView mTvContent;

    private String mMessageId;

    @Override
    public int setLayout() {
        return R.layout.activity_message_details;
    }

    @Override
    public void initView() {
        initTitle(getResources().getString(R.string.message_detail), true);
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, and that null is put into the
        // request map unchanged.
        mMessageId = getIntent().getStringExtra("messageId");
        getMessageDetailsData();
    }

    private void getMessageDetailsData() {
        // Both onSuccess and onError dismiss this, so neither outcome leaves the indicator on
        // screen.
        showClipLoading();
        Map map = new HashMap();
        map.put("messageId", mMessageId);
        NetTool.getInstance().startPostRequest(this, DFConfig.getMessageDetails, map, MessageDetailsBean.class,
                new NetCallBack<MessageDetailsBean>() {
                    @Override
                    public void onSuccess(MessageDetailsBean bean) {
                        dismissClipLoading();
                        // A response without data leaves the views as laid out, and only the
                        // loading indicator is cleared.
                        if (bean.getData() != null) {
                            mTvTitle.setText(bean.getData().getTitle());
                            mTvTime.setText(bean.getData().getTime());
                            mTvContent.setText(bean.getData().getContent());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        dismissClipLoading();
                        // Failures are only shown as a toast, and the screen stays open with empty
                        // fields.
                        ToastUtils.show(errorMsg);
                    }
                });
    }
}
