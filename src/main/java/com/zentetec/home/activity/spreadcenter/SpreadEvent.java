/*
 * Lists the items of one ItemGroup passed in the intent under "event", with the group's name as
 * the tip text. Refresh and back are handled by separate listener classes.
 */
package com.zentetec.home.activity.spreadcenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.home.model.ItemGroup;
import com.zentetec.home.model.TextItem;
import com.zentetec.view.LoadingDialog;

public class SpreadEvent extends Activity {

	private ListView listView;
	private TextView titleView;
	TextView tipView;
	
	ItemGroup event;
	ArrayAdapter<TextItem> adapter;
	
	LoadingDialog progressDialog = null;
	Handler handler = new SpreadEventHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_event);
		
		// The extra is required: if it is missing, event is null and the next lines fail.
		event = (ItemGroup) getIntent().getSerializableExtra("event");
		tipView = (TextView)findViewById(R.id.event_tip);
		tipView.setText(event.getName());
		listView = (ListView)findViewById(R.id.event_list);
		adapter = new SpreadEventAdapter(this, this, R.layout.activity_time_event_item, event.getItems());
        // Created here, so the dialog exists before the refresh button can be tapped.
        progressDialog = LoadingDialog.createDialog(SpreadEvent.this);
        listView.setAdapter(adapter);
        findViewById(R.id.refresh).setOnClickListener(new RefreshClickListener(this));
        findViewById(R.id.home_back).setOnClickListener(new EventBackListener(this));
	}

	
}
