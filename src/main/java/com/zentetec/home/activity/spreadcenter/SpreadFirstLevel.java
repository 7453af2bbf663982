/*
 * Shows a paged list of first-level entries. The first batch arrives in the intent, and reaching
 * the bottom of the list while idle starts FirstLevelLoadTask for the next page. The loading and
 * hasMore flags decide whether a load starts or a toast is shown. They, the page counter and the
 * adapter are package-visible.
 */
package com.zentetec.home.activity.spreadcenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.home.appmgmt.AdapterFactory;
import com.zentetec.home.model.FirstLevelInfo;

import java.util.ArrayList;

public class SpreadFirstLevel extends Activity implements AbsListView.OnScrollListener {

	private Button backButton;
	private ListView listView;
	ArrayAdapter<FirstLevelInfo> adapter = null;
	ArrayList<FirstLevelInfo> firstLevels = new ArrayList<FirstLevelInfo>();

	boolean isAndroid = true;
	boolean loading = false;
	boolean hasMore = true;
	/**
	 * The counter starts at 2, while the list opens with the entries passed in the intent.
	 */
	int page = 2;
	
	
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
		setContentView(R.layout.activity_spread_firstlevel);
		
		backButton = (Button)findViewById(R.id.common_back);
		listView = (ListView)findViewById(R.id.firstlevel_list);

		firstLevels = (ArrayList<FirstLevelInfo>) getIntent().getSerializableExtra("firstlevels");
		// Defaults to false when the extra is absent, replacing the field's initial true.
		isAndroid = getIntent().getBooleanExtra("android", false);
		
		adapter = AdapterFactory.createFirstLevelAdapter(this, firstLevels);
		listView.setAdapter(adapter);
		
		listView.setOnScrollListener(this);
		
		backButton.setOnClickListener(new FirstLevelBackListener(this));
		
	}

	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			//停止滚动
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				//滚动到底部
				if (hasMore) {
					// A bottom hit during a load only shows a busy toast, so requests are not
					// stacked.
					if (loading) {
						Toast.makeText(SpreadFirstLevel.this, "正在吐血加载中...", Toast.LENGTH_SHORT).show();
					} else {
						new FirstLevelLoadTask(SpreadFirstLevel.this).execute(page);
					}
				} else {
					Toast.makeText(SpreadFirstLevel.this, "没有更多信息", Toast.LENGTH_SHORT).show();
				}
					
				
			}
			
		}
		
	}
	


	
}
