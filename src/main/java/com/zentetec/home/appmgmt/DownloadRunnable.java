/*
 * Downloads one app installer over HTTP into /sdcard/51money on a worker thread that
 * DownloadClickListener queues. It marks the item as downloading, streams the body through a 1 MB
 * buffer, and after each read posts a what 1 progress message to GoodsAdapters.progressHandler. At
 * 100 percent it records the file path and package name on the item, stores the item in
 * GlobalState.failedTasks and posts a what 3 message so the main thread installs it. On an I/O
 * failure it deletes the partial file, clears the downloading flag and returns a download slot.
 */
package com.zentetec.home.appmgmt;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;

import java.io.File;
import java.io.IOException;

class DownloadRunnable implements Runnable {

    final DownloadClickListener listener;
    private final AppInfo2 item;

    DownloadRunnable(final DownloadClickListener listener, final AppInfo2 item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        java.io.InputStream inStream = null;
        java.io.FileOutputStream outStream = null;

        // In GoodListAdapter a selected item shows as downloading and a visible one as waiting, so
        // these two calls move the row from waiting to downloading.
        item.setSelected(true);
        item.setVisible(false);
        // The file name is derived the same way as in DownloadClickListener, so both classes agree
        // on the installer path.
        final String[] urlParts = item.getDownloadUrl().split("/");
        final String fileName = urlParts[urlParts.length - 1];

        final File dir = new File("/sdcard/51money");
        if (!dir.exists()) {
            // If this fails, the failure surfaces as an IOException when the output file is
            // opened.
            dir.mkdir();
        }
        final File file = new File("/sdcard/51money/" + fileName);
        try {
            final java.net.URL url = new java.net.URL(item.getDownloadUrl());
            final java.net.HttpURLConnection connection = (java.net.HttpURLConnection) url
                    .openConnection();
            inStream = connection.getInputStream();
            outStream = new java.io.FileOutputStream(file);
            final byte[] buffer = new byte[1048576];// 1Mbuffer
            connection.connect();
            // getContentLength returns -1 when the server sends no length. The loop below handles
            // that case.
            long contentLength = connection.getContentLength();
            if (connection.getResponseCode() < 400) {
                // Read the file from the connection.
                long current = 0;
                float percent = 0;
                int bytes;
                // The loop ends only through the break once read returns -1; inStream is never set
                // to null inside it.
                while (inStream != null) {
                    bytes = inStream.read(buffer);
                    // At end of stream read returns -1, so current here is one less than the byte
                    // count, e.g. 5000 bytes then -1 leaves current at 4999.
                    current += bytes;
                    if (bytes < 0 && contentLength < 0) {
                        // no Content-Length: the size is known at the stream'fileName end, where 100 is reported
                        contentLength = ++current;
                        bytes = 0;
                    }
                    // When the length is known, the -1 read skips this branch and breaks, since
                    // the last positive read already reached 100.
                    if (bytes >= 0) {
                        // Report progress.
                        outStream.write(buffer, 0, bytes);
                        // Example: 3 MB read of a 4 MB file gives 75. While the length is unknown,
                        // progress stays at 0.
                        percent = contentLength < 0 ? 0 : ((float) (current)) / contentLength * 100;
                        // The cast truncates, so 99.9 shows as 99, and 100 is reported only when
                        // current reaches contentLength.
                        final Integer progress = (int) percent;
                        final Message msg = new Message();
                        msg.what = 1;
                        final Bundle data = new Bundle();
                        data.putString("id", item.getAppId());
                        data.putInt("progress", progress);
                        msg.setData(data);
                        GoodsAdapters.progressHandler.sendMessage(msg);
                        // Each write posts its what 1 message first, so the 100 percent row update
                        // arrives before the what 3 install message.
                        if (progress == 100) {
                            // Adds one back to the shared download slot count. The IOException
                            // path does the same.
                            GlobalState.loadSlots++;
                            Log.i("下载完毕", "---------");
                            item.setSelected(false);
                            item.setState(1);
                            item.setFilePath("/sdcard/51money/" + fileName);
                            // This package name becomes the GlobalState.failedTasks key that
                            // DownloadProgressHandler uses to find the file path.
                            item.setPageName(AppHelper.getArchivePackageName(GoodsAdapters.context,
                                    file.getAbsolutePath()));
                            GlobalState.failedTasks.put(item.getPageName(), item);
                            final Message doneMsg = new Message();
                            final Bundle doneData = new Bundle();
                            doneData.putString("id", item.getAppId());
                            doneData.putInt("progress", progress);
                            doneData.putString("pagename", item.getPageName());
                            doneMsg.setData(doneData);
                            doneMsg.what = 3;
                            GoodsAdapters.progressHandler.sendMessage(doneMsg);
                        }
                    } else {
                        break;
                    }
                }
            } else {
                // Delete the empty file.
                file.delete();
                GlobalState.sendUpdate(); // the home screen shows it: this thread has no Looper
            }
            connection.disconnect();
            outStream.close();
            inStream.close();
        } catch (final java.net.MalformedURLException error) {
            file.delete();
            error.printStackTrace();
        } catch (final IOException e) {
            // the slot is given back and the app is no longer downloading, so it can be started again
            GlobalState.loadSlots++;
            item.setSelected(false);
            GlobalState.sendUpdate();
            // Removing the partial file keeps DownloadClickListener from treating it as a finished
            // installer on the next tap.
            file.delete();
            e.printStackTrace();
        }
    }
}
