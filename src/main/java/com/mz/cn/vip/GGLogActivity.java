/*
 * Shows one log entry. onCreate binds the title, date, source and content views, then starts
 * LogFetchTask with the id from the "logid" extra. The views, handler and dialog are
 * package-private, so other classes in this package can reach them.
 */
package com.mz.cn.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.mz.velmero.R;
import com.mz.cn.tools.LoadingDialog;

public class GGLogActivity  extends Activity{

	/**
	 * Built with this activity during field initialisation, before onCreate runs.
	 */
	Handler handler = new LogLoadingHandler(this);
	
	
	private Button backButton;
	TextView titleText;
	TextView dateText;
	TextView sourceText; 
	TextView contentText;
	LoadingDialog loadingDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gg_activity_log);
		//显示加载框
		loadingDialog = LoadingDialog.createLoading(this);
		
		backButton = (Button)findViewById(R.id.common_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		
		titleText = (TextView) findViewById(R.id.gglog_title);
		dateText = (TextView) findViewById(R.id.gglog_date);
		sourceText = (TextView) findViewById(R.id.gglog_source); 
		contentText = (TextView) findViewById(R.id.gglog_text);

		Intent intent = getIntent();
		// A missing extra falls back to 0, and that value is still passed to the task.
		int logId = intent.getIntExtra("logid", 0);
		new LogFetchTask(this).execute(logId);
	}
}
