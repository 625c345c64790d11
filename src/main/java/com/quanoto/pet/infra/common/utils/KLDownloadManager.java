/*
 * Downloads one URL through the system DownloadManager and reports preparation, progress, success
 * and failure to an optional listener. download builds the request, picks the destination file,
 * enqueues it, starts a 100 ms polling loop on a Handler and registers a completion receiver. The
 * poller reads bytes so far from the DownloadManager row for downloadId. On the completion
 * broadcast for that same id, the receiver stops polling, reports the final status and unregisters
 * itself. cancel stops polling, removes the task and resets downloadId to 0, which both the poller
 * and cancel treat as no active download.
 */
package com.quanoto.pet.infra.common.utils;

import app.util.AppUtils2;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.quanoto.pet.infra.log.KLLog;

import java.io.File;

/**
 * 使用示例：
 *         KLDownloadManager downloadManager = new KLDownloadManager(this,"https://xxxx");
 *         downloadManager.setListener(new KLDownloadManagerListener() {
 *             @Override
 *             public void onSuccess(String path) {
 *                 KLLog.d("下载完成："+path);
 *             }
 *
 *             @Override
 *             public void onFailed(Exception e) {
 *                 KLLog.d("下载失败："+e);
 *             }
 *         });
 *         downloadManager.download();
 */
public class KLDownloadManager {

    private Context context;
    private String url;
    private String name;
    private String path;
    private String filePath;
    private KLDownloadManagerListener listener;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue. It is 0 before the first download and after cancel, which makes
     * queryDownloadProgress return early.
     */
    private long downloadId;
    private String type;

