/*
 * Copies the promotion URL shown in GGSpreadActivity to the clipboard when the copy button is
 * clicked.
 */
package com.mz.cn.spread;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {
	final GGSpreadActivity activity;

	CopyClickListener(GGSpreadActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Build.VERSION.SDK is parsed as a number. GGSpreadActivity creates clipboardManager only
		// above API 10, so this same check keeps the copy from touching a null manager; older
		// devices get a toast instead.
		if (Integer.valueOf(Build.VERSION.SDK) > 10) {
			activity.clipboardManager.setText(activity.urlView
					.getText().toString().trim());
			Toast.makeText(activity, "成功复制到剪切板,快去告诉朋友吧~!",
					Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(activity, "sorry,手动复制吧",
					Toast.LENGTH_SHORT).show();
	}
}
