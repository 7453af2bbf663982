/*
 * Shows spread statistics for Android or iOS from a QueryResult passed in the intent: eight
 * summary numbers plus a list that switches between the day list and the total list under two tab
 * buttons. The adapter is built over items, which the tab branches refill before notifying.
 * tabIndex and currentTabButton remember the selected tab so its background can be reset. The
 * total layout button starts QueryLoadTask, and handler and progressDialog are package-visible.
 */
package com.zentetec.home.activity.spreadcenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.home.appmgmt.AdapterFactory;
import com.zentetec.home.model.LevelInfo;
import com.zentetec.home.model.QueryResult;
import com.zentetec.view.LoadingDialog;

import java.util.ArrayList;

public class SpreadQuery extends Activity implements View.OnClickListener {

	private Button backButton;
	private TextView totalView, todayView, titleView;
	private TextView visibleTotalView, visibleTodayView, goldMonthView, goldTodayView;
	private TextView diamondMonthView, diamondTodayView;
	private Button todayButton, totalButton;
	private Button currentTabButton;
	private ListView queryList;
	private LinearLayout rootLayout;
	private QueryResult queryData;
	boolean isAndroid = true;

	private final int TAB_TODAY = 0;
	private final int TAB_TOTAL = 1;
	/**
	 * Starts on the today tab, matching currentTabButton being set to todayButton in onCreate.
	 */
	private int tabIndex = TAB_TODAY;

	/**
	 * Refilled in place and never replaced, and each refill is followed by notifyDataSetChanged.
	 */
	private ArrayList<LevelInfo> items = new ArrayList<LevelInfo>();
	private ArrayAdapter<LevelInfo> adapter = null;
	Button totalLayoutButton;
	LoadingDialog progressDialog = null;
	Handler handler = new SpreadQueryHandler(this);
	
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
		setContentView(R.layout.activity_spread_query);
		
		progressDialog = LoadingDialog.createDialog(SpreadQuery.this);
		backButton = (Button)findViewById(R.id.common_back);
		totalLayoutButton = (Button)findViewById(R.id.spread_total_layout);
		totalLayoutButton.setOnClickListener(this);
		visibleTotalView = (TextView)findViewById(R.id.spread_visible_total);
		visibleTodayView = (TextView)findViewById(R.id.spread_visible_today);
		
		totalView = (TextView)findViewById(R.id.spread_total);
		todayView = (TextView)findViewById(R.id.spread_today);
		
		goldMonthView = (TextView)findViewById(R.id.spread_gold_mouth);
		goldTodayView = (TextView)findViewById(R.id.spread_gold_today);
		
		diamondMonthView = (TextView)findViewById(R.id.spread_diamond_mouth);
		diamondTodayView = (TextView)findViewById(R.id.spread_diamond_today);

		todayButton = (Button)findViewById(R.id.spread_today_query);
		totalButton = (Button)findViewById(R.id.spread_total_query);
		todayButton.setOnClickListener(this);
		totalButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		currentTabButton = todayButton;
		// queryData must be present, because every setText and the list setup below read from it.
		queryData = (QueryResult) getIntent().getSerializableExtra("query");
		isAndroid = getIntent().getBooleanExtra("android", false);
		
		titleView = (TextView)findViewById(R.id.spread_title);
		if (isAndroid) {
			titleView.setText("Android推广明细查询");
		} else {
			titleView.setText("IOS推广明细查询");
		}

		// Appending "" turns each value into a String. If a getter returns an int, setText(int)
		// would instead look it up as a string resource id.
		visibleTotalView.setText(queryData.getVisibleTotal() + "");
		visibleTodayView.setText(queryData.getVisibleToday() + "");
		totalView.setText(queryData.getTotal() + "");
		todayView.setText(queryData.getToday() + "");
		goldMonthView.setText(queryData.getExtraTotal() + "");
		goldTodayView.setText(queryData.getExtraToday() + "");
		diamondMonthView.setText(queryData.getExtraVisibleTotal() + "");
		diamondTodayView.setText(queryData.getExtraVisibleToday() + "");
		
		items.addAll(queryData.getDayList());
		queryList = (ListView)findViewById(R.id.spread_query_list);
		queryList.setDivider(null);
		adapter = AdapterFactory.createSpreadQueryAdapter(this, items);
		queryList.setAdapter(adapter);
		
	}
	
	@Override
	public void onClick(View v) {
		// Independent ifs: each registered view id matches one branch.
		if (v.getId() == R.id.common_back) {
			this.finish();
		}
		
		if (v.getId() == R.id.spread_total_layout) {
			new QueryLoadTask(SpreadQuery.this).execute(1);
		}
		
		//今日查询
		if (v.getId() == R.id.spread_today_query) {
			// A tap on the tab already shown does nothing. Otherwise the old button gets the
			// normal background and the new one the pressed background. Then items are swapped to
			// the day list and the adapter is told to redraw.
			if (tabIndex == TAB_TOTAL) {
				currentTabButton.setBackgroundResource(R.drawable.earnbar_button);
				currentTabButton = todayButton;
				todayButton.setBackgroundResource(R.drawable.earnbar_pressed);
				tabIndex = TAB_TODAY;
				items.clear();
				items.addAll(queryData.getDayList());
				adapter.notifyDataSetChanged();
			}
		}
		
		//总计查询
		if (v.getId() == R.id.spread_total_query) {
			// Mirrors the today branch, but fills items from the total list.
			if (tabIndex == TAB_TODAY) {
				currentTabButton.setBackgroundResource(R.drawable.earnbar_button);
				currentTabButton = totalButton;
				totalButton.setBackgroundResource(R.drawable.earnbar_pressed);
				tabIndex = TAB_TOTAL;
				items.clear();
				items.addAll(queryData.getTotalList());
				adapter.notifyDataSetChanged();
			}
		}
	}


}
