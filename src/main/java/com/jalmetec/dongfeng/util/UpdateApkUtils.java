/*
 * Runs an in-app update as a chain of steps on one shared singleton: downLoadApk asks for
 * confirmation, startDownload fetches the package to a fixed cache path, and the completed
 * download calls installAPK. The activity, the downloaded file and a one-time permission flag are
 * kept in fields between these steps. That lets installAPK be called again later from outside, for
 * example when the unknown-sources settings screen returns. A download failure only shows a toast
 * and nothing is retried.
 */
package com.jalmetec.dongfeng.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * 版本更新：提示更新内容，下载 APK 并安装
 */
public class UpdateApkUtils {

    /**
     * 打开“安装未知应用”设置页的请求码，返回时 MainActivity 再调用 installAPK()
     */
    public static final int REQUEST_INSTALL_PERMISSION = 300;

    /**
     * Created eagerly and shared by every caller, so starting a second update replaces the stored
     * activity used by the first.
     */
    private static final UpdateApkUtils INSTANCE = new UpdateApkUtils();

    private Activity mActivity;
    private File mApkFile;
    /**
     * Set when the unknown-sources settings page has been opened for the current download; only
     * startDownload clears it.
     */
    private boolean mAskedInstallPermission;

    private UpdateApkUtils() {
    }

    public static UpdateApkUtils getInstance() {
        return INSTANCE;
    }

    public void downLoadApk(final Activity activity, String description, final String url) {
        // Stored before the dialog shows because the download listener and installAPK read the
        // field later, not this parameter.
        mActivity = activity;
        new AlertDialog.Builder(activity)
                .setMessage(description)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startDownload(url);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void startDownload(String url) {
        File dir = new File(MyApp.CACHE_ROOT_CACHE_DIR);
        dir.mkdirs();
        // Fixed file name: every update writes the same file, and mApkFile points to it only after
        // a download completes.
        final File apk = new File(dir, "DongFeng.apk");
        if (apk.exists()) {
            //noinspection ResultOfMethodCallIgnored
            apk.delete();
        }
        // Resetting here gives each new download one fresh chance to open the permission page.
        mAskedInstallPermission = false;
        FileDownloader.getImpl().create(url)
                .setPath(apk.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // mApkFile is assigned only on completion, so installAPK does nothing
                        // until a download has finished.
                        mApkFile = apk;
                        installAPK();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        ToastUtils.show(mActivity.getString(R.string.download_error));
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    /**
     * 安装下载好的 APK；Android 8.0 起没有安装未知应用的权限时，先打开设置页让用户允许（只问一次）
     */
    public void installAPK() {
        // Nothing to install before a completed download, or if the file has been removed since
        // then.
        if (mActivity == null || mApkFile == null || !mApkFile.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !mActivity.getPackageManager().canRequestPackageInstalls()) {
            // The settings page opens at most once per download. Example: the first call opens
            // settings, the user comes back without allowing, and the next call still lacks
            // permission, so it returns here with no prompt.
            if (!mAskedInstallPermission) {
                mAskedInstallPermission = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + mActivity.getPackageName()));
                mActivity.startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
            }
            return;
        }
        // 用 file:// 交给安装器，Android 7.0 起需放开 StrictMode 的文件 Uri 检查
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
