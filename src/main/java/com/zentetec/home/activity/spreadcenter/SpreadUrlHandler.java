package com.zentetec.home.activity.spreadcenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentetec.view.LoadingDialog;

/**
 * Code 1 shows a new submitting dialog. Code 2 needs that dialog shown first, then toasts,
 * dismisses it and closes the screen. Code 3 (a failed submit) only dismisses it.
 */
public class SpreadUrlHandler extends Handler {
	 final Activity activity;
	 LoadingDialog progressDialog;
	 public SpreadUrlHandler(Activity activity){
		 this.activity=activity;
	 }
	@Override
	public void handleMessage(Message msg){
		if(msg.what==1){
			progressDialog=LoadingDialog.createDialog(activity);
			progressDialog.setMessage("正在提交...");
			progressDialog.show();
		}
		if(msg.what==2){
			Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
			progressDialog.dismiss();
			activity.finish();
		}
		if(msg.what==3){
			progressDialog.dismiss();
		}
	}
}
