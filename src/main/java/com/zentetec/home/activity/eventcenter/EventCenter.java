/*
 * Shows a list of events on a screen whose backing list and adapter are public static fields, so
 * any class can reach them without a reference to the activity. onCreate wires the back button,
 * builds the adapter with EventAdapterFactory over the shared list and the handler, then starts
 * LoadEventsTask. JPush is told of each resume and pause.
 */
package com.zentetec.home.activity.eventcenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.home.appmgmt.EventAdapterFactory;
import com.zentetec.home.model.EventItem;
import com.zentetec.view.LoadingDialog;

import java.util.ArrayList;

public class EventCenter extends Activity
{
	/**
	 * Shared by every instance of the screen, and cleared in onDestroy so the next instance starts
	 * with an empty list.
	 */
	public static ArrayList<EventItem> events = new ArrayList<EventItem>();
	
	public static ArrayAdapter<EventItem> eventAdapter = null;

	private Button backButton;
	
	private ListView listView =   null;
	
	LoadingDialog progressDialog = null;
	
	Handler handler = new EventHandler(this);

	@Override
	protected void onResume()
	{
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		JPushInterface.onPause(this);
		super.onPause();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_center);
		progressDialog = LoadingDialog.createDialog(this);
		backButton = (Button)findViewById(R.id.common_back);
		backButton.setOnClickListener(new BackClickListener(this));
		listView = (ListView)findViewById(R.id.eventcenter_list);
		listView.setDivider(null);
		eventAdapter = EventAdapterFactory.createAdapter(this, events, handler);
		listView.setAdapter(eventAdapter);
		new LoadEventsTask(this).execute();
	}

	protected void onDestroy()
	{
		events.clear();
		super.onDestroy();
	}
}
