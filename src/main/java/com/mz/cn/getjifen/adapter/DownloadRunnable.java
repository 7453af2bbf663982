/*
 * Downloads an app's file on a worker thread into a temporary file, sending progress to
 * TaskHelper.progressHandler as it goes, then renames the file to the target. At 100 percent it
 * returns a download slot. It then installs the file directly for type 3 apps, or starts
 * ReportUploadTask to report the file's hash. Failures delete the temporary file, clear the
 * downloading flag and return the slot.
 */
package com.mz.cn.getjifen.adapter;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.mz.cn.model.AppInfo2;
import com.mz.cn.tools.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadRunnable implements Runnable {
    final DownloadClickListener parent;
    private final AppInfo2 app;
    private final File tmpFile;
    private final File targetFile;
    private final String baseDir;
    private final String fileName;

    DownloadRunnable(DownloadClickListener listener, AppInfo2 app, File tmpFile, File targetFile, String baseDir, String fileName) {
        parent = listener;
        this.app = app;
        this.tmpFile = tmpFile;
        this.targetFile = targetFile;
        this.baseDir = baseDir;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // The flags are set before any network work, so they already hold if the URL or connection
        // fails, and the catch blocks then reset downloading to false.
        app.setDownloading(true);
        app.setWaiting(false);
        try {
            URL downloadUrl = new URL(app.getDownloadUrl());
            HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
            InputStream input = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(tmpFile);
            // Each read fills at most this 1 MiB buffer, and one progress message follows each
            // read.
            byte[] buffer = new byte[1048576];
            int bytesRead = 0;
            conn.connect();
            long totalSize = conn.getContentLength();
            if (conn.getResponseCode() < 400) {
                long downloadedBytes = 0L;
                // Loops while reads return data. When the length is unknown (negative), the loop
                // runs once more after the stream ends, so the completion step below still
                // happens.
                while (input != null && ((bytesRead = input.read(buffer)) > 0 || totalSize < 0)) {
                    if (bytesRead <= 0) {
                        // no content length: the file ends with the stream
                        totalSize = downloadedBytes;
                        bytesRead = 0;
                    }
                    out.write(buffer, 0, bytesRead);
                    downloadedBytes += bytesRead;
                    // The percent is truncated: 512 KiB of 2 MiB gives 25. When the length was
                    // unknown, the total becomes equal to the downloaded bytes on the final pass,
                    // which gives exactly 100.
                    Integer percentComplete = totalSize < 0 ? 0 : (int) ((downloadedBytes / (float) totalSize) * 100);
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putString("id", app.getAppid());
                    data.putInt("progress", percentComplete);
                    msg.setData(data);
                    TaskHelper.progressHandler.sendMessage(msg);
                    // With a known length, completion happens only when the downloaded bytes reach
                    // the full length, because any smaller fraction truncates below 100.
                    if (percentComplete == 100) {
                        AppConfig.freeDownloadSlots++;
                        Log.i("下载完毕", "---------");
                        tmpFile.renameTo(targetFile);
                        if (app.getType() == 3) {
                            TaskHelper.installApk(targetFile.getAbsolutePath());
                        } else {
                            new ReportUploadTask(this, baseDir, fileName, app).execute(app.getAppid());
                        }
                    }
                }
            } else {
                targetFile.delete();
                Toast.makeText(TaskHelper.context, "连接超时", Toast.LENGTH_SHORT).show();
            }
            conn.disconnect();
            out.close();
            input.close();
        } catch (MalformedURLException e) {
            tmpFile.delete();
            app.setDownloading(false);
            AppConfig.freeDownloadSlots++;
            e.printStackTrace();
        } catch (IOException e) {
            tmpFile.delete();
            app.setDownloading(false);
            AppConfig.freeDownloadSlots++;
            AppConfig.notifyUiUpdate();
            e.printStackTrace();
        }
    }
}
