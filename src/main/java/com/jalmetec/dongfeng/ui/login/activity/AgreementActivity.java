/*
 * Shows a titled page whose HTML body arrives in the launching Intent. initView finds the WebView,
 * and initData reads the title and content extras, sets the title and loads the content. initData
 * needs initView to have run first, or mWebContent is still null.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.webkit.WebView;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.util.Utils;

/**
 * 协议
 */
public class AgreementActivity extends BaseActivity {

    private String mTitle;
    private String mContent;
    private WebView mWebContent;

    @Override
    public void initData() {
        mTitle = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra("content");
        initTitle(mTitle,true);
        // A null base URL with utf-8 encoding renders the string returned by Utils.getHtmlData
        // directly, rather than fetching a page.
        mWebContent.loadDataWithBaseURL(null, Utils.getHtmlData(mContent), "text/html", "utf-8", null);

    }

    @Override
    public void initView() {
        mWebContent = findViewById(R.id.web_view);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_agreement;
    }
}
