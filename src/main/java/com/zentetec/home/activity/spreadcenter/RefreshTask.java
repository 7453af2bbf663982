/*
 * Reloads the SpreadEvent screen's item group in the background and copies its items into the
 * screen's existing event, whose list the adapter's rows read. Code 1 to the screen's handler
 * shows the progress dialog, and code 2 dismisses it.
 */
package com.zentetec.home.activity.spreadcenter;

import android.os.AsyncTask;
import android.os.Message;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.ItemGroup;

class RefreshTask extends AsyncTask<Integer,Void,ItemGroup>
{
	final RefreshClickListener listener;
	
	RefreshTask(RefreshClickListener listener)
	{
		this.listener=listener;
	}
	
	@Override
	protected ItemGroup doInBackground(Integer... params)
	{
		return fetchEvents(params);
	}
	
	protected ItemGroup fetchEvents(Integer... params)
	{
		return ApiClient.getActivityDetail();
	}
	
	@Override
	protected void onPostExecute(ItemGroup group)
	{
		updateEvents(group);
	}
	
	protected void updateEvents(ItemGroup group)
	{
		Message msg=new Message();
		msg.what=2;
		listener.activity.handler.sendMessage(msg);
		listener.activity.event.getItems().clear();
		listener.activity.event.getItems().addAll(group.getItems());
		// The tip text shows the existing event's name; only the items come from the new group.
		listener.activity.tipView.setText(listener.activity.event.getName());
		listener.activity.adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onPreExecute()
	{
		Message msg=new Message();
		msg.what=1;
		listener.activity.handler.sendMessage(msg);
	}
}
