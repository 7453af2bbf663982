/*
 * Shows the user's promotion code and URL and lets them copy the URL or leave. The data comes from
 * the "vip" intent extra when present. Otherwise LoadVipInfoTask fetches it, and SpreadHandler
 * shows and hides the loading dialog around that fetch. The listeners and task reach the views and
 * handler through package-private fields.
 */
package com.mz.cn.spread;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.mz.velmero.R;
import com.mz.cn.model.PointsInfo;
import com.mz.cn.tools.LoadingDialog;

public class GGSpreadActivity extends Activity {
	/**
	 * This stays null on API 10 and below; CopyClickListener repeats the version check before
	 * using it.
	 */
	ClipboardManager clipboardManager = null;
	LoadingDialog loadingDialog = null;
	TextView codeView;
	TextView urlView;
	private PointsInfo vipInfo;
	/**
	 * The handler is built during field initialisation, so it exists before onCreate starts
	 * LoadVipInfoTask, which sends it messages.
	 */
	Handler handler = new SpreadHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gg_activity_spread);
		loadingDialog = LoadingDialog.createLoading(this);
		codeView = (TextView)this.findViewById(R.id.gg_spread_code);
		urlView = (TextView)this.findViewById(R.id.gg_spread_url);
		if (Integer.valueOf(Build.VERSION.SDK) > 10) {
			clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		}
		// A PointsInfo passed as the "vip" extra skips the network fetch entirely.
		this.vipInfo = (PointsInfo)this.getIntent().getSerializableExtra("vip");
		if(vipInfo!=null){
			codeView.setText(String.valueOf(vipInfo.getCode()));
			urlView.setText(vipInfo.getUrl());
		}else{
			// With no extra, the views stay empty until LoadVipInfoTask fills them, or stay empty
			// if the fetch returns null.
			new LoadVipInfoTask(this).execute();
		}
		
	

		((Button)this.findViewById(R.id.common_back)).setOnClickListener(new CloseClickListener(
				this));
		((Button)this.findViewById(R.id.gg_copy)).setOnClickListener(new CopyClickListener(
				this));
	}

	
}
