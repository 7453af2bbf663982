/*
 * Builds a modal prompt from R.layout.view_my_dialog with the R.style.CustomDialog theme, filling
 * in the title, message and button labels in the constructor. Both buttons send their clicks to
 * one onClick, which calls the listener set by setDialogListener or setListener. With no listener,
 * any click just dismisses the dialog. With a listener, the dialog stays open and the listener
 * decides what happens.
 */
package com.mz.cn.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.velmero.R;

/**
 * Prompt on R.layout.view_my_dialog: a title, a text, a confirm button and, when a cancel text
 * is given, a cancel button.
 */
public class AlertDialog2 extends Dialog implements View.OnClickListener {

	/**
	 * onClick calls exactly one of these per click and never dismisses the dialog itself, so an
	 * implementation must call dismiss when it wants the dialog closed.
	 */
	public interface AlertDialogListener {
		void onConfirm();

		void onCancel();
	}

	private AlertDialogListener listener;

	/**
	 * Gives a confirm-only dialog with the default label "确定", because the null cancel text hides
	 * the cancel button.
	 */
	public AlertDialog2(Context context, String title, String msg) {
		this(context, title, msg, "确定", null);
	}

	public AlertDialog2(Context context, String title, String msg, String confirmText) {
		this(context, title, msg, confirmText, null);
	}

	public AlertDialog2(Context context, String title, String msg, String confirmText, String cancelText) {
		super(context, R.style.CustomDialog);
		setContentView(R.layout.view_my_dialog);
		((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
		((TextView) findViewById(R.id.tv_dialog_text)).setText(msg);
		((TextView) findViewById(R.id.tv_affirm)).setText(confirmText);
		LinearLayout affirmButton = (LinearLayout) findViewById(R.id.btn_affirm);
		LinearLayout cancelButton = (LinearLayout) findViewById(R.id.btn_cancel);
		affirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// A null cancelText hides both the cancel button and the btn_line view. An empty string
		// still shows the cancel button, just with no label.
		if (cancelText == null) {
			cancelButton.setVisibility(View.GONE);
			findViewById(R.id.btn_line).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.tv_cancel)).setText(cancelText);
		}
	}

	public void setDialogListener(AlertDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * Alias of setDialogListener. A later call to either method replaces the earlier listener.
	 */
	public void setListener(AlertDialogListener listener) {
		setDialogListener(listener);
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			dismiss();
		} else if (v.getId() == R.id.btn_affirm) {
			listener.onConfirm();
		} else {
			listener.onCancel();
		}
	}
}
