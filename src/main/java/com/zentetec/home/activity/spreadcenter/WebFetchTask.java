/*
 * Reuses UrlFetchTask's fetch and, when it finishes, shows the returned web link, copies it to the
 * clipboard and toasts the outcome.
 */
package com.zentetec.home.activity.spreadcenter;

import android.widget.Toast;

import com.velmero.R;

import java.util.ArrayList;

class WebFetchTask extends UrlFetchTask
{
	WebFetchTask(SpreadUrl activity)
	{
		super(activity);
	}
	
	@Override
	protected void onPostExecute(ArrayList<String> list)
	{
		copyWebUrl(list);
	}
	
	/**
	 * The list must hold at least two entries, because index 1 is read directly.
	 */
	protected void copyWebUrl(ArrayList<String> list)
	{
		// Index 1 is the web link; a null entry leaves the view unchanged.
		if (list.get(1)!=null) {
			activity.webButton.setBackgroundResource(R.drawable.copy_button);
			activity.webUrlText.setText(list.get(1));
			// Build.VERSION.SDK is the API level as a string, so above 10 the link text is copied;
			// on 10 or below only a toast asks the user to copy it by hand.
			if (Integer.valueOf(android.os.Build.VERSION.SDK)>10) {
				activity.clipboard.setText(activity.webUrlText.getText().toString().trim());
				Toast.makeText(activity, "复制成功，发给你的小伙伴吧", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(activity, "sorry,手动复制吧", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
