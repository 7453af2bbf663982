/*
 * Shows two links, a phone one and a web one, from the "urls" extra, and copies either to the
 * clipboard when its button is tapped. A link that is missing or too short leaves its copied flag
 * false. Tapping that button then fetches the link through UrlFetchTask or WebFetchTask rather
 * than copying. The clipboard is used only above API level 10; below that, the buttons just
 * suggest copying by hand.
 */
package com.zentetec.home.activity.spreadcenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.view.LoadingDialog;

import java.util.ArrayList;

//推广专员个人专属地址
public class SpreadUrl extends Activity implements OnClickListener{
	private Button backButton;
	Button phoneButton;
	Button webButton;
	TextView phoneUrlText;
	TextView webUrlText;
	/**
	 * Set once a link is shown in its text view; while it is false, the button fetches instead of
	 * copying.
	 */
	private boolean phoneCopied=false;
	private boolean webCopied=false;
	private boolean flagH=false;
	LoadingDialog progressDialog =null;
	@SuppressWarnings("deprecation")
	ClipboardManager clipboard=null;
	private Handler handler=new SpreadUrlHandler(this);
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
	@SuppressWarnings("unchecked")
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spread_url);
		
        // The clipboard stays null at API level 10 and below, so the clipboard calls further down
        // repeat this same check first.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) > 10)
            clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			
		backButton=(Button) findViewById(R.id.spread_back);
		phoneButton=(Button) findViewById(R.id.spread_phone_button);
		webButton=(Button) findViewById(R.id.spread_web_button);
		phoneUrlText=(TextView) findViewById(R.id.spread_phone_url);
		webUrlText=(TextView) findViewById(R.id.spread_web_url);
		backButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		webButton.setOnClickListener(this);
		// Index 0 holds the phone link and index 1 the web link; a list shorter than two throws.
		ArrayList<String> listUrl=(ArrayList<String>) getIntent().getSerializableExtra("urls");
		if(listUrl!=null){
			// A link of two characters or fewer counts as absent: the toast appears, the flag
			// stays false and the button keeps its old background.
			if(listUrl.get(0).length()>2){
				phoneUrlText.setText(listUrl.get(0));
				phoneCopied=true;
				phoneButton.setBackgroundResource(R.drawable.copy_button);
			}else{
				Toast.makeText(SpreadUrl.this, "又一枚高大上的队长诞生了，你的小伙伴等待你的邀请呢", Toast.LENGTH_SHORT).show();
			}
			if(listUrl.get(1).length()>2){
				webUrlText.setText(listUrl.get(1));
				webCopied=true;
				webButton.setBackgroundResource(R.drawable.copy_button);
			}else{
				Toast.makeText(SpreadUrl.this, "又一枚高大上的队长诞生了，你的小伙伴等待你的邀请呢", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.spread_back)
			this.finish();
		if(v.getId()==R.id.spread_phone_button)
		{
			if(!phoneCopied)
			{
				// The number given to execute becomes the request argument, and the task then
				// shows and copies the fetched link itself.
				new UrlFetchTask(this).execute(2);
			}else{
			if(Integer.valueOf(Build.VERSION.SDK)>10){
				clipboard.setText(phoneUrlText.getText().toString().trim());
				Toast.makeText(SpreadUrl.this, "复制成功，发给你的小伙伴吧", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(SpreadUrl.this, "sorry,手动复制吧", Toast.LENGTH_SHORT).show();
			}
			}
		}
		if(v.getId()==R.id.spread_web_button)
		{
			if(!webCopied)
			{
				new WebFetchTask(this).execute(3);
			}else{
			if(Integer.valueOf(Build.VERSION.SDK)>10){
				clipboard.setText(webUrlText.getText().toString().trim());
				Toast.makeText(SpreadUrl.this, "复制成功，发给你的小伙伴吧", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(SpreadUrl.this, "sorry,手动复制吧", Toast.LENGTH_SHORT).show();
			}
			}
		}
	}
}
