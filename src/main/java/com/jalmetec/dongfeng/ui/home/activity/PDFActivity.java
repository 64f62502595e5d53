package com.jalmetec.dongfeng.ui.home.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.util.WebInitUtils;

/**
 * Shows an attachment through the bundled pdf.html page, which receives the file address as its
 * query string.
 */
public class PDFActivity extends BaseActivity {
    @BindView(R.id.pdf_web)
    public WebView pdfWeb;
    private String mPDFUrl;

    private void initWeb() {
        pdfWeb.setWebViewClient(new WebViewClient() {
            /**
             * Notify the host application that a page has finished loading. This method is called only
             * for main frame. When onPageFinished() is called, the rendering picture may not be updated
             * yet.
             *
             * @param view the WebView that is initiating the callback.
             * @param url  the url of the page.
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading spinner is hidden here and shown again on every onPageStarted, so
                // each main-frame load pairs one show with one hide.
                hidePageLoading(PDFActivity.this);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                PDFActivity.this.showPageLoading(PDFActivity.this);
            }
        });
        // mPDFUrl is appended as is. A missing "PDFURL" extra becomes the text "null" in the
        // query.
        pdfWeb.loadUrl("file:android_asset/pdf.html?" + mPDFUrl);
    }



    public static void showPageLoading(PDFActivity pdfActivity) {
        pdfActivity.showClipLoading();
    }


    public static void hidePageLoading(PDFActivity pdfActivity) {
        pdfActivity.dismissClipLoading();
    }


    @Override
    public void initData() {
        // mPDFUrl must be read before initWeb(), which builds the URL from it. The WebView
        // settings are also applied before the client is set and the page is loaded.
        mPDFUrl = getIntent().getStringExtra("PDFURL");
        WebInitUtils.getInstance().initWebView(pdfWeb);
        initWeb();
    }

    @Override
    public void initView() {
        initTitle("附件详情", true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_pdf;
    }
}
