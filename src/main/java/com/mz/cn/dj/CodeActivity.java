/*
 * Shows a payment QR code image loaded from the "code_url" extra, with the "type" extra as its
 * label. A long press goes to CodeActivityLongClickListener. saveCodeImage writes a bitmap into a
 * fixed file on external storage, asks the media scanner to index it and closes the screen.
 */
package com.mz.cn.dj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mz.velmero.R;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.custom.AlertDialog2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CodeActivity extends Activity {
	private ImageView codeView;
	String codeUrl;
	Context context;
	AlertDialog2 dialog;
	private TextView typeView;
	private String type;
	
	/**
	 * The paths are resolved when the activity is built, so every save goes to the same
	 * code/code.jpg under external storage.
	 */
	String storagePath = Environment.getExternalStorageDirectory().getPath();
	File codeDir = new File(storagePath+"/code");
	File codeFile = new File(storagePath+"/code/"+"code.jpg");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_code);
		context = this;
		codeView = (ImageView) findViewById(R.id.img_code);
		codeView.setOnLongClickListener(new CodeActivityLongClickListener(this));
		typeView = (TextView) findViewById(R.id.tv_type);
		codeUrl = getIntent().getStringExtra("code_url");
		type = getIntent().getStringExtra("type");
		typeView.setText(type);
		// Only an exactly empty URL ends the screen with an error toast; a missing extra gives
		// null, which reaches the image loader.
		if (!"".equals(codeUrl)) {
			VelmeRoApp.getInstance().getImageLoader().displayImage(codeUrl, codeView);
		}else {
			Toast.makeText(context, "支付异常", Toast.LENGTH_SHORT).show();
			finish();
		}
		// The copy-address dialog is only prepared here, with CodeCopyDialogListener attached, and
		// is not shown.
		dialog = new AlertDialog2(context, "提示", "是否复制支付地址", "是", "否");
		dialog.setDialogListener(new CodeCopyDialogListener(this));
	}
	
	/**
	 * Replaces any earlier file. On an I/O failure it returns early, with no toast and no
	 * broadcast, and the screen stays open.
	 */
	public void saveCodeImage(Bitmap codeImage){

		if (!codeDir.exists()) {
			codeDir.mkdirs();
		}
		if (codeFile.exists()) {
			codeFile.delete();
		}
		try {
			codeFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(codeFile);
			// The PNG format is lossless, so the quality value 90 has no effect on the output.
			codeImage.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		Toast.makeText(context, "已保存到相册，打开扫一扫选择相册二维码支付吧", Toast.LENGTH_LONG).show();
		// The scan broadcast for the file's URI lets gallery apps list the saved image.
		Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(codeFile);
		scannerIntent.setData(uri);
		context.sendBroadcast(scannerIntent);
		finish();
	}

}
