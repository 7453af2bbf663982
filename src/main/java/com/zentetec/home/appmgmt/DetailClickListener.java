/*
 * Opens DetailActivity for the AppInfo2 stored as the tapped view's tag, passes its detail string
 * under the key "detail", and starts the activity from the static EarnAdapters.context.
 */
package com.zentetec.home.appmgmt;

import android.content.Intent;
import android.view.View;

import com.zentetec.home.activity.earncenter.DetailActivity;
import com.zentetec.home.model.AppInfo2;

class DetailClickListener implements View.OnClickListener {

	final ChecklistAdapter adapter;
	
	DetailClickListener(ChecklistAdapter checklistAdapter) {
		adapter = checklistAdapter;
	}

	@Override
	public void onClick(View view) {
		AppInfo2 app = (AppInfo2) view.getTag();
		Intent intent = new Intent(EarnAdapters.context, DetailActivity.class);
		intent.putExtra("detail", app.getDetail());
		EarnAdapters.context.startActivity(intent);
	}
}
