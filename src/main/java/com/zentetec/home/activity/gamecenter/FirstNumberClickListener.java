/*
 * Handles taps in the tens row of the number picker. The button chosen before goes back to the
 * plain ticket look, the tapped one gets the selected look, and its label becomes firstNumber.
 */
package com.zentetec.home.activity.gamecenter;

import android.view.View;
import android.widget.Button;

import com.velmero.R;

class FirstNumberClickListener implements View.OnClickListener
{
	final LotteryActivity activity;
	
	FirstNumberClickListener(LotteryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Null only before the first tap in this row.
		if (activity.selectedFirstButton != null)
		{
			activity.selectedFirstButton.setBackgroundResource(R.drawable.ticket_button);
			activity.selectedFirstButton.setTextColor(activity.getResources().getColor(R.color.text_black));
		}
		
		activity.selectedFirstButton = (Button)v;
		activity.selectedFirstButton.setBackgroundResource(R.drawable.ticket_selected);
		activity.selectedFirstButton.setTextColor(activity.getResources().getColor(R.color.text_write));
		// Integer.valueOf throws NumberFormatException if the label is not a whole number.
		activity.firstNumber = Integer.valueOf(activity.selectedFirstButton.getText().toString());
		
	}
}
