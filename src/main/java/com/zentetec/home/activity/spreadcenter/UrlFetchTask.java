/*
 * Fetches the phone link for SpreadUrl in the background, then displays it, gives its button the
 * copy background and copies it when the API level allows.
 */
package com.zentetec.home.activity.spreadcenter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.velmero.R;
import com.zentetec.api.ApiClient;

import java.util.ArrayList;

class UrlFetchTask extends AsyncTask<Integer,Void,ArrayList<String>>
{
	final SpreadUrl activity;
	
	UrlFetchTask(SpreadUrl activity)
	{
		this.activity=activity;
	}
	
	@Override
	protected ArrayList<String> doInBackground(Integer... params)
	{
		return fetchUrls(params);
	}
	
	protected ArrayList<String> fetchUrls(Integer... params)
	{
		return ApiClient.getAdvertList(params[0]);
	}
	
	@Override
	protected void onPostExecute(ArrayList<String> list)
	{
		copyFirstUrl(list);
	}
	
	protected void copyFirstUrl(ArrayList<String> list)
	{
		// Only the first entry is used, and if it is null the screen does not change. SpreadUrl's
		// copied flag is not set here, so the next tap on the button fetches again.
		if (list.get(0)!=null) {
			activity.phoneButton.setBackgroundResource(R.drawable.copy_button);
			activity.phoneUrlText.setText(list.get(0));
			if (Integer.valueOf(android.os.Build.VERSION.SDK)>10) {
				activity.clipboard.setText(activity.phoneUrlText.getText().toString().trim());
				Toast.makeText(activity, "复制成功，发给你的小伙伴吧", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(activity, "sorry,手动复制吧", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
