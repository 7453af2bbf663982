/*
 * Handles taps in the ones row of the number picker. The button chosen before goes back to the
 * plain ticket look, the tapped one gets the selected look, and its label becomes secondNumber.
 */
package com.zentetec.home.activity.gamecenter;

import android.view.View;
import android.widget.Button;

import com.velmero.R;

class SecondNumberClickListener implements View.OnClickListener
{
	final LotteryActivity activity;
	
	SecondNumberClickListener(LotteryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Null only before the first tap in this row.
		if (activity.selectedSecondButton != null)
		{
			activity.selectedSecondButton.setBackgroundResource(R.drawable.ticket_button);
			activity.selectedSecondButton.setTextColor(activity.getResources().getColor(R.color.text_black));
		}
		activity.selectedSecondButton = (Button)v;
		activity.selectedSecondButton.setBackgroundResource(R.drawable.ticket_selected);
		activity.selectedSecondButton.setTextColor(activity.getResources().getColor(R.color.text_write));
		// With firstNumber this forms the pick sent on confirm, so 3 and 7 give 37; a non-numeric
		// label throws NumberFormatException.
		activity.secondNumber = Integer.valueOf(activity.selectedSecondButton.getText().toString());
		
	}
}
