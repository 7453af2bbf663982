/*
 * Shows one screen whose text view shows the detail text held in VelmeRoApp.xmlBack, read once at
 * creation; tapping the back image closes it through ActFinishListener.
 */
package com.mz.cn.dj;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.mz.velmero.R;
import com.mz.cn.app.VelmeRoApp;

public class ActActivity extends Activity {
	private TextView actTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_act);
		findViewById(R.id.img_back).setOnClickListener(new ActFinishListener(this));
		
		actTextView = (TextView) findViewById(R.id.tv_act);
		actTextView.setText(VelmeRoApp.xmlBack.getAct_detail());
	}

}
