/*
 * Shows the text from the "notice" intent extra on a screen without a title bar, with an exit
 * button handled by NoticeCloseListener.
 */
package com.zentetec;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velmero.R;

public class NoticeActivity extends Activity
{
	private String noticeText;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState)
	 {
		  super.onCreate(savedInstanceState);	
		  // Must come before setContentView, since window features cannot be requested once
		  // content is set.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  setContentView(R.layout.activity_notice_intro);
		  
		  // A launch without the "notice" extra yields null here.
		  noticeText=getIntent().getStringExtra("notice");
		  
		  TextView text=(TextView)findViewById(R.id.notice_text);
		  text.setText(noticeText);
		  
		  Button exit=(Button)findViewById(R.id.exit);
		  exit.setOnClickListener(new NoticeCloseListener(this));
	 }

}
