/*
 * Downloads an update package from the URL in the first parameter to a file named after the
 * update's version. It reports through DownloadCallback on the main thread: showLoadingDialog
 * before, updateProgress during, and then exactly one of onDownloadComplete or discardDownload.
 * The background step only sets the failed flag, which onPostExecute reads to choose the callback.
 * Both callbacks receive the same File.
 */
package com.zentetec.tools;

import android.os.AsyncTask;

import com.zentetec.personal.model.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本的安装包，进度和结果交给 DownloadCallback
 */
public class Downloader extends AsyncTask<String, Integer, File> {

	private DownloadCallback callback;
	private File apkFile;
	private boolean failed = false;

	public Downloader(DownloadCallback callback, UpdateInfo info) {
		this.callback = callback;
		// The directory is created in the constructor so that FileOutputStream can open the file
		// later; the result of mkdirs is not checked.
		File dir = new File("/sdcard/51money");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		apkFile = new File("/sdcard/51money/" + info.getVersion() + ".apk");
	}

	@Override
	protected void onPreExecute() {
		callback.showLoadingDialog();
	}

	@Override
	protected File doInBackground(String... params) {
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(params[0]).openConnection();
			http.setRequestMethod("GET");
			http.setConnectTimeout(10000);
			// A status of 400 or more counts as failure without reading the body, and the file is
			// passed on as it stands, whether or not an earlier run left one.
			if (http.getResponseCode() >= 400) {
				failed = true;
				http.disconnect();
				return apkFile;
			}
			long max = http.getContentLength();
			InputStream is = http.getInputStream();
			FileOutputStream out = new FileOutputStream(apkFile);
			byte[] b = new byte[1024];
			int read;
			long current = 0;
			while ((read = is.read(b)) != -1) {
				out.write(b, 0, read);
				current += read;
				// The content length is -1 when the server sends none, for example on a chunked
				// response; the copy then completes with no progress published. With a length of
				// 2048, the first 1024-byte read publishes 1024*100/2048 = 50.
				if (max > 0)
					publishProgress((int) (current * 100 / max));
			}
			out.close();
			is.close();
			http.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one in the middle of the copy, marks failure, and the
			// partly written file is what discardDownload receives.
			failed = true;
		}
		return apkFile;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		callback.updateProgress(values[0]);
	}

	@Override
	protected void onPostExecute(File result) {
		if (failed)
			callback.discardDownload(result);
		else
			callback.onDownloadComplete(result);
	}

	public interface DownloadCallback {
		void showLoadingDialog();

		void updateProgress(Integer progress);

		void onDownloadComplete(File file);

		void discardDownload(File file);
	}
}
