/*
 * Shows the redeem records passed in the starting intent as a list, then fetches further pages
 * from the server when the user scrolls to the bottom or taps the footer. Both paths share the
 * page counter, the hasMore and loading flags, and the records list and adapter held here.
 * ScrollLoadTask and FooterLoadTask fetch a page off the main thread and append it, while
 * ExchangeHandler shows and hides a loading dialog around each fetch. If the intent carries no
 * records, only the back button is wired and no list, footer or scroll listener is set up.
 */
package com.mz.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mz.velmero.R;
import com.mz.cn.model.RedeemInfo;
import com.mz.cn.getgift.adapter.ExchangeRecordAdapterFactory;
import com.mz.cn.tools.LoadingDialog;

import java.util.ArrayList;

public class ExchangeRecordActivity extends Activity implements AbsListView.OnScrollListener {
	ListView listView;
	private TextView emptyText;
	View footerView;

	private Button backButton;
	ArrayList<RedeemInfo> records = null;
	ArrayAdapter<RedeemInfo> adapter = null;
	
	private Intent intent = null;
	
	//记录每次要加载的页数
	int page = 2;
	/**
	 * Cleared by a load task once a page comes back null or empty; after that neither path
	 * requests more.
	 */
	boolean hasMore = true;
	/**
	 * True from a task's onPreExecute until its onPostExecute; only the scroll path checks it.
	 */
	boolean loading = false;;
	LoadingDialog loadingDialog = null;

	Handler handler = new ExchangeHandler(this);

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_record);
		intent = getIntent();
		//获取初始数据
		records = (ArrayList<RedeemInfo>) intent.getSerializableExtra("records");
		backButton = (Button) findViewById(R.id.common_back);
		listView = (ListView) findViewById(R.id.exchange_list);
		emptyText = (TextView) findViewById(R.id.exchange_text);
		
		// With no initial records, adapter, footerView and the scroll listener stay unset, so no
		// load task is ever started.
		if(records!=null && !records.isEmpty()){
			emptyText.setVisibility(View.INVISIBLE);
			adapter = ExchangeRecordAdapterFactory.createAdapter(this, records);
			footerView = View.inflate(this, R.layout.activity_morefooter, null);
			footerView.setOnClickListener(new LoadMoreListener(this));// 加载更多
			
			// The footer is added before setAdapter, which older ListView versions require.
			listView.addFooterView(footerView);
			
			listView.setDivider(null);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(this);
		}

		backButton.setOnClickListener(new BackClickListener(this));
	}
	
	//ListView滚动到底自动加载代码
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			// Loads only when the last position, which includes the footer, is visible after
			// scrolling stops; for example, 10 records plus the footer give a count of 11, so the
			// last visible position must be 10.
			if (view.getLastVisiblePosition() == view.getCount()-1) {
				  if (loading ==true) {
					  Toast.makeText(this, "吐血加载中...", Toast.LENGTH_SHORT).show();
				  } else {
					  if(!hasMore){
						  Toast.makeText(this, "没有更多兑换记录", Toast.LENGTH_SHORT).show();
						  return;
					  }
					  // The post-increment sends the current page and then advances the counter,
					  // so the first scroll load asks for page 2 and the next one for page 3.
					  new ScrollLoadTask(this).execute(page++);
				  }
			}
		}
	}
}
