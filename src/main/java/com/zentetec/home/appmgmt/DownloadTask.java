/*
 * Downloads an app's package into /sdcard/51money and names the file after the last path segment
 * of its download URL. It reports progress for the app id to EarnAdapters.progressHandler as
 * what=1 messages. At 100 percent it records the file path and the package name read from the
 * archive, then registers the app in GlobalState.completedTasks and promoTasks and sends a what=3
 * message. The app is marked selected and not visible before any network work starts.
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

class DownloadTask implements Runnable {

	private final AppInfo2 app;

	final DownloadDialogListener owner;

	DownloadTask(DownloadDialogListener downloadDialogListener, AppInfo2 app) {
		owner = downloadDialogListener;
		this.app = app;
	}

	@Override
	public void run() {
		app.setSelected(true);
		app.setVisible(false);
		// The name is the text after the last slash, so a URL ending in files/game.apk gives
		// game.apk.
		String fileName = app.getDownloadUrl().split("/")[app
				.getDownloadUrl().split("/").length - 1];
		File dirFile = new File("/sdcard/51money");
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		File file = new File("/sdcard/51money/" + fileName);
		Integer progress = 0;
		try {
			URL url = new URL(app.getDownloadUrl());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			InputStream inputStream = connection.getInputStream();
			FileOutputStream outputStream = new FileOutputStream(file);
			byte[] buffer = new byte[1024 * 1024];
			int length = 0;
			long sumLength = 0;

			connection.connect();
			long fileLength = connection.getContentLength();
			if (connection.getResponseCode() < 400) {

				// The stream reference never becomes null here, so the loop ends only through the
				// break when read returns -1.
				while (inputStream != null) {

					length = inputStream.read(buffer);
					sumLength += length;
					if (length < 0 && fileLength < 0) {
						// no Content-Length: the size is known at the stream's end, where 100 is reported
						fileLength = ++sumLength;
						length = 0;
					}
					if (length >= 0) {
						outputStream.write(buffer, 0, length);
						// The percentage is truncated to an int. For example, 524288 of 1048576
						// bytes gives 50.
						progress = fileLength < 0 ? 0 : (int) (((float) sumLength / fileLength) * 100);
						Message msg = new Message();
						msg.what = 1;
						Bundle data = new Bundle();
						data.putString("id", app.getAppId());
						data.putInt("progress", progress);
						msg.setData(data);
						EarnAdapters.progressHandler.sendMessage(msg);
						// Completion returns a slot to GlobalState.loadSlots, as the IOException
						// path also does.
						if (progress == 100) {
							GlobalState.loadSlots++;
							// 下载完
							Log.i("下载完毕", "---------");
							app.setSelected(false);
							app.setState(1);
							app.setFilePath("/sdcard/51money/" + fileName);
							app.setPageName(AppHelper.getArchivePackageName(EarnAdapters.context, file.getAbsolutePath()));
							GlobalState.completedTasks.put(app.getAppId(), app);
							GlobalState.promoTasks.put(app.getPageName(), app);
							Message doneMsg = new Message();
							Bundle doneData = new Bundle();
							doneData.putString("id", app.getAppId());
							doneData.putInt("progress", progress);
							doneMsg.setData(data);
							doneMsg.what = 3;
							EarnAdapters.progressHandler.sendMessage(doneMsg);

						}
					} else {
						break;
					}
				}
			} else {
				// A response code of 400 or higher deletes the created file and asks for an
				// update.
				file.delete();
				GlobalState.sendUpdate(); // the home screen shows it: this thread has no Looper
			}

			connection.disconnect();
			outputStream.close();
			inputStream.close();

		} catch (MalformedURLException e) {
			// A malformed URL fails before the output file is opened, so this delete only removes
			// a file of that name left from an earlier run.
			file.delete();
			e.printStackTrace();
		} catch (IOException e) {
			// the slot is given back and the app is no longer downloading, so it can be started again
			GlobalState.loadSlots++;
			app.setSelected(false);
			GlobalState.sendUpdate();
			file.delete();
			e.printStackTrace();
		}				
	}
}
