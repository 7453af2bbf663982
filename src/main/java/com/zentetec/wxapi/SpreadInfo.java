/*
 * Shows the text passed in the "info" extra, in a window with no title, and closes when the
 * get_vip view is clicked.
 */
package com.zentetec.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velmero.R;

/**
 * Shows the text of the "info" extra, like NoticeActivity.
 */
public class SpreadInfo extends Activity
{
	private String infoText;

	 @Override
	 protected void onCreate(Bundle savedInstanceState)
	 {
		  super.onCreate(savedInstanceState);
		  // requestWindowFeature must run before setContentView, because Android rejects feature
		  // requests once content has been added.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  setContentView(R.layout.activity_spread_info);

		  // A missing extra gives null, and the TextView then shows no text.
		  infoText=getIntent().getStringExtra("info");

		  TextView text=(TextView)findViewById(R.id.spread_info_content);
		  text.setText(infoText);

		  View exit=findViewById(R.id.get_vip);
		  exit.setOnClickListener(new SpreadInfoCloseListener(this));
	 }

}
