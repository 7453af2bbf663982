/*
 * Downloads an app's file over HTTP into /sdcard/51money on whatever thread runs it, and posts
 * progress to ChecklistHelper.progressHandler as what 1 messages carrying the app id. The app's
 * flags drive the list rows: it is marked selected while downloading, and visible is cleared as it
 * leaves the waiting state. At 100 percent the saved path and the archive's package name are
 * recorded, and the app is put into GlobalState.completedTasks by id and into promoTasks by
 * package name. After that a what 3 message is sent. GlobalState.loadSlots is incremented on
 * completion or on an I/O failure.
 */
package com.zentetec.home.appmgmt;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class AppDownloadTask implements Runnable {
    final RedownloadDialogListener outer;
    
    private final AppInfo2 app;

    AppDownloadTask(RedownloadDialogListener outer, AppInfo2 item){
        this.outer = outer;
        this.app = item;
    }

    @Override
    public void run() {
        app.setSelected(true);
        app.setVisible(false);
        // The file name is the URL's last path segment, so a URL ending in /apps/game.apk is saved
        // as game.apk.
        final String fileName = app.getDownloadUrl().split("/")[app.getDownloadUrl().split("/").length - 1];
        File dir = new File("/sdcard/51money");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File apkFile = new File("/sdcard/51money/" + fileName);
        try {
            URL url = new URL(app.getDownloadUrl());
            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();
            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
            int bufferSize = 1024 * 1024;
            long downloadedSize = 0;
            byte[] buffer = new byte[bufferSize];
            int length = 0;

            urlConnection.connect();
            long totalBytes = urlConnection.getContentLength();

            // An error status removes the empty file and asks for an update, without changing the
            // slot count or the app's flags.
            if (urlConnection.getResponseCode() >= 400) {
                apkFile.delete();
                GlobalState.sendUpdate(); // the home screen shows it: this thread has no Looper
            } else {
                // The loop ends only through the break below. Without a Content-Length it takes
                // two end-of-stream reads: for 3000 bytes the first -1 leaves downloadedSize at
                // 2999, the increment restores 3000 and sets totalBytes, a zero-length write
                // reports 100, and the next -1 breaks.
                while (null != inputStream) {
                    length = inputStream.read(buffer);
                    downloadedSize += length;
                    if (length < 0 && totalBytes < 0) {
                        // no Content-Length: the size is known at the stream's end, where 100 is reported
                        totalBytes = ++downloadedSize;
                        length = 0;
                    }

                    if (length < 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, length);
                    // The percentage is 0 while the total is unknown; with a total of 2,000,000
                    // bytes, 500,000 bytes read gives 25.
                    float downloadPercent = totalBytes < 0 ? 0 : (downloadedSize / (float) totalBytes) * 100;
                    Integer progress = Integer.valueOf((int) downloadPercent);
                    Message myMessage = new Message();
                    myMessage.what = 1;
                    Bundle data = new Bundle();
                    data.putString("id", app.getAppId());
                    data.putInt("progress", progress);
                    myMessage.setData(data);
                    ChecklistHelper.progressHandler.sendMessage(myMessage);
                    // 下载完成
                    if (progress == 100) {
                        GlobalState.loadSlots++;
                        Log.i("下载完毕", "---------");
                        app.setSelected(false);
                        app
                                .setState(1);
                        app.setFilePath("/sdcard/51money/" + fileName);
                        app.setPageName(AppHelper.getArchivePackageName(ChecklistHelper.appContext,apkFile.getAbsolutePath()));
                        GlobalState.completedTasks.put(app.getAppId(),app);
                        GlobalState.promoTasks.put(app.getPageName(),
                                app);
                        Message completedMessage = new Message();
                        Bundle completedData = new Bundle();
                        completedData.putString("id", app.getAppId());
                        completedData.putInt("progress", progress);
                        completedMessage.setData(data);
                        completedMessage.what = 3;
                        ChecklistHelper.progressHandler.sendMessage(completedMessage);
                    }
                }
            }
            urlConnection.disconnect();
            fileOutputStream.close();
            inputStream.close();
        } catch (MalformedURLException e) {
            // A bad URL only removes the file; the slot count and the selected flag keep their
            // values.
            apkFile.delete();
            e.printStackTrace();
        } catch (IOException e) {
            // the slot is given back and the app is no longer downloading, so it can be started again
            GlobalState.loadSlots++;
            app.setSelected(false);
            GlobalState.sendUpdate();
            apkFile.delete();
            e.printStackTrace();
        }
    }
}
