/*
 * Lets the user pick one of four rankings (coins, day, week or month) for Android or iOS. Each
 * pick fills a SpreadRanking intent with a flag, derives a JSON file name and starts
 * RankDownloadTask with that name. The intent and file name are kept in package-visible fields.
 * The notice text comes from a ContactInfo extra.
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
import com.zentetec.personal.model.ContactInfo;
import com.zentetec.view.LoadingDialog;

public class SpreadSelect extends Activity implements View.OnClickListener { //图标button点击事件接口

	private Button backButton;
	private RelativeLayout coinsLayout, dayLayout, weekLayout, monthLayout;
	private TextView titleView, noticeView; //标题,公告
	
	LoadingDialog progressDialog = null;
	Handler handler = new SpreadSelectHandler(this);
	Intent rankingIntent = null;
	String fileName = null;
	
	private ContactInfo notice;
	private boolean isAndroid;
	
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
		setContentView(R.layout.activity_select_ranking);

		backButton = (Button)findViewById(R.id.select_ranking_back);
		coinsLayout = (RelativeLayout)findViewById(R.id.select_ranking_coins);
		dayLayout = (RelativeLayout)findViewById(R.id.select_ranking_day);
		weekLayout = (RelativeLayout)findViewById(R.id.select_ranking_week);
		monthLayout = (RelativeLayout)findViewById(R.id.select_ranking_month);
		titleView = (TextView)findViewById(R.id.ranking_title);
		noticeView = (TextView)findViewById(R.id.ranking_notice);
		// The notice extra is required, because its content is set without a null check.
		notice = (ContactInfo) getIntent().getSerializableExtra("notice");
		isAndroid = getIntent().getBooleanExtra("android", false);
		// Android keeps the layout's title. Any other value, including a missing extra, shows the
		// Apple title.
		if (isAndroid != true) {
			titleView.setText("苹果排行榜");
		}
				
		noticeView.setText(notice.getContent());
		backButton.setOnClickListener(new SelectBackListener(this));
		coinsLayout.setOnClickListener(this);
		dayLayout.setOnClickListener(this);
		weekLayout.setOnClickListener(this);
		monthLayout.setOnClickListener(this);
	 
	}

	@Override
	public void onClick(View v) {
		// A new intent is built on every click, so no flag carries over from an earlier click.
		// fileName is a field and keeps its last value.
		rankingIntent = new Intent(SpreadSelect.this, SpreadRanking.class);
		if (v.getId() == R.id.select_ranking_coins) {
			rankingIntent.putExtra("flag", "coins");
			fileName = "coins_rank.json";
		}
	    if(v.getId() == R.id.select_ranking_day){
	    	rankingIntent.putExtra("flag", "day");
	    	fileName = "day_rank.json";
	    }
	    if(v.getId() == R.id.select_ranking_week){
	    	rankingIntent.putExtra("flag", "week");
	    	fileName = "week_rank.json";
	    }
	    if(v.getId() == R.id.select_ranking_month){
	    	rankingIntent.putExtra("flag", "month");
	    	fileName = "month_rank.json";
	    }
	    // iOS files carry a prefix: the week row on iOS gives ios_week_rank.json.
	    if (!isAndroid) {
	    	fileName = "ios_" + fileName;
	    }
		loadRanking(fileName);
	}
	
	

	/**
	 * Only the file name goes to the task; the intent built in onClick stays in rankingIntent.
	 */
	private void loadRanking(String fileName) {
		new RankDownloadTask(this).execute(fileName);
	}

	
	
}
