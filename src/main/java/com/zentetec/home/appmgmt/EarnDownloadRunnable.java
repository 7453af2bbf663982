/*
 * Downloads one app's apk on a worker thread into a .temp file and reports whole-number
 * percentages to EarnListHelper.progressHandler after every chunk. When the percentage reaches 100
 * it frees a load slot, clears the downloading flag, and renames the .temp file to the final name.
 * It then installs the file for type 3 or submits it through AppSubmitTask for any other type. An
 * IOException gives the slot back and clears the flag, so the app can be started again.
 */
package com.zentetec.home.appmgmt;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.GlobalState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class EarnDownloadRunnable implements Runnable {
    final EarnDownloadClickListener outer;
    private final AppInfo2 app;
    private final File tempFile;
    private final File targetFile;
    private final String directory;
    private final String fileName;

    EarnDownloadRunnable(EarnDownloadClickListener outer, AppInfo2 item, File tempFile, File targetFile,String path,String name){
        this.outer = outer;
        this.app = item;
        this.tempFile = tempFile;
        this.targetFile = targetFile;
        this.directory = path;
        this.fileName = name;
    }

    @Override
    public void run() {
        // 下载中
        app.setSelected(true);
        // selected stays true for the whole transfer, which makes repeat clicks only toast a wait
        // message; clearing visible undoes the waiting mark the click set.
        app.setVisible(false);
        try {
            URL url = new URL(app.getDownloadUrl());
            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();
            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(
                    tempFile);

            // Each read takes up to 1 MiB, and every chunk read produces one progress message.
            int bufferSize = 1024 * 1024;
            long downloadedSize = 0;
            byte[] buffer = new byte[bufferSize];
            int length = 0;

            urlConnection.connect();
            // getContentLength gives -1 when the server sends no length, which sends the loop into
            // the end-of-stream branch below.
            long totalBytes = urlConnection.getContentLength();

            // With status 400 or above nothing is read, no progress is sent and the target apk is
            // deleted.
            if (urlConnection.getResponseCode() >= 400) {
                targetFile.delete();
                GlobalState.sendUpdate(); // the home screen shows it: this thread has no Looper
            } else {
                // inputStream never changes inside the loop, so it ends only at the break on end
                // of stream.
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
                    // Example with Content-Length 2,000,000: a first read of 1,048,576 bytes gives
                    // 52.4, sent as 52; a second read of 951,424 makes the sum 2,000,000 and gives
                    // exactly 100. The int cast truncates, so 99.9 is still reported as 99.
                    float downloadPercent = totalBytes < 0 ? 0 : (downloadedSize / (float) totalBytes) * 100;
                    Integer progress = Integer.valueOf((int) downloadPercent);
                    Message myMessage = new Message();
                    Bundle data = new Bundle();
                    data.putString("id", app.getAppId());
                    data.putInt("progress", progress);
                    myMessage.setData(data);
                    EarnListHelper.progressHandler.sendMessage(myMessage);
                    // 下载完成
                    if (progress == 100) {
                        // progress is unboxed for the comparison above. Reaching 100 is the only
                        // successful path that frees the slot and produces the final apk.
                        GlobalState.loadSlots++;
                        app.setSelected(false);
                        // 下载完成,重命名文件
                        Log.i("下载完毕", "---------");
                        // Renaming only after the last write keeps a file without the .temp suffix
                        // a finished download, which EarnDownloadClickListener depends on.
                        tempFile.renameTo(targetFile);
                        
                        if(app.getType() == 3){
                            EarnListHelper.installApk(targetFile.getAbsolutePath());
                            // continue goes back to read, which returns -1 and breaks out, so type
                            // 3 never reaches AppSubmitTask.
                            continue;
                        }
                        
                        new AppSubmitTask(this,directory,fileName,app).execute(new String[]{app.getAppId()});
                        
                    }
                }
            }
            urlConnection.disconnect();
            fileOutputStream.close();
            inputStream.close();
        } catch (MalformedURLException e) {
            targetFile.delete();
            e.printStackTrace();
        } catch (IOException e) {
            // the slot is given back and the app is no longer downloading, so it can be started again
            GlobalState.loadSlots++;
            app.setSelected(false);
            GlobalState.sendUpdate();
            targetFile.delete();
            e.printStackTrace();
        }
    }
}
