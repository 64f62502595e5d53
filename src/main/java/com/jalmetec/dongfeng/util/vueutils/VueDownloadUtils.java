/*
 * Wraps a FileDownloader task so callers see only three events: progress, completion and error.
 * These are forwarded to the FileDownLoaderCallBack given to startDownLoadFileSingle, and pending,
 * paused and warn events are dropped. The singleton holds no state, and each call creates and
 * starts an independent task.
 */
package com.jalmetec.dongfeng.util.vueutils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * 下载 H5 离线包
 */
public class VueDownloadUtils {

    private static final VueDownloadUtils INSTANCE = new VueDownloadUtils();

    private VueDownloadUtils() {
    }

    public static VueDownloadUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 下载单个文件到 path，结果在主线程回调
     */
    public void startDownLoadFileSingle(String url, String path, final FileDownLoaderCallBack callBack) {
        // callBack is used without a null check, so it must be non-null whenever a forwarded event
        // arrives.
        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // soFarBytes and totalBytes are passed on unchanged, so the caller
                        // computes any percentage.
                        callBack.downLoadProgress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        callBack.downLoadCompleted(task);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        callBack.downLoadError(task, e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    /**
     * Implementations receive the library's task object, so one callback object can serve several
     * downloads and tell them apart.
     */
    public interface FileDownLoaderCallBack {

        void downLoadCompleted(BaseDownloadTask task);

        void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void downLoadError(BaseDownloadTask task, Throwable e);
    }
}