    /**
     * Created with no Looper argument, so progressRunnable runs on the Looper of the thread that
     * constructed this object.
     */
    private Handler handler = new Handler();
    /**
     * Re-posts itself after each poll, so polling continues until the receiver or cancel calls
     * removeCallbacks.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // 查询下载进度
            queryDownloadProgress();
            // 每100毫秒查询一次
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Set before polling starts and cleared on completion or cancel. The poller does nothing while
     * it is false.
     */
    private boolean isDownloading = false;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The completion broadcast fires for every DownloadManager download, so only the one
            // whose id matches downloadId is handled.
            if (id == downloadId){
                isDownloading = false;
                handler.removeCallbacks(progressRunnable);

                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                // Only the successful and failed statuses reach the listener. Any other status, or
                // no row for the id, produces no callback, but the cursor is still closed and the
                // receiver still unregistered.
                if(cursor != null && cursor.moveToFirst()){
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status){
                        case DownloadManager.STATUS_SUCCESSFUL:
                            KLLog.d("KLDownloadManager-------------下载完成:"+filePath);
                            if(listener != null){
                                listener.onSuccess(filePath);
                            }
                            break;
                        case DownloadManager.STATUS_FAILED:
                            int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                            KLLog.d("KLDownloadManager-------------下载失败，原因码:"+reason);
                            if(listener != null){
                                listener.onFailed(new Exception(AppUtils2.INSTANCE.appendInt(reason,"下载失败，ERROR:")));
                            }
                            break;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    // Unregisters after the first matching broadcast. The catch absorbs the
                    // exception raised if the receiver is no longer registered, for example after
                    // cancel has already removed it.
                    context.unregisterReceiver(receiver);
                } catch (Exception e) {
                    KLLog.e("取消注册广播接收器异常", e);
                }
            }
        }
    };

    public KLDownloadManager(Context context, String url, String name, String path) {
        this.context = context;
        this.url = url;
        this.name = name;
        this.path = path;
    }

    public KLDownloadManager(Context context, String url){
        // Derives the file name from the URL and passes a null path, so download saves into the
        // public Downloads directory.
        this(context,url,getFileNameByUrl(url),null);
    }

    private static String getFileNameByUrl(String url) {
        // Keeps the text after the last slash and drops any query string. For example,
        // a/b/file.apk?v=2 gives file.apk, and a URL ending in a slash gives an empty name.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        return fileName.substring(0,fileName.contains("?") ? fileName.indexOf("?") : fileName.length());
    }

    private void queryDownloadProgress() {
        // Returns early unless a download was enqueued and is still marked active.
        if ( !isDownloading || downloadId == 0 || downloadManager == null) return;

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        try (Cursor cursor = downloadManager.query(query)) {
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                // 根据不同状态执行不同操作
                switch (status) {
                    case DownloadManager.STATUS_RUNNING: // 下载中
                        long downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                        if (listener != null && total > 0) {
                            // Multiplies before dividing so integer division keeps precision: 512
                            // of 2048 bytes gives 51200 / 2048 = 25. A total of zero or less skips
                            // the callback.
                            int progress = (int) ((downloaded * 100) / total);
                            KLLog.d("KLDownloadManager-------------正在下载:" + progress + "%");
                            listener.onProgress(progress, downloaded, total);
                        }
                        break;

                    case DownloadManager.STATUS_PENDING: // 等待下载
                        KLLog.d("KLDownloadManager-------------等待下载");
                        if (listener != null) {
                            listener.onProgress(0, 0, 0); // 表示等待状态
                        }
                        break;

                    case DownloadManager.STATUS_PAUSED: // 下载暂停
                        KLLog.d("KLDownloadManager-------------下载暂停");
                        break;

                    case DownloadManager.STATUS_SUCCESSFUL: // 下载成功
                        // 成功回调已在广播接收器中处理
                        break;

                    case DownloadManager.STATUS_FAILED: // 下载失败
                        // 失败回调已在广播接收器中处理
                        break;
                }
            }
        }catch (Exception e){
            KLLog.e("查询下载进度异常",e);
        }
    }

    public boolean cancel() {
        // Before download runs, or after a previous cancel, there is no task to remove, so nothing
        // is touched and false is returned.
        if (downloadManager == null || downloadId <= 0) {
            KLLog.d("KLDownloadManager-------------无法取消下载，downloadManager或downloadId无效");
            return false;
        }

        try {
            // 先停止进度查询
            isDownloading = false;
            handler.removeCallbacks(progressRunnable);

            // 从下载管理器中移除任务
            int removedCount = downloadManager.remove(downloadId);
            KLLog.d("KLDownloadManager-------------取消下载，移除任务数量:" + removedCount);

            // 取消注册广播接收器
            try {
                 context.unregisterReceiver(receiver);
            } catch (Exception e) {
                KLLog.e("取消注册广播接收器异常", e);
            }

            // 重置状态
            downloadId = 0;
           isDownloading = false;

            return removedCount > 0;
        }catch (Exception e){
            KLLog.e("KLDownloadManager-------------取消下载失败",e);
            return false;
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void download(){
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);   //漫游网络是否可用
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);    //通知栏显示
        request.setTitle(name);
        request.setDescription("文件正在下载中...");
        request.setVisibleInDownloadsUi(true);

        // The full file path is kept in filePath, so path stays the target directory across
        // calls.
        if(path == null || path.isEmpty()){
            // With no directory given, the file goes to the public Downloads directory under name.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
            request.setDestinationUri(Uri.fromFile(file));
            filePath = file.getAbsolutePath();
        }else{
            File file = new File(path, name);
            request.setDestinationUri(Uri.fromFile(file));
            filePath = file.getAbsolutePath();
        }

        if (downloadManager == null){
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if(downloadManager != null){
            // onPrepare runs before enqueue, so the listener hears of the download before any
            // progress or completion callback.
            if(listener != null){
                listener.onPrepare();
            }
            // A repeated call overwrites downloadId, so only the latest download is polled and
            // matched by the receiver.
            downloadId = downloadManager.enqueue(request);
            //开始进度查询
            isDownloading = true;
            handler.post(progressRunnable);
        }
        // From API 33 the receiver is registered through SystemApiHelper.registerReceiverCompat.
        // Older versions use the plain registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            SystemApiHelper.registerReceiverCompat(context, receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } else {
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Returns this so the listener can be set in the same expression as construction. Set it
     * before download to receive onPrepare.
     */
    public KLDownloadManager setListener(KLDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }
}
