/*
 * Hub screen of the spread center. Each entry row is a click target handled by this activity,
 * which, by view id, starts a background task or opens the tutorial screen. A user-info task runs
 * once on create. progressDialog, handler and the static levelView are package-visible. On restart
 * without a current user, control goes back to StartActivity.
 */
package com.zentetec.home.activity.spreadcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.StartActivity;
import com.zentetec.tools.GlobalState;
import com.zentetec.view.LoadingDialog;

public class SpreadCenter extends Activity implements View.OnClickListener {

	private Button backButton;
	private RelativeLayout rewardLayout, queryLayout, queryIosLayout, rankingLayout, weekLayout, teachLayout;
	
	LoadingDialog progressDialog = null;
	Handler handler = new SpreadCenterHandler(this);
	/**
	 * Because it is static, it refers to the view of the most recently created instance.
	 */
	static TextView levelView;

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
	protected void onRestart() {
		// If the global user is gone when the activity comes back, the start screen opens and this
		// one finishes. super.onRestart still runs afterwards.
		if (GlobalState.currentUser == null) {
			this.startActivity(new Intent(this, StartActivity.class));
			this.finish();
		}
		
		super.onRestart();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spread_center);

		// Created once here, so the dialog exists before any task is started from onCreate or a
		// click.
		progressDialog = LoadingDialog.createDialog(SpreadCenter.this);
		levelView = (TextView)findViewById(R.id.spread_level);
		
		backButton = (Button)findViewById(R.id.common_back);
		backButton.setOnClickListener(this);
		
		queryLayout = (RelativeLayout)findViewById(R.id.spread_center_query);
		queryIosLayout = (RelativeLayout)findViewById(R.id.spread_center_query_ios);
		rankingLayout = (RelativeLayout)findViewById(R.id.spread_center_ranking);
		teachLayout = (RelativeLayout)findViewById(R.id.spread_center_teach);
		rewardLayout = (RelativeLayout)findViewById(R.id.spread_center_reward);
		
		//周排行入口未初始化
		if (rewardLayout != null) {
			// findViewById returns null when the layout lacks the id, so this row is guarded. The
			// rows registered without a check are assumed present.
			rewardLayout.setOnClickListener(this);
		}
	    queryLayout.setOnClickListener(this);
	    queryIosLayout.setOnClickListener(this);
		rankingLayout.setOnClickListener(this);
		if (weekLayout != null) {
			weekLayout.setOnClickListener(this);
		}
		teachLayout.setOnClickListener(this);
		
	    new UserInfoTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		// Ids are tested with independent ifs, and each registered view matches exactly one
		// branch.
		if (v.getId() == R.id.common_back) {
			this.finish();
		}
		
		//查询安卓
		if (v.getId() == R.id.spread_center_query) {
			new AndroidQueryTask(this).execute();
		}
		
		//查询苹果,ios
		if (v.getId() == R.id.spread_center_query_ios) {
			new IosQueryTask(this).execute();
		}
		
		//排行榜
		if (v.getId() == R.id.spread_center_ranking) {
			new NoticeTask(this).execute(1);
		}

		if (v.getId() == R.id.spread_center_reward) {
			new RewardLoadTask(this).execute();
		}
		//查看教程
		if (v.getId() == R.id.spread_center_teach) {
			Intent intent = new Intent(this, SpreadTeach.class);
			this.startActivity(intent);
		}

	}
	

}
