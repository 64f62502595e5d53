/*
 * Shared base for the app's activities. onCreate records the activity, locks portrait, sets the
 * subclass layout, registers on EventBus and binds ButterKnife views, then calls initView before
 * initData. It keeps two lazily created loading dialogs in fields. Back presses and the title
 * bar's back button go through the web view's history when initTitle has found one. On stop, a
 * worker thread runs three AntiHijackingUtil checks and shows a warning dialog when all three are
 * false, and a token-expiry event on the bus opens DialogUtil's token-failure dialog.
 */
package com.jalmetec.dongfeng.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.interfaces.MessageEvent;
import com.jalmetec.dongfeng.util.AntiHijackingUtil;
import com.jalmetec.dongfeng.util.AppUtil;
import com.jalmetec.dongfeng.util.DialogUtil;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.view.CustomClipLoading;
import com.jalmetec.dongfeng.view.VueDownLoading;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    public RelativeLayout mLayout_back;
    public TextView mTv_title;
    private RelativeLayout mLayout_head;
    private RelativeLayout mLayoutFinish;

    /**
     * Both dialogs are created by their show methods and set back to null on dismiss, so the next
     * show builds a fresh dialog.
     */
    private CustomClipLoading mCustomClipLoading;
    private VueDownLoading mVueDownLoading;

    /**
     * Set only by initTitle; while it is null, back simply finishes the activity.
     */
    private WebView mWebView;

    //readWrite
    public String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    //初始化布局
    public abstract int setLayout();

    /**
     * Called once from onCreate after initView, so it can use views prepared there.
     */
    public abstract void initData();

    public abstract void initView();

    /**
     * Generic so the caller's target type is inferred; it returns null when the id is not in the
     * current layout.
     */
    public <T extends View> T bindView(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 记录Activity
        AppUtil.INSTANCE.addActivity(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // setLayout must return a layout resource id, and ButterKnife.bind below needs this
        // content view in place to find its views.
        setContentView(setLayout());

        // EventBus throws on a second registration of the same subscriber, and tokenFailure below
        // supplies the @Subscribe method that register requires.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);

        initView();
        //初始化数据
        initData();
    }


    @SuppressLint("CheckResult")
    //检测SD卡读写权限
    public void requestStoragePermissions() {
        // Below API 23, storage permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions permissions = new RxPermissions(this);
            // requestEach emits one result per permission, so if both storage permissions are
            // denied the permissions dialog is opened twice.
            permissions.requestEach(storagePermissions)
                    .subscribe(permission -> {
                        if (!permission.granted) {
                            DialogUtil.getInstance().Permissions(BaseActivity.this);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        if (null != mCustomClipLoading) {
            mCustomClipLoading.dismiss();
            mCustomClipLoading = null;
        }

        if (null != mVueDownLoading) {
            mVueDownLoading.dismiss();
            mVueDownLoading = null;
        }

    }

    //统一隐藏进度条
    public void dismissClipLoading() {
        if (mCustomClipLoading != null) {
            mCustomClipLoading.dismiss();
            mCustomClipLoading = null;
        }
    }

    //vue 初始化更新提示弹框
    public void showVueLoading() {
        if (mVueDownLoading == null) {
            mVueDownLoading = new VueDownLoading(this);
            mVueDownLoading.setOnOutSide(false);
        }
        // A dialog is not shown on a finishing activity, since its window token may already be
        // gone.
        if (!isFinishing()) {
            mVueDownLoading.show();
        }
        //拦截返回键
        mVueDownLoading.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming back keeps this dialog up until dismissVueLoading is called; the
                // listener is set even when the show was skipped.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    //统一隐藏进度条
    public void dismissVueLoading() {
        if (mVueDownLoading != null) {
            mVueDownLoading.dismiss();
            mVueDownLoading = null;
        }
    }

    //统一显示进度条
    public void showClipLoading() {
        if (mCustomClipLoading == null) {
            mCustomClipLoading = new CustomClipLoading(this);
            mCustomClipLoading.setOnOutSide(false);
        }
        if (!isFinishing()) {
            mCustomClipLoading.show();
        }
    }

    /**
     * onKeyDown返回处理事件
     *
     * @param keyCode 按键码
     * @param event   事件
     * @return 网页后退时返回true，否则交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history. With no history left, or no web view, the
        // activity finishes and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so it is applied again when returning to the activity: content is
        // not padded for the status bar, and the bar uses dark icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The checks run off the main thread, and the dialog appears only when all three return
        // false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //当前Activity是否在前台
                boolean isCheckActivity = AntiHijackingUtil.checkActivity(getApplicationContext());
                //当前是否在home界面
                boolean isHomeActivity = AntiHijackingUtil.isHome(getApplicationContext());
                //息屏是否进行过劫持请求页面
                boolean isReflectActivity = AntiHijackingUtil.isReflectScreen(getApplicationContext());
                if (!isCheckActivity && !isHomeActivity && !isReflectActivity) {
                    // The dialog is shown on the main thread; this worker thread then ends.
                    runOnUiThread(() -> DialogUtil.getInstance().hijackActivityDialog(BaseActivity.this));
                }
            }
        }).start();
    }

    /**
     * 标题处理
     */

    public void initTitle(String title, boolean showBack) {

        // Call after setContentView. The layout must contain layout_back and layout_finish,
        // because their listeners are set without null checks, while tv_title and web_view may be
        // absent.
        mLayout_back = bindView(R.id.layout_back);
        mTv_title = bindView(R.id.tv_title);
        mWebView = bindView(R.id.web_view);
        mLayout_head = bindView(R.id.relative_layout);
        mLayoutFinish = bindView(R.id.layout_finish);
        if (null != mTv_title) {
            mTv_title.setText(title);
        }
        // The back button is only ever made visible here and never hidden, so its visibility
        // otherwise comes from the layout.
        if (showBack) {
            mLayout_back.setVisibility(View.VISIBLE);
        }

        mLayout_back.setOnClickListener(view -> onBackClicked(view));

        mLayoutFinish.setOnClickListener(view -> onCloseClicked(view));
    }

    /**
     * Call after initTitle, which sets mTv_title and mLayout_head. Colors use Color.parseColor
     * forms such as "#FFFFFF", and a value it cannot parse throws IllegalArgumentException.
     */
    public void initBgc(String titleColor, String backgroundColor) {
        if (!StringUtils.isEmpty(titleColor)) {
            mTv_title.setTextColor(Color.parseColor(titleColor));
        }
        if (!StringUtils.isEmpty(backgroundColor)) {
            mLayout_head.setBackgroundColor(Color.parseColor(backgroundColor));
        }
    }

    /**
     * 返回按钮点击事件 onBackClicked
     */
    private void onBackClicked(View view) {
        // Same history rule as onKeyDown, but a tap has no super call to pass on to.
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 关闭按钮点击事件 onCloseClicked
     */
    private void onCloseClicked(View view) {
        finish();
    }


    //接收消息eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenFailure(MessageEvent event) {
        String msg = event.getMessage();
        // Only the exact text ACTION_TOKEN_EXPIRE opens the dialog; this handler ignores other
        // messages.
        if (msg.equals("ACTION_TOKEN_EXPIRE")) {
            DialogUtil.getInstance().tokenFailure(this);
        }
    }
}
