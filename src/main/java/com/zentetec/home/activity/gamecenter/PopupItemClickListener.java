/*
 * When a digit in the amount popup is tapped, copies that button's label onto the amount button,
 * whose text LotteryActivity parses on confirm, then closes the popup.
 */
package com.zentetec.home.activity.gamecenter;

import android.view.View;
import android.widget.Button;

class PopupItemClickListener implements View.OnClickListener
{
	final LotteryActivity activity;
	
	PopupItemClickListener(LotteryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.selectedAmountButton.setText(((Button)v).getText());
		
		activity.resultPopup.dismiss();
	}
}
