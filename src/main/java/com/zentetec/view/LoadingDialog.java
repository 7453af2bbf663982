/*
 * A Dialog showing a rotating image and one line of text. createDialog sets the layout and centers
 * the window. The rotation runs from onStart to onStop, so it starts each time the dialog is shown
 * and stops when it closes.
 */
package com.zentetec.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.R;

/**
 * 自定义的加载对话框：旋转的图标加一行提示文字
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog createDialog(Context context) {
		LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog);
		// setMessage, onStart and onStop find their views only after this content view is set; a
		// dialog built through the constructor alone has none of them.
		dialog.setContentView(R.layout.customprogressdialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	@Override
	protected void onStart() {
		super.onStart();
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate));
	}

	@Override
	protected void onStop() {
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		// The animation is cleared before super.onStop, while the view is still attached to the
		// dialog.
		imageView.clearAnimation();
		super.onStop();
	}

	public void setMessage(String message) {
		TextView messageText = (TextView) findViewById(R.id.id_tv_loadingmsg);
		messageText.setText(message);
	}
}
