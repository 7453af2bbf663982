/*
 * On tap, launches the app named by the item's page name, schedules the DownloadHelper timer for
 * that item with 50000, and closes the tip activity.
 */
package com.mz.cn.getjifen;

import android.view.View;

import com.mz.cn.getjifen.adapter.DownloadHelper;
import com.mz.cn.tools.AppUtils;

class AppInfoClickListener implements View.OnClickListener {

	final AppInfo appInfo;
	
	AppInfoClickListener(AppInfo appInfo) {
		this.appInfo = appInfo;
	}
	@Override
	public void onClick(View v) {
		AppUtils.launchApp(appInfo.context, appInfo.appItem.getPageName());
		// 倒计时效果
		DownloadHelper.scheduleDownloadTimer(appInfo.appItem, 50000);
		appInfo.finish();
	}

}
