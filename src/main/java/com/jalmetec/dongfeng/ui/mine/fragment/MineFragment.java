/*
 * Shows the signed-in user's profile page: avatar, "name(account)", organization and position,
 * plus rows for changing the password, the security center, version info, clearing the cache and
 * logging out. initData fills the views at once from stored user info and the stored avatar URL,
 * and each onResume then fetches the avatar record and the user info from the server, stores them
 * through SpUtils and redraws. Tapping the avatar opens a camera or gallery picker, and
 * onActivityResult receives the compressed image. That image is uploaded, and the returned URL is
 * then posted as the new head picture with the id and employee number held in mAvatarBean. The
 * network callbacks write the shared fields mDataBean and mAvatarBean, which the display and
 * upload steps read.
 */
package com.jalmetec.dongfeng.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseFragment;
import com.jalmetec.dongfeng.interfaces.StringCallBack;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.mine.activity.ChangePswActivity;
import com.jalmetec.dongfeng.ui.mine.activity.SafeCenterActivity;
import com.jalmetec.dongfeng.ui.mine.activity.VersionActivity;
import com.jalmetec.dongfeng.ui.mine.model.AvatarBean;
import com.jalmetec.dongfeng.ui.mine.model.UploadImageBean;
import com.jalmetec.dongfeng.ui.mine.model.UserInfoBean;
import com.jalmetec.dongfeng.util.ClearCacheUtils;
import com.jalmetec.dongfeng.util.FileUtil;
import com.jalmetec.dongfeng.util.GlideEngine;
import com.jalmetec.dongfeng.util.GlideUtils;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.view.popup.LoginOutPopup;
import com.jalmetec.dongfeng.view.popup.TakePhotoPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MineFragment extends BaseFragment implements View.OnClickListener {


    /**
     * The view fields are public so MineFragment_ViewBinding can assign them by id, and each must
     * match a view in fragment_mine.
     */
    @BindView(R.id.img_avatar)
    public CircleImageView mImgAvatar;
    @BindView(R.id.tv_org_name)
    public TextView mTvOrgName;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_department)
    public TextView mTvDepartment;
    @BindView(R.id.layout_change_psw)
    public RelativeLayout mLayoutChangePsw;
    @BindView(R.id.layout_login_out)
    public RelativeLayout mLayoutLoginOut;
    @BindView(R.id.layout_safe_center)
    public RelativeLayout mLayoutSafeCenter;
    @BindView(R.id.layout_clear_cache)
    public RelativeLayout mLayoutClearCache;
    @BindView(R.id.layout_version)
    public RelativeLayout mLayoutVersion;
    @BindView(R.id.layout_position_name)
    public RelativeLayout mLayoutPositionName;
    @BindView(R.id.layout_orgName)
    public RelativeLayout mLayoutOrgName;

    /**
     * Profile data shown by setUserInfoData: initData loads it from stored preferences and
     * getUserInfo replaces it. While it is null, setUserInfoData does nothing.
     */
    private UserInfoBean.DataBean mDataBean;
    /**
     * The last avatar record from getUserImageAvatar, null until that request succeeds.
     * changeUserImage reads its id and employee number, so uploadUserImg will not apply a new
     * avatar while it is null.
     */
    private AvatarBean mAvatarBean;


    @Override
    public int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.1f)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void initData() {
        // Stored values let the page show something before onResume's network refresh returns.
        mDataBean = SpUtils.getUserInfo(MyApp.getContext());
        GlideUtils.getInstance().avatarImageHelper(getActivity(), SpUtils.getAvatarUrl(MyApp.getContext()), mImgAvatar);
        setUserInfoData();
    }

    @Override
    public void initView(View view) {
        // Only these six views get click handling; the organization and position rows are display
        // only.
        mLayoutChangePsw.setOnClickListener(this);
        mLayoutLoginOut.setOnClickListener(this);
        mLayoutSafeCenter.setOnClickListener(this);
        mImgAvatar.setOnClickListener(this);
        mLayoutClearCache.setOnClickListener(this);
        mLayoutVersion.setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns another result code and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both the camera and the gallery launch with PictureConfig.CHOOSE_REQUEST, so one
                // branch handles both. Only the first item is read, matching the single-image
                // gallery limit.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                    // The compressed path is read because both pickers set compress(true). An
                    // empty path means no usable file, so the user gets an error toast and nothing
                    // is uploaded.
                    String path = media.getCompressPath();
                    if (!StringUtils.isEmpty(path)) {
                        uploadUserImg(new File(path));
                    } else {
                        ToastUtils.show(getString(R.string.choose_image_error));
                    }

                    break;
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private void setUserInfoData() {
        // Responses can arrive after the fragment is detached, when getActivity() is null. The
        // guard also covers a missing profile.
        if (mDataBean == null || getActivity() == null) {
            return;
        }
        // Name and account come from preferences, not from mDataBean, and are shown as
        // "<name>(<account>)".
        mTvName.setText(SpUtils.getUserName(MyApp.getContext()) + "(" +
                SpUtils.getUserAccount(MyApp.getContext()) + ")");
        if (!StringUtils.isEmpty(mDataBean.getOrgName())) {
            mTvOrgName.setText(mDataBean.getOrgName());
            mLayoutOrgName.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the row's space in the layout, unlike GONE, so the rows below it do
            // not shift.
            mLayoutOrgName.setVisibility(View.INVISIBLE);
        }
        if (!StringUtils.isEmpty(mDataBean.getPositionName())) {
            mTvDepartment.setText(mDataBean.getPositionName());
            mLayoutPositionName.setVisibility(View.VISIBLE);
        } else {
            mLayoutPositionName.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so the page refreshes after returning from another
        // screen. Their responses may arrive in either order.
        getUserImageAvatar();
        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_change_psw:
                startActivity(new Intent(getActivity(), ChangePswActivity.class));
                break;
            case R.id.layout_login_out:
                // A new popup is built on each click, so getPopShowing is checked on the fresh
                // instance.
                LoginOutPopup popup = new LoginOutPopup(getActivity());
                if (!popup.getPopShowing()) {
                    popup.showPopup(v);
                }
                break;
            case R.id.layout_version:
                startActivity(new Intent(getActivity(), VersionActivity.class));
                break;
            case R.id.layout_safe_center:
                startActivity(new Intent(getActivity(), SafeCenterActivity.class));
                break;
            case R.id.img_avatar:
                TakePhotoPopup photoPopup = new TakePhotoPopup(getActivity());
                photoPopup.setCallBack(new StringCallBack() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void getDataCallBack(String data) {
                        // The popup reports the choice as a string: "0" opens the camera, "1"
                        // opens the gallery, and any other value does nothing.
                        if ("0".equals(data)) {
                            //拍照
                            PictureSelector.create(MineFragment.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.getInstance())
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else if ("1".equals(data)) {
                            //相册
                            PictureSelector.create(MineFragment.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.getInstance())
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .compress(true)
                                    .minimumCompressSize(200)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    }
                });
                photoPopup.showPopup(v);

                break;
            case R.id.layout_clear_cache:
                // requireNonNull throws if the fragment is no longer attached. ClearCacheUtils
                // clears the app cache, and the app's own cache root folder is then deleted as
                // well.
                ClearCacheUtils.clearAllCache(Objects.requireNonNull(getActivity()));
                FileUtil.deleteFolder(MyApp.CACHE_ROOT_DIR);
                ToastUtils.show("已清除缓存");
                break;
            default:
                break;
        }

    }

    /**
     * Changing the avatar takes two steps: the file upload returns the image URL, and
     * changeUserImage then saves that URL to the profile. The loading dialog opened here is closed
     * only in the final success or error callback of either step.
     */
    private void uploadUserImg(File file) {
        showLoading();
        NetTool.getInstance().startFileRequest(getActivity(), DFConfig.getUploadUserImage, file, UploadImageBean.class,
                new NetCallBack<UploadImageBean>() {
                    @Override
                    public void onError(String error) {
                        dismissLoading();
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onSuccess(UploadImageBean bean) {
                        // The check is on mAvatarBean, not on the upload result. If the avatar
                        // lookup has not yet succeeded, the uploaded URL is not applied and a
                        // failure toast is shown.
                        if (mAvatarBean != null) {
                            changeUserImage(bean.getData());
                        } else {
                            dismissLoading();
                            ToastUtils.show("上传头像失败");
                        }
                    }
                });
    }

    private void changeUserImage(final String imageUrl) {

        Map<String, String> map = new HashMap<>();
        // This requires mAvatarBean and its data to be non-null, which uploadUserImg checks before
        // calling here.
        map.put("id", String.valueOf(mAvatarBean.getData().getId()));
        map.put("employeeNumber", mAvatarBean.getData().getEmployeeNumber());
        map.put("headPicture", imageUrl);
        NetTool.getInstance().startPostRequest(getActivity(), DFConfig.getChangeUerImage, map, AvatarBean.class
                , new NetCallBack<AvatarBean>() {
                    @Override
                    public void onError(String error) {
                        dismissLoading();
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onSuccess(AvatarBean bean) {
                        dismissLoading();
                        // The new URL is both displayed and stored, so initData shows it the next
                        // time the page is created.
                        GlideUtils.getInstance().avatarImageHelper(getActivity(), imageUrl, mImgAvatar);
                        SpUtils.saveAvatarUrl(MyApp.getContext(), imageUrl);
                        ToastUtils.show("修改成功");
                    }
                });


    }

    /**
     * 获取用户头像地址
     */
    private void getUserImageAvatar() {
        // The request URL is the base path with the user account appended.
        String obtainHeardImg = DFConfig.getHeadPicture + SpUtils.getUserAccount(MyApp.getContext());
        NetTool.getInstance().startGetRequest(getActivity(), obtainHeardImg, AvatarBean.class,
                new NetCallBack<AvatarBean>() {
                    @Override
                    public void onError(String error) {
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onSuccess(AvatarBean bean) {
                        mAvatarBean = bean;
                        // The URL is stored first and then read back for display, so what is shown
                        // always matches what was persisted.
                        SpUtils.saveAvatarUrl(MyApp.getContext(), bean.getData().getHeadPicture());
                        GlideUtils.getInstance().avatarImageHelper(getActivity(),
                                SpUtils.getAvatarUrl(MyApp.getContext()), mImgAvatar);
                    }
                });

    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The same pattern applies: the base path plus the account.
        String obtainUerInfo = DFConfig.getPersonInfo + SpUtils.getUserAccount(MyApp.getContext());
        NetTool.getInstance().startGetRequest(getActivity(), obtainUerInfo,
                UserInfoBean.class, new NetCallBack<UserInfoBean>() {
                    @Override
                    public void onError(String error) {
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        // The whole response is persisted before mDataBean is replaced, so
                        // initData on the next creation starts from the latest data.
                        SpUtils.putUserInfo(MyApp.getContext(),bean);
                        mDataBean = bean.getData();
                        setUserInfoData();
                    }
                });
    }

}
