/*
 * A centred progress dialog built from the app's custom style and layout; its text is set through
 * withMessage or setMessage.
 */
package com.mz.cn.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.mz.velmero.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog createLoading(Context context) {
		LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.customprogressdialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	/**
	 * Looks up the text view in the content view, so it works only after setContentView, which
	 * createLoading already calls. It returns this so calls can be chained.
	 */
	public LoadingDialog withMessage(String message) {
		TextView messageText = (TextView) findViewById(R.id.id_tv_loadingmsg);
		messageText.setText(message);
		return this;
	}

	public void setMessage(String message) {
		withMessage(message);
	}
}
