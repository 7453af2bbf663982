package com.zentetec.home.activity.spreadcenter;

import android.widget.Toast;

import com.velmero.R;

import java.util.ArrayList;

class WebFetchTask extends UrlFetchTask
{
	WebFetchTask(SpreadUrl url)
	{
		super(url);
	}
	
	@Override
	protected void onPostExecute(ArrayList<String> list)
	{
		copyWebUrl(list);
	}
	
	protected void copyWebUrl(ArrayList<String> list)
	{
		// Index 1 is the web link; a null entry leaves the view unchanged.
		if (list.get(1)!=null) {
			url.webButton.setBackgroundResource(R.drawable.copy_button);
			url.webUrlText.setText((String)list.get(1));
			if (Integer.valueOf(android.os.Build.VERSION.SDK)>10) {
				url.clipboard.setText(url.webUrlText.getText().toString().trim());
				Toast.makeText(url, "复制成功，发给你的小伙伴吧", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(url, "sorry,手动复制吧", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
