/*
 * Click listener that only finishes the guide activity it was given, closing the guide.
 */
package com.zentetec;

import android.view.View;

class GuideFinishListener implements View.OnClickListener{
	final GuideActivity guideActivity;

	GuideFinishListener(GuideActivity activity) {
		this.guideActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		guideActivity.finish();
		
	}

}
