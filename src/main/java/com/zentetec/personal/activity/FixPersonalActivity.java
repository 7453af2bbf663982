/*
 * Edits four profile fields (nickname, qq, mobile and zhifubao), each shown as a label with a
 * hidden editor. The labels are filled from GlobalState.currentUser when it is set. Tapping a
 * label reveals and focuses its editor, and an editor action copies non-blank trimmed text back
 * into the label and hides the editor. On commit, each field takes the editor's trimmed text if
 * the editor is still visible, otherwise the label's text, and the four values go to
 * UpdatePersonalInfoTask. Push SDK lifecycle calls are paired in onResume and onPause.
 */
package com.zentetec.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.home.activity.spreadcenter.SpreadUrlHandler;
import com.zentetec.personal.model.UserInfo;
import com.zentetec.tools.GlobalState;
import com.zentetec.view.LoadingDialog;

public class FixPersonalActivity extends Activity implements View.OnClickListener, TextView.OnEditorActionListener{

	private Button backButton;
	private Button commitButton;
	private TextView nameText;
	private TextView qqText;
	private TextView mobileText;
	private TextView zhifubaoText;
	private EditText nameEdit;
	private EditText qqEdit;
	private EditText mobileEdit;
	private EditText zhifubaoEdit;
	private InputMethodManager inputMethodManager;
	LoadingDialog loadingDialog = null;
	Handler handler = new SpreadUrlHandler(this);
	AsyncTask<String, Void, UserInfo> userInfoTask = new FixPersonalTask(this);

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
		setContentView(R.layout.activity_fix);
		inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		backButton = (Button)findViewById(R.id.fix_back);
		commitButton = (Button)findViewById(R.id.fix_commit);
		nameText = (TextView)findViewById(R.id.fix_text_name);
		qqText = (TextView)findViewById(R.id.fix_text_qq);
		mobileText = (TextView)findViewById(R.id.fix_text_mobile);
		zhifubaoText = (TextView)findViewById(R.id.fix_text_zhifubao);
		nameEdit = (EditText)findViewById(R.id.fix_edit_name);
		qqEdit = (EditText)findViewById(R.id.fix_edit_qq);
		mobileEdit = (EditText)findViewById(R.id.fix_edit_mobile);
		zhifubaoEdit = (EditText)findViewById(R.id.fix_edit_zhifubao);

		// When no user is cached, the labels keep their layout text, and commit sends that text
		// for every untouched field.
		if(GlobalState.currentUser != null){
			nameText.setText(GlobalState.currentUser.getNickname());
			qqText.setText(GlobalState.currentUser.getQq());
			mobileText.setText(GlobalState.currentUser.getNumber());
			zhifubaoText.setText(GlobalState.currentUser.getZfbAccount());
		}
		
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		nameText.setOnClickListener(this);
		qqText.setOnClickListener(this);
		mobileText.setOnClickListener(this);
		zhifubaoText.setOnClickListener(this);
		nameEdit.setOnEditorActionListener(this);
		qqEdit.setOnEditorActionListener(this);
		mobileEdit.setOnEditorActionListener(this);
		zhifubaoEdit.setOnEditorActionListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.fix_back){
			finish();
		}
		if(v.getId() == R.id.fix_commit){
			// Label text is the fallback for any field whose editor is hidden. That includes
			// fields confirmed through onEditorAction, because it copies the text into the label
			// before hiding the editor.
			String nickname = nameText.getText().toString();
			String qq = qqText.getText().toString();
			String mobile = mobileText.getText().toString();
			String zhifubao = zhifubaoText.getText().toString();

			String updateName;
			String updateQQ;
			String updateMobile;
			String updateZhifubao;

			// A visible editor wins even if it is blank, so an opened but empty editor sends an
			// empty string for that field.
			if(nameEdit.getVisibility() == View.VISIBLE){
				updateName = nameEdit.getText().toString().trim();
			}else{
				updateName = nickname;
			}

			if(qqEdit.getVisibility() == View.VISIBLE){
				updateQQ = qqEdit.getText().toString().trim();
			}else{
				updateQQ = qq;
			}

			if(mobileEdit.getVisibility() == View.VISIBLE){
				updateMobile = mobileEdit.getText().toString().trim();
			}else{
				updateMobile = mobile;
			}

			if(zhifubaoEdit.getVisibility() == View.VISIBLE){
				updateZhifubao = zhifubaoEdit.getText().toString().trim();
			}else{
				updateZhifubao = zhifubao;
			}
			
			// Arguments go in the fixed order name, qq, mobile, zhifubao.
			new UpdatePersonalInfoTask(this).execute(updateName, updateQQ, updateMobile, updateZhifubao);
		}
		if(v.getId() == R.id.fix_text_name){
			nameEdit.setVisibility(View.VISIBLE);
			nameEdit.requestFocus();
			// The toggle is skipped when the input method manager reports an active view, so a
			// keyboard that is already open is not flipped shut.
			if(!isInputMethodActive(this))
				inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
	                    InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if(v.getId() == R.id.fix_text_qq){
			qqEdit.setVisibility(View.VISIBLE);
			qqEdit.requestFocus();
			if(!isInputMethodActive(this))
				inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
	                    InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if(v.getId() == R.id.fix_text_mobile){
			mobileEdit.setVisibility(View.VISIBLE);
			mobileEdit.requestFocus();
			if(!isInputMethodActive(this))
				inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
	                    InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if(v.getId() == R.id.fix_text_zhifubao){
			zhifubaoEdit.setVisibility(View.VISIBLE);
			zhifubaoEdit.requestFocus();
			if(!isInputMethodActive(this))
				inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
	                    InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
		if(v.getId() == R.id.fix_edit_name){
			// Blank or whitespace-only input leaves the label unchanged; in both cases the editor
			// is hidden, so commit then falls back to the label.
			if(nameEdit.getText().toString().trim().length() > 0){
				nameText.setText(nameEdit.getText().toString().trim());
				// Clearing the editor means reopening it starts empty rather than with the last
				// value.
				nameEdit.setText("");
			}
			nameEdit.setVisibility(View.GONE);
		}
		if(v.getId() == R.id.fix_edit_qq){
			if(qqEdit.getText().toString().trim().length() > 0){
				qqText.setText(qqEdit.getText().toString().trim());
				qqEdit.setText("");
			}
			qqEdit.setVisibility(View.GONE);
		}
		if(v.getId() == R.id.fix_edit_mobile){
			if(mobileEdit.getText().toString().trim().length() > 0){
				mobileText.setText(mobileEdit.getText().toString().trim());
				mobileEdit.setText("");
			}
			mobileEdit.setVisibility(View.GONE);
		}
		if(v.getId() == R.id.fix_edit_zhifubao){
			if(zhifubaoEdit.getText().toString().trim().length() > 0){
				zhifubaoText.setText(zhifubaoEdit.getText().toString().trim());
				zhifubaoEdit.setText("");
			}
			zhifubaoEdit.setVisibility(View.GONE);
		}
		// Returning false lets the default editor action proceed after the label is updated.
		return false;
	}
	/**
	 * Reports InputMethodManager.isActive() for the given context; the if/else only returns that
	 * same boolean.
	 */
	public static boolean isInputMethodActive(Context context) {
        // 得到输入管理对象
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // 如果开启
            return true;
        } else {
            // 否则是关闭的
            return false;
        }

    }
}
