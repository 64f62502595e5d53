/*
 * Shows one article: title, page views, time and author as text, and its HTML body in a WebView.
 * The newsId extra is appended to one of two endpoints chosen by the type extra: news detail when
 * it is empty, banner detail otherwise. Both replies fill the same views. Links tapped inside the
 * page open PDFActivity when the URL contains pdf and otherwise load in the same WebView.
 */
package com.jalmetec.dongfeng.ui.home.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.home.model.BannerDetailBean;
import com.jalmetec.dongfeng.ui.home.model.NewsDetailsBean;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.util.Utils;
import com.jalmetec.dongfeng.util.WebInitUtils;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_news_title)
    public TextView mTvNewsTitle;
    @BindView(R.id.tv_page_view)
    public TextView mTvPageView;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_author)
    public TextView mTvAuthor;
    @BindView(R.id.web_view)
    public WebView mNewsWebView;

    private String mNewsId;
    private String mType;

    @Override
    public void initData() {
        // Set up before any request, since the body is loaded only from a request callback.
        WebInitUtils.getInstance().initWebView(mNewsWebView);
        mNewsId = getIntent().getStringExtra("newsId");
        mType = getIntent().getStringExtra("type");
        // When StringUtils.isEmpty judges type empty the id is a news id; any other value treats
        // it as a banner id.
        if (StringUtils.isEmpty(mType)) {
            getNewsDetailData();
        } else {
            getBannerDetailData();
        }
        // Setting the client after the request starts still precedes the page load: the reply is
        // posted to the main thread and runs only after initData returns.
        mNewsWebView.setWebViewClient(new WebViewClient(){
            // 重新定义Webview加载是的方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果打开的URL是PDF
                if (url.contains("pdf")) {
                    // The match is a substring test on the whole URL, so any link containing pdf
                    // anywhere, in path or query, goes to PDFActivity under the PDFURL extra.
                    Intent intent = new Intent(NewsDetailActivity.this, PDFActivity.class);
                    intent.putExtra("PDFURL", url);
                    startActivity(intent);
                } else {
                    // 否则，在webview内打开URL
                    view.loadUrl(url);
                }
                // 返回true：上面已处理该URL，WebView不再自己加载
                return true;
            }
        });
    }

    @Override
    public void initView() {
        initTitle("详情", true);
    }

    private void getNewsDetailData() {
        showClipLoading();
        // The id is concatenated directly onto the endpoint string, so an id of 42 yields the
        // endpoint followed by 42.
        NetTool.getInstance().startGetRequest(this, DFConfig.getNewsDetail + mNewsId, NewsDetailsBean.class, new NetCallBack<NewsDetailsBean>() {
            @Override
            public void onError(String errorMsg) {
                dismissClipLoading();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(NewsDetailsBean bean) {
                dismissClipLoading();
                // When data is null the loading view is dismissed and the views keep their layout
                // defaults, with no message shown.
                if (bean.getData() != null) {
                    mTvAuthor.setText(bean.getData().getUpdateBy());
                    // publishTime is turned into a string before Utils.timedate formats it.
                    mTvTime.setText(Utils.timedate(String.valueOf(bean.getData().getPublishTime())));
                    mTvNewsTitle.setText(bean.getData().getTitle());
                    mTvPageView.setText(String.valueOf(bean.getData().getPageView()));

                    // With a null base URL the page from Utils.getHtmlData gets about:blank as its
                    // base, so relative links in it do not resolve against any server.
                    mNewsWebView.loadDataWithBaseURL(null, Utils.getHtmlData(bean.getData().getContent()), "text/html", "utf-8", null);
                }
            }
        });
    }

    private void getBannerDetailData() {
        showClipLoading();
        String url = DFConfig.getBannerDetail + mNewsId;
        // Same flow as getNewsDetailData, with the banner endpoint and BannerDetailBean supplying
        // the same five fields.
        NetTool.getInstance().startGetRequest(this, url, BannerDetailBean.class, new NetCallBack<BannerDetailBean>() {
            @Override
            public void onError(String errorMsg) {
                dismissClipLoading();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(BannerDetailBean bean) {
                dismissClipLoading();
                if (bean.getData() != null) {
                    mTvAuthor.setText(bean.getData().getUpdateBy());
                    mTvTime.setText(Utils.timedate(String.valueOf(bean.getData().getPublishTime())));
                    mTvNewsTitle.setText(bean.getData().getTitle());
                    mTvPageView.setText(String.valueOf(bean.getData().getPageView()));

                    mNewsWebView.loadDataWithBaseURL(null, Utils.getHtmlData(bean.getData().getContent()), "text/html", "utf-8", null);
                }

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_news_detail;
    }
}
