/*
 * Opens the detail screen for a tapped row of the app list, passing the matching entry of the
 * shared apps list.
 */
package com.zentetec.home.activity.goodcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AppClickListener implements AdapterView.OnItemClickListener
{
	final GoodCenter activity ;
	AppClickListener ( final GoodCenter activity )
	{
		this.activity = activity ;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, IntroduceActivity.class);
		// The position is used directly as an index into GoodCenter.apps, so rows must map
		// one-to-one onto that list.
		intent.putExtra("app", GoodCenter.apps.get(position));
		// ProgressHandler reads this state: with "down" it closes the detail screen when progress
		// reaches 100.
		intent.putExtra("state", "down");
		activity.startActivity(intent);
	}
}
