/*
 * Shows the spread tutorial layout and reports resume and pause to JPush, with the back button
 * handled by TeachBackListener.
 */
package com.zentetec.home.activity.spreadcenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;

public class SpreadTeach extends Activity {

	private Button backButton;

	@Override
    protected void onResume() {
        // JPush is notified before the superclass call here, and the same order is used in
        // onPause.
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
		setContentView(R.layout.activity_spread_teach);
		backButton = (Button)findViewById(R.id.common_back);
		
		backButton.setOnClickListener(new TeachBackListener(this));
		
	}

}
