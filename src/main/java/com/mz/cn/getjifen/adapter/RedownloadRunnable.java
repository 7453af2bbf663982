/*
 * Downloads the APK at the bean's download URL into /sdcard/51money, naming the file with the MD5
 * of the URL plus ".apk". It posts progress to DownloadHelper.progressHandler as what 1 messages,
 * and at 100 percent sends an install message with what 3 using the same bundle. On finishing, it
 * marks the bean done, records its file path and package name, and stores it in AppConfig.daojuMap
 * by app id and in AppConfig.libaoMap by package name. Completion and both exception paths
 * increment AppConfig.freeDownloadSlots.
 */
package com.mz.cn.getjifen.adapter;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.mz.cn.model.AppInfo2;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.AppUtils;
import com.mz.cn.tools.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class RedownloadRunnable implements Runnable {
    final RedownloadConfirmListener parent;
    private final AppInfo2 bean;

    RedownloadRunnable(final RedownloadConfirmListener parent, final AppInfo2 bean)
    {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void run() {

                // Marks the bean as downloading, not waiting, before any network work. Completion
                // and both exception paths set downloading back to false.
                bean.setDownloading(true);
                bean.setWaiting(false);
                // The URL's MD5 names the file, so the same URL always maps to the same path.
                // FileOutputStream without append overwrites any earlier file there.
                String fileName = Md5Util.md5(bean.getDownloadUrl()) + ".apk";
                File dir = new File("/sdcard/51money");
                // mkdir creates only the last directory level, so /sdcard must already exist.
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File apkFile = new File("/sdcard/51money/" + fileName);
                try {
                    URL url = new URL(bean.getDownloadUrl());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    InputStream inputStream = conn.getInputStream();
                    FileOutputStream fos = new FileOutputStream(apkFile);

                    // 1 MiB buffer. A read may return fewer bytes than that, and each chunk read
                    // sends one progress message.
                    byte[] buf = new byte[1024 * 1024];
                    long count = 0;

                    conn.connect();
                    // getContentLength returns -1 when the server sends no length. The loop below
                    // handles that case.
                    long length = conn.getContentLength();

                    // Response codes below 400 go to the read loop. For 400 and above, the file is
                    // deleted and a toast is shown.
                    if (conn.getResponseCode() < 400) {
                        while (inputStream != null) {
                            int numread = inputStream.read(buf);
                            count += numread;
                            // At end of stream numread is -1. With a known length the loop ends
                            // here. With no length, count is corrected and length set to it.
                            // Example: for 5000 bytes, the -1 read drops count to 4999, the next
                            // line restores 5000 and sets length to 5000, so progress becomes 100
                            // and the completion branch runs.
                            if (numread <= 0) {
                                if (length >= 0) {
                                    break;
                                }
                                // no content length: the file ends with the stream
                                length = count -= numread;
                                // No bytes are written on the end-of-stream pass, so the file
                                // content is unchanged.
                                numread = 0;
                            }
                            fos.write(buf, 0, numread);
                            // Percentage of bytes so far over the total. For example, 262144 of
                            // 1048576 bytes gives 25. A negative length reports 0 until the
                            // end-of-stream pass sets it.
                            Integer progress = Integer.valueOf(length < 0 ? 0 : (int) ((float) count / length * 100));
                            Message msg = new Message();
                            msg.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.getAppid());
                            bundle.putInt("progress", progress);
                            msg.setData(bundle);
                            DownloadHelper.progressHandler.sendMessage(msg);
                            // progress is an Integer, and == against an int literal unboxes it, so
                            // this compares values. Reaching 100 sets state 1, the file path and
                            // the package name read from the APK.
                            if (progress == 100) {
                                AppConfig.freeDownloadSlots++;
                                Log.i("下载完毕", "---------");
                                bean.setDownloading(false);
                                bean.setState(1);
                                bean.setFilePath("/sdcard/51money/" + fileName);
                                bean.setPageName(AppUtils.getApkPackageName(DownloadHelper.context, apkFile.getAbsolutePath()));
                                AppConfig.daojuMap.put(bean.getAppid(), bean);
                                // libaoMap is keyed by package name, which is how CheckInstall
                                // finds this bean when the package is installed.
                                AppConfig.libaoMap.put(bean.getPageName(), bean);
                                Message installMsg = new Message();
                                installMsg.setData(bundle);
                                installMsg.what = 3;
                                DownloadHelper.progressHandler.sendMessage(installMsg);

                            }

                        }
                    } else {
                        apkFile.delete();
                        Toast.makeText(DownloadHelper.context, "连接超时", Toast.LENGTH_SHORT).show();
                    }
                    conn.disconnect();
                    fos.close();
                    inputStream.close();
                } catch (MalformedURLException e) {
                    // A bad URL deletes the file, clears downloading and frees the slot, but does
                    // not call AppConfig.notifyUiUpdate.
                    apkFile.delete();
                    bean.setDownloading(false);
                    AppConfig.freeDownloadSlots++;
                    e.printStackTrace();
                } catch (IOException e) {
                    // Any I/O failure, including one during reading, calls
                    // AppConfig.notifyUiUpdate, discards the partial file and gives back the slot.
                    AppConfig.notifyUiUpdate();
                    apkFile.delete();
                    bean.setDownloading(false);
                    AppConfig.freeDownloadSlots++;
                    e.printStackTrace();
                }

    }
}
