/*
 * Runs the main screen: a bottom bar of four buttons, each showing one fragment in a shared
 * container by hiding the others. initData first clears fragments restored into that container,
 * then builds the four fragments and shows the first. It then asks the server for a newer app
 * version and, if a stored flag equals "1", fetches two agreement texts and shows them in a popup.
 * onStart refreshes the unread badge and calls requestStoragePermissions each time. onKeyDown
 * needs a second back press within 2 seconds to exit, and onActivityResult resumes the APK install
 * after the install-permission screen returns.
 */
package com.jalmetec.dongfeng;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.home.fragment.HomeFragment;
import com.jalmetec.dongfeng.ui.home.model.IsReadMessageBean;
import com.jalmetec.dongfeng.ui.home.model.UpdateApkBean;
import com.jalmetec.dongfeng.ui.login.model.AgreementBean;
import com.jalmetec.dongfeng.ui.message.fragment.MessageFragment;
import com.jalmetec.dongfeng.ui.mine.fragment.MineFragment;
import com.jalmetec.dongfeng.ui.navigation.fragment.NavigationFragment;
import com.jalmetec.dongfeng.util.AppUtil;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.util.UpdateApkUtils;
import com.jalmetec.dongfeng.util.Utils;
import com.jalmetec.dongfeng.view.BadgeRadioButton;
import com.jalmetec.dongfeng.view.popup.AgreementPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rbt_home)
    public BadgeRadioButton mRbtHome;
    @BindView(R.id.rbt_message)
    public BadgeRadioButton mRbtMessage;
    @BindView(R.id.rbt_navigation)
    public BadgeRadioButton mRbtNavigation;
    @BindView(R.id.rbt_mine)
    public BadgeRadioButton mRbtMine;
    /**
     * Tab fragments in bottom-bar order; onClick maps home, message, navigation and mine to
     * indices 0 to 3, so the order built in initData must match.
     */
    private List<Fragment> mList;
    /**
     * True during the 2-second window after a first back press; a second press inside that window
     * exits the app.
     */
    private boolean isExit = false;

    @Override
    public void initData() {
        // 重建时恢复的旧Fragment先移除，下面换成新的
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        // Only fragments attached to R.id.container are removed, so fragments the manager holds
        // elsewhere stay.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container) restored.remove(f);
        }
        // Committed now, so the old instances are gone before selectedFragment adds new ones to
        // the same container; allowing state loss avoids an exception if state was already saved.
        restored.commitNowAllowingStateLoss();
        mList = new ArrayList<>();
        mList.add(new HomeFragment());
        mList.add(new MessageFragment());
        mList.add(new NavigationFragment());
        mList.add(new MineFragment());
        // Starts on the home tab; the other three are added only when first selected.
        selectedFragment(mList.get(0));

        // The version check runs once per activity creation, unlike the unread check, which reruns
        // in onStart.
        getUpdateApk();

        //如果需要修改密码
        if ("1".equals(SpUtils.getMustChangePsw(this))) {
            getAgreement();
        }
    }

    @Override
    public void initView() {
        mRbtHome.setOnClickListener(this);
        mRbtMessage.setOnClickListener(this);
        mRbtNavigation.setOnClickListener(this);
        mRbtMine.setOnClickListener(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the install-permission screen retries the install whatever resultCode is.
        if (requestCode == UpdateApkUtils.REQUEST_INSTALL_PERMISSION) {
            UpdateApkUtils.getInstance().installAPK();
        }
    }

    private void getIsReadMessage() {
        NetTool.getInstance().startGetRequest(this, DFConfig.getUnReadMessage, IsReadMessageBean.class,
                new NetCallBack<IsReadMessageBean>() {
                    @Override
                    public void onError(String err) {
                        ToastUtils.show(err);
                    }

                    @Override
                    public void onSuccess(IsReadMessageBean mBean) {
                        // isData true means unread messages exist, so the badge is marked not
                        // read; false marks it read.
                        if (mBean.isData()) {
                            setMessageIsRead(false);
                        } else {
                            setMessageIsRead(true);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each bottom button shows the fragment at its fixed index in mList; other views do
        // nothing.
        switch (v.getId()) {
            case R.id.rbt_home:
                selectedFragment(mList.get(0));
                break;
            case R.id.rbt_message:
                selectedFragment(mList.get(1));
                break;
            case R.id.rbt_navigation:
                selectedFragment(mList.get(2));
                break;
            case R.id.rbt_mine:
                selectedFragment(mList.get(3));
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: back at 0 s shows the toast and is consumed; back at 1.5 s exits; back at
            // 2.5 s finds the flag reset and shows the toast again.
            if (!isExit) {
                isExit = true;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
                ToastUtils.show(getString(R.string.back_again));
                return true;
            } else {
                // After appExit the event still falls through to super.onKeyDown below.
                AppUtil.INSTANCE.appExit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the message badge is refreshed each time the activity becomes
        // visible again, not only on creation.
        getIsReadMessage();
        requestStoragePermissions();
        if ("1".equals(SpUtils.getMustChangePsw(this))) {
        }
    }

    /**
     * 切换Fragment
     */
    public void selectedFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every tab, the target included, so only the fragment shown below ends up visible;
        // fragments stay added, keeping their state between switches.
        for (int i = 0; i < mList.size(); i++) {
            transaction.hide(mList.get(i));
        }
        // Adding lazily means each fragment is attached to the container once, on its first
        // selection.
        if (!fragment.isAdded()) {
            // 如果未被添加，则先添加
            transaction.add(R.id.container, fragment);
        }
        transaction.show(fragment).commitAllowingStateLoss();
    }

    public void setMessageIsRead(boolean isRead) {
        mRbtMessage.setIsRead(isRead);
    }

    private void getUpdateApk() {
        Map<String, String> map = new HashMap<>();
        // Sends the installed version code; a download starts only when the server's versionId is
        // greater, e.g. local 5 and server 6 downloads, 6 and 6 does nothing.
        map.put("versionId", String.valueOf(Utils.getVersionCode(this)));
        map.put("deviceType", "2");
        NetTool.getInstance().startPostRequest(this, DFConfig.getAppUpdate, map, UpdateApkBean.class,
                new NetCallBack<UpdateApkBean>() {
                    @Override
                    public void onError(String err) {
                        ToastUtils.show(err);
                    }

                    @Override
                    public void onSuccess(UpdateApkBean mBean) {
                        // A null data field means there is no update record, and nothing happens.
                        if (mBean.getData() != null) {
                            //根据VersionId判断是否是最新的版本
                            if (Utils.getVersionCode(MainActivity.this) < mBean.getData().getVersionId()) {
                                UpdateApkUtils.getInstance().downLoadApk(MainActivity.this, mBean.getData().getDescription(),
                                        mBean.getData().getDownloadUrl());
                            }
                        }
                    }
                });
    }

    public void getAgreement(){
        // The loading indicator is dismissed at the start of both callbacks, so either outcome
        // clears it.
        showClipLoading();
        NetTool.getInstance().startGetRequest(this, DFConfig.getAgreement, AgreementBean.class,
                new NetCallBack<AgreementBean>() {
                    @Override
                    public void onError(String err) {
                        dismissClipLoading();
                        ToastUtils.show(err);
                    }
                    @Override
                    public void onSuccess(AgreementBean mBean) {
                        dismissClipLoading();
                        // Reads the first two entries of the returned list, pairing titles and
                        // contents by index; the popup is anchored to the home tab button.
                        AgreementPopup agreementPopup = new AgreementPopup(MainActivity.this,mBean.getData().get(0).getTitle(),
                                mBean.getData().get(1).getTitle(),mBean.getData().get(0).getContent(),mBean.getData().get(1).getContent());
                        agreementPopup.showPopup(mRbtHome);
                    }
                });
    }
}
