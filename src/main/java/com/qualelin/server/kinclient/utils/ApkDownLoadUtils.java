/*
 * Downloads an APK through the system DownloadManager into the public Downloads folder under a
 * fixed file name, then starts the package installer on it when the download finishes. The
 * constructor registers a completion receiver right away, and execute then enqueues the request
 * and stores its id in shared preferences under APK_DOWNLOAD_ID. The receiver checks each
 * completion broadcast against that stored id, reports the result through ApkDownloadListener, and
 * unregisters itself once the status is no longer running. The static queryDownloadStatus and
 * install helpers also work on their own.
 */
package com.qualelin.server.kinclient.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.juize.tools.utils.LogUtil;
import com.juize.tools.views.ToastUtil;

import java.io.File;

/**
 * apk下载工具类
 */

public class ApkDownLoadUtils {
    private static final String TAG = "ApkDownLoadUtils";
    public static final String DOWNLOAD_FOLDER_NAME = "gzzt/apk";
    public static final String DOWNLOAD_FILE_NAME = "中铁彩虹大使.apk";
    /**
     * Shared-preferences key for the id of the tracked download; it links execute to the receiver
     * and lets a later execute cancel an earlier download.
     */
    public static final String APK_DOWNLOAD_ID = "apkDownloadId";
    private DownloadManager downloadManager;
    private Context context;
    private String url;
    private String notificationTitle;
    private String notificationDescription;
    private CompleteReceiver completeReceiver;
    private ApkDownloadListener apkDownloadListener;

    /**
     * Called from the receiver; apkFilePath is the fixed Downloads path on success and null on
     * failure.
     */
    public interface ApkDownloadListener{

        public void onApkDownloadFinished(boolean isSuccess, String apkFilePath);
    }

    public ApkDownLoadUtils(Context context, String url, String notificationTitle, String notificationDescription, ApkDownloadListener apkDownloadListener) {
        this.context = context;
        this.url = url;
        this.notificationTitle = notificationTitle;
        this.notificationDescription = notificationDescription;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        completeReceiver = new CompleteReceiver();
        this.apkDownloadListener = apkDownloadListener;
        // The receiver is registered here rather than in execute, and is unregistered only in
        // onReceive, when a matching broadcast arrives with a status other than running.
        context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void execute() throws Exception {
        // -1 is treated as no stored download; any other id is cancelled and its key removed, so
        // only one download is tracked at a time.
        long id = SharedPreferencesUtil.getLong(context, APK_DOWNLOAD_ID);
        if (id != -1) {
            downloadManager.remove(id);
            SharedPreferencesUtil.removeSharedPreferenceByKey(context, APK_DOWNLOAD_ID);
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(notificationTitle);
        request.setDescription(notificationDescription);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Makes sure the public Downloads directory exists before DownloadManager writes into it.
        if (!file.exists() || (!file.isDirectory())) {
            file.mkdirs();
        }
        try {
            // Deletes any earlier copy so the new file is written to exactly the path the receiver
            // later passes to install; if the delete throws, the exception is only printed.
            File oldFile = new File(file, DOWNLOAD_FILE_NAME);
            if (oldFile.exists()) {
                oldFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DOWNLOAD_FILE_NAME);

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // For a URL ending in app.apk the extension is apk and the platform table supplies the
        // type; if no type is found, the APK MIME type is used.
        String mimeString = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(TextUtils.isEmpty(mimeString) ? "application/vnd.android.package-archive" : mimeString);

        long downloadId = downloadManager.enqueue(request);
        // The id is stored only after enqueue returns; the receiver ignores completions whose id
        // differs from it.
        SharedPreferencesUtil.putLong(context, APK_DOWNLOAD_ID, downloadId);
    }

    class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            long apkDownloadId = SharedPreferencesUtil.getLong(context, APK_DOWNLOAD_ID);
            if (downloadId == apkDownloadId) {
                // The status is queried again rather than read from the broadcast;
                // queryDownloadStatus returns -1 when the row is gone, and that case falls to the
                // final else branch.
                int status = queryDownloadStatus(downloadManager, apkDownloadId, DownloadManager.COLUMN_STATUS);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // Clearing the stored id first means a repeated broadcast for this download no
                    // longer matches.
                    SharedPreferencesUtil.removeSharedPreferenceByKey(context, APK_DOWNLOAD_ID);
                    context.unregisterReceiver(completeReceiver);
                    try {
                        ToastUtil.showToast(context, "下载完成");
                        String apkFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + DOWNLOAD_FILE_NAME;
                        LogUtil.i(TAG, "apkFilePath:" + apkFilePath);
                        // The listener is told success after install returns, whatever boolean
                        // install gives back; an exception from the toast or install skips the
                        // listener call.
                        install(context, apkFilePath);
                        if (apkDownloadListener != null) {
                            apkDownloadListener.onApkDownloadFinished(true,apkFilePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (status == DownloadManager.STATUS_RUNNING) {
                    // A running status leaves the receiver registered, waiting for another
                    // broadcast.
                    LogUtil.i(TAG, "下载中...");
                } else if (status == DownloadManager.STATUS_FAILED) {
                    ToastUtil.showToast(context, "下载失败");
                    context.unregisterReceiver(completeReceiver);
                    int reson = queryDownloadStatus(downloadManager, apkDownloadId, DownloadManager.COLUMN_REASON);
                    LogUtil.i(TAG, "下载失败,reson:" + reson);
                    if (apkDownloadListener != null) {
                        apkDownloadListener.onApkDownloadFinished(false,null);
                    }
                } else {
                    // Catches every other status, such as pending or paused, and the -1 for a
                    // missing row; each of these is reported to the listener as a failure.
                    ToastUtil.showToast(context, "下载失败");
                    context.unregisterReceiver(completeReceiver);
                    if (apkDownloadListener != null) {
                        apkDownloadListener.onApkDownloadFinished(false,null);
                    }
                }
            }

        }

    }

    /**
     * 查询下载状态
     * @param downloadManager
     * @param id
     * @param filter
     * @return
     */
    public static int queryDownloadStatus(DownloadManager downloadManager, long id, String filter) {
        // Stays -1 when the cursor is null or empty or the query throws; a non-null cursor is
        // closed in finally on every path.
        int result = -1;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                // filter names the column to read, such as COLUMN_STATUS or COLUMN_REASON, taken
                // as an int from the first matching row.
                result = cursor.getInt(cursor.getColumnIndex(filter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 安装应用
     * @param context
     * @param apkFilePath
     * @throws Exception
     */
    public static boolean install(Context context, String apkFilePath) throws Exception {
        LogUtil.e(TAG, "install file: " + apkFilePath);
        Intent install = new Intent(Intent.ACTION_VIEW);
        File file = new File(apkFilePath);
        // length() is 0 for a missing file, so an absent or empty file returns false without
        // starting any activity.
        if (file.length() > 0 && file.exists() && file.isFile()) {
            Uri uri = Uri.parse("file://" + apkFilePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context,context.getPackageName(),file);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            install.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets the installer start from a non-activity context, such as the one the
            // receiver passes in.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
            return true;
        } else {
            return false;
        }

    }
}
