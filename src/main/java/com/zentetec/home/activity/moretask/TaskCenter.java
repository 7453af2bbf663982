/*
 * Sets up the task center screen: a flipper showing its first page, a hidden mask that blocks
 * touches with a toast, and a back button. The loading dialog is driven by a TaskCenterHandler,
 * which writes progressDialog directly. While GlobalState.autoDownload is true, the intro screen
 * is launched from onCreate. JPush is told of each resume and pause.
 */
package com.zentetec.home.activity.moretask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.home.model.AdEntry;
import com.zentetec.tools.GlobalState;
import com.zentetec.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskCenter extends Activity {

	private Button backButton;
    private ViewFlipper flipper;
    private TextView maskView;
    private RelativeLayout wallLayout, adLayout; //界面
    private LinearLayout firstContainer, secondContainer;
    /**
     * These are the ids of the two flipper pages. currentViewId records which one is meant to be
     * on screen and starts at the wall.
     */
    private int wallViewId, adViewId, currentViewId;

    private HashMap<String, ArrayList<AdEntry>> taskMap;
    
    private final int loadingWhat = 1001;
	private final int failWhat = 1002;
    /**
     * Package-private so TaskCenterHandler and BackKeyListener can create, show and dismiss it. It
     * stays null until the handler receives a message with what equal to 1.
     */
    LoadingDialog progressDialog = null;
    private Handler handler = new TaskCenterHandler(this);


    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_center);

        backButton = (Button)findViewById(R.id.common_back);
        backButton.setOnClickListener(new IntroduceBackListener(this));
        maskView = (TextView)findViewById(R.id.task_center_mask);
        flipper = (ViewFlipper)findViewById(R.id.task_center_flipper);

        wallLayout = (RelativeLayout)findViewById(R.id.more_task_wall);
        adLayout = (RelativeLayout)findViewById(R.id.more_task_ad);
        wallViewId = R.id.more_task_wall;
        adViewId = R.id.more_task_ad;
        
        currentViewId = wallViewId;
        flipper.setDisplayedChild(0);

        // The mask starts gone. While it is visible, its listener consumes every touch.
        maskView.setVisibility(View.GONE);
        maskView.setOnTouchListener(new MaskTouchListener(this));

        // The intro is stacked on top of this activity. Ticking its checkbox clears the flag, so
        // later visits skip it.
        if (GlobalState.autoDownload) {
        	this.startActivity(new Intent(this, IntroduceActivity.class));
        }

	}


	
}
