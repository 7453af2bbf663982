/*
 * Shows a paged list of one kind of income record, chosen by the "flag" extra ("exp", "cap" or
 * "more"), which sets both the title and recordType; for "cap", the "isAndroid" extra also picks
 * the title. The first list arrives as the "records" extra and is wrapped by
 * IncomeRecordAdapterFactory. Scrolling to the last row while idle starts an IncomeDetailLoadTask
 * for the next page. That task shares the loading, hasMore, records and adapter fields with this
 * activity.
 */
package com.zentetec.personal.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velmero.R;
import com.zentetec.personal.adapter.IncomeRecordAdapterFactory;
import com.zentetec.personal.model.IncomeRecord;
import com.zentetec.personal.model.IncomeRecords;

import java.util.ArrayList;

public class IncomeDetailActivity extends Activity implements AbsListView.OnScrollListener{
	
	private Button backButton;
	private TextView titleText;
	private String flag;
	private ListView listView;
	boolean loading = false;
	private boolean isAndroidChannel = true;

	boolean hasMore = true;
	private final int typeExp = 0;
	private final int typeCap = 1;
	private final int typeMore = 2;
	private int recordType = -1;
	/**
	 * Starts at 2, so the first scroll-triggered request asks for page 2; each request uses the
	 * current value and then increments it, giving 2, 3, 4 and so on.
	 */
	private int pageNo = 2;
	ArrayList<IncomeRecord> records = new ArrayList<IncomeRecord>();
	ArrayAdapter<IncomeRecord> adapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_income_detail);
		
		flag = getIntent().getStringExtra("flag");
		isAndroidChannel = getIntent().getBooleanExtra("isAndroid", true);
		titleText = (TextView)findViewById(R.id.detail_title);
		if(flag.equals("exp")){
			titleText.setText("普通收入");
			recordType = typeExp;
		}else if(flag.equals("cap")){
			if(isAndroidChannel){
				titleText.setText("安卓推广收入");
			}else{
				titleText.setText("苹果推广收入");
			}
			recordType = typeCap;
			
		}else if(flag.equals("more")){
			titleText.setText("更多收入");
			recordType = typeMore;
		}
		
		if(!records.isEmpty()){
			records.clear();
			adapter.notifyDataSetChanged();
		}
		// The list from the intent becomes the records field, so the adapter reads it and the load
		// task appends to that same list.
		records = (ArrayList<IncomeRecord>)getIntent().getSerializableExtra("records");
		
		backButton = (Button)findViewById(R.id.common_back);
		listView = (ListView)findViewById(R.id.detail_list);
    	listView.setDivider(null);
    	adapter = IncomeRecordAdapterFactory.create(this, records);
    	listView.setAdapter(adapter);
    	
    	listView.setOnScrollListener(this);
		
		backButton.setOnClickListener(new IncomeDetailBackListener(this));
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only when scrolling stops with the last row visible, e.g. 20 rows with position 19
		// shown; loading and hasMore then decide whether a request starts.
		if(scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount()-1){
			if(loading){
				Toast.makeText(this, "正在吐血加载中...", Toast.LENGTH_SHORT).show();
			}else if(!hasMore){
				if(recordType == typeExp)
					Toast.makeText(this, "您的收入记录已经全部显示", Toast.LENGTH_SHORT).show();
				else if(recordType == typeCap)
					Toast.makeText(this, "推广收入记录已经全部显示", Toast.LENGTH_SHORT).show();
				else if(recordType == typeMore)
					Toast.makeText(this, "更多收入记录已经全部显示", Toast.LENGTH_SHORT).show();
			}else{
				AsyncTask<Integer, Integer, IncomeRecords> more = new IncomeDetailLoadTask(this);
				// Record type per list: typeExp sends 30001 (30101 on iOS), typeCap sends 30003
				// (30103 on iOS) and typeMore sends 30006.
				int type = 0;
				switch(recordType){
				case typeExp:
					type= isAndroidChannel ? 30001 : 30101;
					break;
				case typeCap:
					type= isAndroidChannel ? 30003 : 30103;
					break;
				case typeMore:
					type= 30006;
					break;
				}
				// pageNo advances even if the request later returns nothing; an empty result sets
				// hasMore to false, so later scrolls only show the toast.
				more.execute(type, pageNo++);
			}
			
		}
	}
}
