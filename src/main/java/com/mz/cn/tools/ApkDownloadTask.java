/*
 * Downloads an update APK on a background thread and reports each stage of the task to a
 * DownloadListener. The constructor fixes the target file, named after the version under
 * /sdcard/sampleapp. doInBackground streams the VersionInfo's URL into that file and publishes
 * percentages, and the UI-thread callbacks pass start, progress, finish and cancel on to the
 * listener. The string arguments given to execute are never read; the URL always comes from the
 * VersionInfo.
 */
package com.mz.cn.tools;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import com.mz.cn.model.VersionInfo;

public class ApkDownloadTask extends AsyncTask<String, Integer, File> {

	private DownloadListener listener;

	// 保存下载文件的引用
	private File apkFile;

	private VersionInfo apkInfo = null;

	@Override
	protected File doInBackground(String... params) {
		return this.downloadApk(params);
	}

	@Override
	protected void onPostExecute(File result) {

		this.notifyFinished(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		this.notifyProgress(values);
	}

	public ApkDownloadTask(DownloadListener listener, VersionInfo apkInfo) {

		// 监听者的初始化
		this.listener = listener;

		// apkInfo must be non-null, because its version names the file below and its URL is
		// fetched later.
		this.apkInfo = apkInfo;

		// sdcard下载位置保存
		File sdcardDir = Environment.getExternalStorageDirectory();

		sdcardDir = new File("/sdcard/sampleapp/");
		// mkdirs creates any missing parents, and its result is ignored, so a failure here only
		// shows up later as a FileNotFoundException when the output stream opens.
		if (!sdcardDir.exists()) {
			sdcardDir.mkdirs();
		}

		// 创建APK存储的文件
		apkFile = new File("/sdcard/sampleapp/" + apkInfo.getVersion() + ".apk");

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		this.listener.onStart();

	}

	protected File downloadApk(String... str) {

		// 获取文件的打开流

		try {
			FileOutputStream out = new FileOutputStream(apkFile);

			HttpURLConnection http = (HttpURLConnection) new URL(apkInfo
					.getUrl()).openConnection();
			http.setRequestMethod("GET");
			http.setConnectTimeout(10000);
			http.setDoInput(true);

			// This is -1 when the server sends no Content-Length, and the percentage computed
			// below then comes out negative.
			long max = http.getContentLength();

			// 获取数据
			InputStream is = http.getInputStream();
			byte[] b = new byte[1024];

			int read = 0;
			int current = 0;
			while (-1 != (read = is.read(b))) {
				// Cancelling takes effect after the current chunk. The partly written file is kept
				// and handed to onCancelled instead of onFinished.
				if (this.isCancelled()) {
					break;
				}
				out.write(b, 0, read);

				current = current + read;

				// Example: 512000 of 1024000 bytes gives 0.5 * 100 = 50.
				int process = (int) ((((double) current) / ((double) max)) * 100);

				Integer[] arr = { process };

				this.publishProgress(arr);
			}

			is.close();
			out.close();

			http.disconnect();

		} catch (FileNotFoundException e) {
			// Each failure deletes the partial file, but the same reference is still returned, so
			// onFinished may receive a File that no longer exists.
			apkFile.delete();
			e.printStackTrace();
		} catch (MalformedURLException e) {
			apkFile.delete();
			e.printStackTrace();
		} catch (ProtocolException e) {
			apkFile.delete();
			e.printStackTrace();
		} catch (IOException e) {
			apkFile.delete();
			e.printStackTrace();
		}

		return apkFile;

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		this.listener.onCancelled(apkFile);
	}

	protected void notifyProgress(Integer... values) {

		super.onProgressUpdate(values);

		this.listener.onProgress(values[0]);

	}

	protected void notifyFinished(File result) {

		super.onPostExecute(result);

		this.listener.onFinished(result);

	}

	public interface DownloadListener {
		public void onStart();

		public void onProgress(Integer process);

		public void onCancelled(File file);

		public void onFinished(File file);
	}

}
