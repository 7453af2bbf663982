/*
 * Shows an information screen with no title bar, an exit button and a checkbox. Checking the box
 * stops ExchangeActivity from opening this screen on later creations.
 */
package com.zentetec.exchange.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.velmero.R;

public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_exchange_info);
		Button exitButton = (Button) this.findViewById(R.id.exit);
		exitButton.setOnClickListener(new InfoExitClickListener(this));
		CheckBox showSwitch = (CheckBox) this.findViewById(R.id.introduce_switch);
		showSwitch.setOnCheckedChangeListener(new InfoCheckedChangeListener(this));
	}

}
