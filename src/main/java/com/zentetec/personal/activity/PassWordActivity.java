/*
 * Presents a title-less screen with a password field and a commit button, whose click is handled
 * by PasswordSubmitListener. The incoming intent is kept so the back key can reuse it as the
 * result: it gets an empty password and success false, is returned with result code 1, and the
 * activity finishes.
 */
package com.zentetec.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;

public class PassWordActivity extends Activity{
	
	EditText passwordEdit;
	private Button commitButton;
	Intent intent;
	
	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}
	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_password);
		intent = getIntent();
		passwordEdit = (EditText)findViewById(R.id.password_edit);
		commitButton = (Button)findViewById(R.id.password_commit);
		
		commitButton.setOnClickListener(new PasswordSubmitListener(this));
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			intent.putExtra("password", "");
			intent.putExtra("success", false);
			this.setResult(1, intent);
			this.finish();
        }
		return super.onKeyDown(keyCode, event);
    }

}
