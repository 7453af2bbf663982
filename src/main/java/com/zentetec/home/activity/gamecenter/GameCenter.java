/*
 * On creation, builds a loading dialog and starts GameLoadTask. The dialog is driven through
 * GameCenterHandler, which the task can reach as dialogHandler. JPush is told of each resume and
 * pause.
 */
package com.zentetec.home.activity.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zentetec.view.LoadingDialog;

public class GameCenter extends Activity implements View.OnClickListener 
{
	private Button actionButton;
	private TextView titleView;
	private TextView subtitleView;
	private RelativeLayout firstLayout;
	private RelativeLayout secondLayout;
	
	LoadingDialog progressDialog = null;
	/**
	 * Created during construction on the main thread, so the no-argument Handler binds to the main
	 * looper and its dialog calls run on the UI thread.
	 */
	Handler dialogHandler = new GameCenterHandler(this);
	
	Intent  launchIntent = null;
	
	@Override
	public void onClick(View v)
	{
	}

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
		// GameCenterHandler dereferences progressDialog on messages 1 and 2, so it must exist
		// before the task starts.
		progressDialog = LoadingDialog.createDialog(this);
		new GameLoadTask(this).execute();
	}
}
