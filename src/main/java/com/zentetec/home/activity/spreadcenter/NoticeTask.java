/*
 * Fetches the notice for the center screen in the background. If one comes back, it opens
 * SpreadSelect with the notice under the "notice" extra and "android" set to true. The center's
 * progress dialog is shown by code 1 before the call and dismissed by code 2 after it.
 */
package com.zentetec.home.activity.spreadcenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.ContactInfo;

class NoticeTask extends AsyncTask<Integer,Void,ContactInfo>
{
	final SpreadCenter center;
	
	NoticeTask(SpreadCenter center)
	{
		this.center=center;
	}
	
	@Override
	protected ContactInfo doInBackground(Integer... params)
	{
		return loadNotice(params);
	}
	
	protected ContactInfo loadNotice(Integer... params)
	{
		return ApiClient.getNotice(center);
	}
	
	@Override
	protected void onPostExecute(ContactInfo result)
	{
		showNotice(result);
	}
	
	protected void showNotice(ContactInfo result)
	{
		center.handler.sendEmptyMessage(2);
		// A null notice shows a short toast in place of the new screen.
		if (result!=null) {
			Intent intent=new Intent(center,SpreadSelect.class);
			intent.putExtra("android", true);
			intent.putExtra("notice",result);
			center.startActivity(intent);
		}else {
			Toast.makeText(center, "暂无公告", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		center.handler.sendEmptyMessage(1);
	}
}
