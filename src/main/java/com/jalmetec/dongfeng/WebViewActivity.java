/*
 * Shows a web page in a bridge web view, either straight from WEBURL or from a zip bundle that is
 * downloaded, extracted and opened from local files. initData reads the intent extras and calls
 * initWeb, which installs the page clients and picks the load path from WEBTYPE. Page start and
 * finish drive the loading indicator and the close control. A file request from the page opens an
 * image chooser, and onActivityResult hands the picked Uri back. setLayoutWebError and the reload
 * button switch between the error view and the web view.
 */
package com.jalmetec.dongfeng;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.util.AndroidWorkaround;
import com.jalmetec.dongfeng.util.FileUtil;
import com.jalmetec.dongfeng.util.MyWebViewClient;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.util.Utils;
import com.jalmetec.dongfeng.util.WebInitUtils;
import com.jalmetec.dongfeng.util.vueutils.VueDownloadUtils;
import com.jalmetec.dongfeng.util.vueutils.ZipUtils;

import java.io.File;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layout_web_error)
    public RelativeLayout mLayoutWebError;
    @BindView(R.id.layout_reload)
    public RelativeLayout mLayoutReload;
    @BindView(R.id.layout_web)
    public LinearLayout mLayoutWeb;
    private String mUrl;
    private int mType;
    private String mSavePath;
    @BindView(R.id.web_view)
    public BridgeWebView mWebView;
    @BindView(R.id.layout_finish)
    public RelativeLayout mLayoutFinish;
    /**
     * Serves both as the WEBTYPE value for a zip bundle and as the request code for the image
     * chooser.
     */
    public static final int COOPERAGE = 2;
    /**
     * Pending page callback for the chooser; kept until onActivityResult answers it, then cleared.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private String mUnZipPath;
    private String mOldZipPath;

    private void initWeb() {
        WebInitUtils.getInstance().initBridgeWebView(this, mWebView);
        mWebView.setWebViewClient(new MyWebViewClient(mWebView, this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissClipLoading();
                // The close control appears only when the web view has history to go back through.
                if (mWebView.canGoBack()) {
                    mLayoutFinish.setVisibility(View.VISIBLE);
                } else {
                    mLayoutFinish.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showClipLoading();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                openFileChooserImplForAndroid5(filePathCallback);
                // Returning true commits to answering filePathCallback later, which
                // onActivityResult does.
                return true;
            }
        });

        // A missing WEBTYPE defaults to 1 in initData, which is not COOPERAGE, so the URL is
        // loaded directly.
        if (mType != COOPERAGE) {
            mWebView.loadUrl(mUrl);
        } else {
            //如果是本地H5文件，需要下载并解压后再加载
            // 首先判断解压之后的文件是否有index文件
            mSavePath = getIntent().getStringExtra("SAVEPATH");
            mUnZipPath = getIntent().getStringExtra("UNZIPPATH");
            mOldZipPath = getIntent().getStringExtra("OLDUNZIPPATH");
            // When Utils.checkFile reports false for the extraction path, the bundle is fetched
            // again.
            if (!Utils.checkFile(mUnZipPath)) {
                //开启下载
                startDownload();
            } else {
                //已有解压后的文件，直接进行打开
                mWebView.loadUrl("file:" + mUnZipPath + "dist/index.html");
            }
        }
    }


    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片");

        startActivityForResult(chooserIntent, COOPERAGE);
    }

    private void startDownload() {
        // Any earlier file at the save path is removed first, so the download writes a fresh copy.
        File file = new File(mSavePath);
        if (file.exists()) {
            //如果有就删除
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        //开始下载
        showVueLoading();
        VueDownloadUtils.getInstance().startDownLoadFileSingle(mUrl, mSavePath, new VueDownloadUtils.FileDownLoaderCallBack() {
            @Override
            public void downLoadCompleted(BaseDownloadTask task) {
                try {
                    dismissVueLoading();
                    // mUnZipPath is joined directly to "dist/index.html", so it must end with a
                    // separator: "/x/app/" gives "/x/app/dist/index.html".
                    ZipUtils.UnZipFolder(mSavePath, mUnZipPath);
                    //判断当前Index是否存在
                    File f = new File(mUnZipPath + "dist/index.html");
                    if (f.exists()) {
                        //如果存在
                        //先判断上次解压后的地址是不是跟当前文件地址一致
                        if (!StringUtils.equals(mOldZipPath, mUnZipPath)) {
                            // The old folder is deleted only when it differs from the new one, so
                            // a same-path update keeps the files just extracted.
                            FileUtil.deleteFolder(mOldZipPath);
                        }
                        //删除当前的zip文件
                        FileUtil.deleteFile(mSavePath);
                        mWebView.loadUrl("file:" + mUnZipPath + "dist/index.html");
                    } else {
                        //解压异常
                        ToastUtils.show(getString(R.string.unzip_error));
                        // A bundle without index.html closes the screen instead of showing an
                        // empty page.
                        finish();
                    }
                }catch (Exception e){
                    // An exception while extracting or loading ends the same way as a missing
                    // index.
                    e.printStackTrace();
                    ToastUtils.show(getString(R.string.unzip_error));
                    finish();
                }
            }

            @Override
            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void downLoadError(BaseDownloadTask task, Throwable e) {
                // A download failure also closes the screen; progress is shown only as the loading
                // indicator.
                dismissVueLoading();
                ToastUtils.show(getString(R.string.download_error));
                finish();
            }
        });
    }

    @Override
    public void initData() {
        mUrl = getIntent().getStringExtra("WEBURL");
        mType = getIntent().getIntExtra("WEBTYPE", 1);
        initWeb();
    }

    @Override
    public void initView() {
        showClipLoading();
        AndroidWorkaround.assistActivity(this);
        mLayoutReload.setOnClickListener(this);
        initTitle(getIntent().getStringExtra("WEBTITLE"), true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COOPERAGE) {
            if (null == mUploadMessageForAndroid5)
                return;

            // Cancelling or getting no data gives null, which is passed on as an empty array so
            // the page sees no file.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            // Cleared so a later result finds no callback and returns at the null check above.
            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_reload) {
            // Undoes setLayoutWebError and reloads with the loading indicator shown again.
            mLayoutWebError.setVisibility(View.GONE);
            mLayoutWeb.setVisibility(View.VISIBLE);
            showClipLoading();
            mWebView.reload();
        }
    }

    /**
     * Swaps the web view out for the error view; the reload button in onClick swaps it back.
     */
    public void setLayoutWebError() {
        mLayoutWebError.setVisibility(View.VISIBLE);
        mLayoutWeb.setVisibility(View.GONE);
    }
}
