/*
 * Downloads a BannerInfo's file URL over HTTP into a temp file and posts progress messages to the
 * shared GiftItemAdapter.progressHandler. When the download completes it renames the temp file to
 * the target name and starts installation. The item stays selected for the whole run and is
 * cleared on completion or failure, and each of those paths adds one to
 * AppConfig.freeDownloadSlots.
 */
package com.mz.cn.getgift.adapter;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.mz.cn.model.BannerInfo;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {

	private final File tempFile;
	private final File targetFile;
	final DownloadClickListener clickListener;
	private final BannerInfo item;
	
	DownloadTask(DownloadClickListener clickListener, BannerInfo item, File tempFile, File targetFile) {
		this.clickListener = clickListener;
		this.item = item;
		this.tempFile = tempFile;
		this.targetFile = targetFile;
	}
	
	@Override
	public void run() {
		// Set first so that DownloadClickListener refuses to queue another task for this item
		// while this one runs.
		item.setSelected(true);
		URL url;
		HttpURLConnection connection;
		try {
			url = new URL(item.getFileUrl());
			connection = (HttpURLConnection) url.openConnection();
			InputStream inputStream = connection.getInputStream();
			FileOutputStream fileStream = new FileOutputStream(tempFile);
			byte buffer[] = new byte[2048*512];
			int count;
			connection.connect();
			long fileLength = connection.getContentLength();
			long downloaded = 0;
			if (connection.getResponseCode() >= 400) {
				targetFile.delete();
				Toast.makeText(clickListener.adapter.context, "连接超时", Toast.LENGTH_SHORT).show();
			} else {
				while (inputStream != null) {
					// A read of -1 normally ends the loop; when the content length is unknown
					// (negative), the branch runs once more so that the end-of-stream step below
					// can set fileLength and report 100.
					if ((count = inputStream.read(buffer)) > 0 || fileLength < 0) {
						// no content length: the file ends with the stream
						if (count < 0) {
							count = 0;
							fileLength = downloaded;
						}
						downloaded += count;
						fileStream.write(buffer, 0, count);
						// Example: 524288 of 1048576 bytes gives 50. With an unknown length this
						// stays 0 until the end-of-stream pass sets fileLength to downloaded,
						// which gives 100.
						int percent = fileLength < 0 ? 0 : (int) ((float) downloaded / fileLength * 100);
						Message msg = new Message();
						Bundle data = new Bundle();
						// The id is sent as text so that ProgressHandler can build the tags
						// id+"_progress" and id+"_persent" that GiftItemAdapter put on the row's
						// views.
						data.putString("id", item.getId()+"");
						data.putInt("progress", percent);
						msg.setData(data);
						GiftItemAdapter.progressHandler.sendMessage(msg);
						// Reaching 100 is the only completion signal: the item and the slot are
						// released, the temp file takes the final name, and the installer is
						// opened.
						if (percent == 100) {
							item.setSelected(false);
							AppConfig.freeDownloadSlots += 1;
							Log.i("下载完毕", "---------");
							tempFile.renameTo(targetFile);
							AppUtils.installApk(clickListener.adapter.context, targetFile.getAbsolutePath());
						}
					} else {
						break;
					}
				}
			}
			connection.disconnect();
			fileStream.close();
			inputStream.close();
		} catch (MalformedURLException e) {
			// Both failure paths discard the partial temp file and release the item and the
			// download slot, just as the success path does.
			tempFile.delete();
			item.setSelected(false);
			AppConfig.freeDownloadSlots += 1;
			e.printStackTrace();
		} catch (IOException e) {
			tempFile.delete();
			item.setSelected(false);
			AppConfig.freeDownloadSlots += 1;
			e.printStackTrace();
		} 
		
	}

}
