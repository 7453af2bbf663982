/*
 * Lists the exchange records passed in the intent extra "records" and pages in more when the user
 * scrolls to the end. Each load at the list end runs RecordLoadTask with the current page and then
 * advances page. The load tasks write the package fields loading and hasMore. These fields block
 * overlapping requests and stop paging once a page comes back null or empty, and that result also
 * removes the footer. The footer view has its own click listener for loading more.
 */
package com.zentetec.exchange.activity;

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

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.exchange.adapter.ExchangeAdapters;
import com.zentetec.personal.model.RecordEntry;
import com.zentetec.view.LoadingDialog;

import java.util.ArrayList;

public class ExchangeRecordActivity extends Activity implements AbsListView.OnScrollListener {

	private Button backButton;
	private TextView emptyText;
	ListView listView;
	ArrayList<RecordEntry> records = null;
	ArrayAdapter<RecordEntry> adapter = null;
	private Intent intent = null;
	/**
	 * This is the next page number to request and starts at 2. It advances as soon as a request
	 * starts, even if that request later returns nothing.
	 */
	int page = 2;
	/**
	 * Set to false by a load task when a page is null or empty. After that, no further requests
	 * are made.
	 */
	boolean hasMore = true;
	/**
	 * Set to true in a load task's onPreExecute and back to false in its result handler, so a
	 * second scroll during a load only shows a toast.
	 */
	boolean loading = false;
	/**
	 * Removed from the list when paging ends.
	 */
	View footerView;
	LoadingDialog loadingDialog = null;

	private Handler handler = new ExchangeRecordHandler(this);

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
		setContentView(R.layout.activity_exchange_record);
		intent = getIntent();
		records = (ArrayList<RecordEntry>) intent.getSerializableExtra("records");

		backButton = (Button) this.findViewById(R.id.common_back);
		listView = (ListView) findViewById(R.id.exchange_list);
		emptyText = (TextView) this.findViewById(R.id.exchange_text);
		// With no records, the empty text stays visible and no adapter, footer or scroll listener
		// is set, so paging never starts.
		if ( records != null && !records.isEmpty() ) {
			emptyText.setVisibility(View.INVISIBLE);
			adapter = ExchangeAdapters.createRecordAdapter(this, records);

			footerView = View.inflate(this, R.layout.activity_morefooter, null);
			footerView.setOnClickListener(new LoadMoreClickListener(this));
			// The footer is added before setAdapter, which older Android versions require for
			// footer views.
			listView.addFooterView(footerView);
			listView.setDivider(null);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(this);
		}

		backButton.setOnClickListener(new RecordBackClickListener(this));
	}

	/**
	 * This callback is left empty because only the idle state matters here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The list count includes the footer, so this fires when the footer row is visible. For
		// example, with 10 records plus the footer, the count is 11 and the last visible position
		// must be 10.
		if ( scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount()-1 ) {
			if ( loading ) {
				Toast.makeText(this, "吐血加载中...", Toast.LENGTH_SHORT).show();
			} else if ( !hasMore ) {
				Toast.makeText(this, "没有更多兑换记录", Toast.LENGTH_SHORT).show();
			} else {
				// Postfix increment passes the current value and then advances it, so the first
				// request asks for page 2 and the next for page 3.
				new RecordLoadTask(this).execute(page++);
			}
		}
	}

}
