/*
 * Maps RankDownloadTask's codes to UI on the SpreadSelect screen: 1 shows a loading dialog, 2
 * dismisses it, and 3 and 4 show error toasts.
 */
package com.zentetec.home.activity.spreadcenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentetec.view.LoadingDialog;

class SpreadSelectHandler extends Handler
{
	final SpreadSelect select;
	
	SpreadSelectHandler(SpreadSelect select)
	{
		this.select = select;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 1) {
			// Each code 1 builds a fresh dialog and stores it on the screen, so code 2 dismisses
			// only the latest one.
			select.progressDialog = LoadingDialog.createDialog(select);
			select.progressDialog.setMessage("正在获取排行榜数据...");
			if (!select.progressDialog.isShowing()) {
				try {
					select.progressDialog.show();
				} catch (Exception e) {
				}
			}
		}
		if (msg.what == 2) {
			if (select.progressDialog.isShowing())
				select.progressDialog.dismiss();
		}
		if (msg.what == 3) {
			Toast.makeText(select, "网络连接超时", Toast.LENGTH_SHORT).show();
		}
		if (msg.what == 4) {
			Toast.makeText(select, "数据异常", Toast.LENGTH_SHORT).show();
		}
	}
}
