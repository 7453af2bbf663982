/*
 * Shows a tip screen for the AppInfo2 passed in the "app" intent extra, and only for appid "1517"
 * does it replace the text with the item's detail. The button hands off to AppInfoClickListener,
 * which reads the context and appItem fields set here.
 */
package com.mz.cn.getjifen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mz.velmero.R;
import com.mz.cn.model.AppInfo2;

/**
 * 提示信息
 */
public class AppInfo extends Activity {

	Context context;
	private TextView iknowText;
	private Button iknowButton;
	AppInfo2 appItem ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because the framework rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appinfo);
		context =this;
		iknowText=(TextView) findViewById(R.id.iknow_what) ;
		iknowButton=(Button) findViewById(R.id.iknow) ;
		appItem =(AppInfo2) getIntent().getSerializableExtra("app");
		
		// If the extra is missing, the layout's default text stays; AppInfoClickListener still
		// reads appItem later.
		if(appItem!=null){
			if(appItem.getAppid().equals("1517")){
				iknowText.setText(appItem.getDetail());
			}
		}
		iknowButton.setOnClickListener(new AppInfoClickListener(this));
		
	}

}
