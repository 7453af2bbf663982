/*
 * Displays one ranking list from a RankingGroup passed under "RankObj", with the "flag" extra
 * choosing the adapter style and the title. The coins flag selects the earnings adapter. Day, week
 * and month pick titles, and week and month also reveal contentView with the group's title.
 */
package com.zentetec.home.activity.spreadcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.home.model.Ranking;
import com.zentetec.home.model.RankingGroup;
import com.zentetec.more.ranking.RankingAdapterFactory;

import java.util.ArrayList;

public class SpreadRanking extends Activity {

	private Button backButton;
	private TextView timeView;
	private TextView contentView;
	private TextView titleView;
	
	private ListView listView; //列显示排行信息
	private RankingGroup rankObj; //rank对象:标题,时间信息,相应排行列表
	private boolean isCoins=false; //赚钱排行or点击排行,有一个变量标识
	private ArrayList<Ranking> rankItems = new ArrayList<Ranking>(); //点击/赚钱排行Adapter的item项
	private ArrayAdapter<Ranking> adapter = null; //排行adapter
	private Intent intent = null; //点击项对应的intent
	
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
		setContentView(R.layout.activity_ranking);

		intent = getIntent();
		rankObj = (RankingGroup)intent.getSerializableExtra("RankObj");	//排行榜信息的来源
		// Both RankObj and flag are required: calling equals on a missing flag throws a
		// NullPointerException.
		if(intent.getStringExtra("flag").equals("coins"))	//是否赚钱排行的标志位
		{
			isCoins = true;
		}
		
		// This list replaces the empty initial one and is handed to the adapter as is.
		rankItems = rankObj.getRankings();
		backButton = (Button)findViewById(R.id.ranking_back);
		timeView = (TextView)findViewById(R.id.ranking_time);
		contentView = (TextView)findViewById(R.id.ranking_content);
		titleView = (TextView)findViewById(R.id.ranking_title);
		listView = (ListView)findViewById(R.id.ranking_list);
		listView.setDivider(null);
		
		adapter = RankingAdapterFactory.createAdapter(this, rankItems, isCoins);
		// The group's subtitle is shown as the time line, whatever the flag.
		timeView.setText(rankObj.getSubtitle());
		listView.setAdapter(adapter);
		backButton.setOnClickListener(new RankingBackListener(this));
		
		intent = getIntent();
		String flag = intent.getStringExtra("flag");
		// For a flag outside these four, the title keeps the layout's text and contentView keeps
		// its layout visibility.
		if(flag.equals("coins")){
			titleView.setText("赚钱排行榜");
		} else
		if(flag.equals("day")){
			titleView.setText("昨日推广排行榜");
		} else
			if(flag.equals("week")){
				contentView.setVisibility(View.VISIBLE);
				titleView.setText("周推广排行榜");
				contentView.setText(rankObj.getTitle());
			} else
				if(flag.equals("month")){
					contentView.setVisibility(View.VISIBLE);
					titleView.setText("月推广排行榜");
					contentView.setText(rankObj.getTitle());
				}
	}

	
}
