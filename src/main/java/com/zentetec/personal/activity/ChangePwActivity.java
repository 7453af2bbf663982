/*
 * Lets the user change their password. Tapping a label reveals and focuses its hidden input and
 * toggles the soft keyboard. The commit button checks the inputs in a fixed order and shows one
 * toast at the first failure: empty old password, empty new password, any Chinese ideograph in the
 * new password, then a mismatch with the confirmation. Only when every check passes are both
 * values hashed and handed to a ChangePwTask, which drives the loading state through the handler
 * field. Push SDK lifecycle calls are paired in onResume and onPause.
 */
package com.zentetec.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.tools.FileUtil;
import com.zentetec.view.LoadingDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePwActivity extends Activity implements View.OnClickListener, TextView.OnEditorActionListener{
	
	private Button backButton;
	private Button commitButton;
	private TextView oldPwText;
	private TextView newPwText;
	private TextView confirmPwText;
	private EditText oldPwEdit;
	private EditText newPwEdit;
	private EditText confirmPwEdit;
	private InputMethodManager inputMethodManager;
	LoadingDialog loadingDialog = null;
	/**
	 * Package-visible so ChangePwTask can post message 1 before the request and message 2 after
	 * it.
	 */
	Handler handler = new ChangePwHandler(this);
	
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
		
		inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		setContentView(R.layout.activity_changepw);
		
		backButton = (Button)findViewById(R.id.change_back);
		commitButton = (Button)findViewById(R.id.change_commit);
		oldPwText = (TextView)findViewById(R.id.change_text_opw);
		newPwText = (TextView)findViewById(R.id.change_text_npw);
		confirmPwText = (TextView)findViewById(R.id.change_text_affirm);
		oldPwEdit = (EditText)findViewById(R.id.change_edit_opw);
		newPwEdit = (EditText)findViewById(R.id.change_edit_npw);
		confirmPwEdit = (EditText)findViewById(R.id.change_edit_affirm);
		
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		oldPwText.setOnClickListener(this);
		newPwText.setOnClickListener(this);
		confirmPwText.setOnClickListener(this);
		oldPwEdit.setOnEditorActionListener(this);
		newPwEdit.setOnEditorActionListener(this);
		confirmPwEdit.setOnEditorActionListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.change_text_opw){
			oldPwEdit.setVisibility(View.VISIBLE);
			oldPwEdit.requestFocus();
			// toggleSoftInput flips the keyboard state rather than forcing it open, so tapping a
			// label while the keyboard is already showing can hide it.
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
		}else if(v.getId() == R.id.change_text_npw){
			newPwEdit.setVisibility(View.VISIBLE);
			newPwEdit.requestFocus();
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }else if(v.getId() == R.id.change_text_affirm){
        	confirmPwEdit.setVisibility(View.VISIBLE);
        	confirmPwEdit.requestFocus();
        	inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }else if(v.getId() == R.id.change_back){
        	finish();
        }else if(v.getId() == R.id.change_commit){
        	
        	// Inputs are trimmed, so a password of only spaces counts as empty, and leading or
        	// trailing spaces are never sent.
        	String oldPw = oldPwEdit.getText().toString().trim();
        	String newPw = newPwEdit.getText().toString().trim();
        	String confirmPw = confirmPwEdit.getText().toString().trim();
        	
        	// The range U+4E00 to U+9FA5 covers common CJK ideographs, and find() succeeds if any
        	// single one appears anywhere, e.g. "abc中1" is rejected.
        	Pattern p = Pattern.compile("[\u4e00-\u9fa5]+");
        	Matcher m = p.matcher(newPw);
        	
        	if(oldPw.length() == 0){
        		Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
        	}else if(newPw.length() == 0){
        		Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
        	}else if(m.find()){
        		Toast.makeText(this, "不能包含汉字", Toast.LENGTH_SHORT).show();
        	}else if(!newPw.equals(confirmPw)){
        		Toast.makeText(this, "新密码,两次输入不一致", Toast.LENGTH_SHORT).show();
        	}else{
        		// Both values pass through FileUtil.md5 before leaving the activity. The task
        		// expects the old password first and the new one second.
        		oldPw = FileUtil.md5(oldPw);
            	newPw = FileUtil.md5(newPw);
            	
        		new ChangePwTask(this).execute(oldPw, newPw);
        	}
        }
		
	}
	@Override
	public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
		// Returning false leaves every editor action to default handling; the listener is
		// registered on all three inputs but never consumes an event.
		return false;
	}
}
