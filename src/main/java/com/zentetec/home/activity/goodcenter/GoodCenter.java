/*
 * Shows a paged list of apps. The list, adapter and data are static fields shared with the tasks,
 * the listeners and the detail screen. onCreate builds the adapter over the static apps list,
 * wires the listeners and starts AppListTask for page 1. Scrolling to the last row while idle
 * starts MoreAppsTask for the next page. The page, loading and hasMore fields are read and written
 * by both tasks and by the scroll listener. The handler turns task messages into dialog and toast
 * changes.
 */
package com.zentetec.home.activity.goodcenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.velmero.R;
import com.zentetec.home.appmgmt.GoodsAdapters;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.ImageQueue;
import com.zentetec.view.LoadingDialog;

import java.util.ArrayList;

public class GoodCenter extends Activity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	/**
	 * These are static so IntroduceActivity can reach them. Each onCreate replaces the view and
	 * the adapter.
	 */
	public static ListView listView;
	public static ArrayAdapter adapter;
	public static ArrayList<AppInfo2> apps = new ArrayList<AppInfo2>();
	int page = 1;
	/**
	 * Starts true, and each task sets it true again before it runs. The scroll check will not
	 * start a load while it is set.
	 */
	boolean loading = true;
	/**
	 * MoreAppsTask sets this false when a page comes back null or empty. After that, scrolling to
	 * the end only shows a toast.
	 */
	boolean hasMore = true;
	LoadingDialog loadingDialog = null;

	private Button backButton;
	
	Handler handler=new GoodCenterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good);
		loadingDialog = LoadingDialog.createDialog(this);
		backButton = (Button) findViewById(R.id.good_back);

		listView = (ListView) findViewById(R.id.good_listview);

		adapter=GoodsAdapters.createGoodsAdapter(this, apps);
		
		listView.setDivider(null);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AppClickListener(this));

		backButton.setOnClickListener(new BackClickListener(this));
		// Starts the first page load. Its onPreExecute shows the loading dialog through the
		// handler.
		new AppListTask(this).execute(new String[] { "获取Apps" });
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// pause image loading while the list is flinging
		if (view.getId() == R.id.good_listview
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			// Image loading is paused only while this list flings. Any other state, including
			// touch scrolling, resumes it.
			ImageQueue.paused = true;
		} else {
			ImageQueue.paused = false;
		}
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Fires only when the list is idle and the last row is visible. For example, with 20
			// items the last visible position must be 19.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				// While a task is running, a toast is shown instead of starting another load.
				if (loading) {
					Toast.makeText(GoodCenter.this, "正在吐血加载中...",
							Toast.LENGTH_SHORT).show();
				} else {
					if (hasMore) {
						new MoreAppsTask(this).execute(new Void[0]);
					} else {
						Toast.makeText(GoodCenter.this, "敬请期待，更多热门应用",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
