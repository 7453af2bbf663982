/*
 * Prompt dialog activity. Affirming opens MyActivity, closes the prompt and stores count 1 in
 * DjMainActivity's shared preferences; cancelling only closes it.
 */
package com.mz.cn.dj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mz.velmero.R;

public class TopDialogActivity extends Activity {
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_dialog);
		context = this;
	}

	public void onAffim(View view) {
		Intent intent = new Intent(context, MyActivity.class);
		startActivity(intent);
		finish();
		// The editor is assigned to DjMainActivity's static field, and commit writes
		// synchronously, so prefs must already have been set up by DjMainActivity.
		DjMainActivity.prefsEditor = DjMainActivity.prefs.edit();// 获取编辑器
		DjMainActivity.prefsEditor.putInt("count", 1);
		DjMainActivity.prefsEditor.commit();
	}
	
	public void onCancal(View view) {
		finish();
	}
}
