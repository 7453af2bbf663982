/*
 * Runs the earn-coins center, which has two tabs in a ViewFlipper: a download wall list and a
 * checkin list, each backed by a static item list and adapter that other classes reach directly.
 * onCreate builds both lists and starts the first page load, and a tab switch clears that tab's
 * list and reloads page one. Scrolling to the bottom while idle loads the next page, guarded by
 * isLoading and each list's hasMore flag. The async tasks and EarnMoneyHandler share
 * package-visible fields such as isLoading, the page indexes and loadingDialog, and onResume
 * cancels any DownloadHelper timer work.
 */
package com.mz.cn.getjifen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.mz.velmero.R;
import com.mz.velmero.StartActivity;
import com.mz.cn.model.AdInfo;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.custom.AlertDialog2;
import com.mz.cn.getjifen.adapter.DownloadHelper;
import com.mz.cn.getjifen.adapter.TaskHelper;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.ImageCacheManager;
import com.mz.cn.tools.LoadingDialog;
import com.mz.cn.tools.NetworkUtil;
import com.mz.cn.vip.GGBuyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EarnMoneyCenter extends Activity implements OnClickListener,
		OnScrollListener {

	/**
	 * Static, so tasks and helpers outside this activity can refresh the lists; each onCreate
	 * points them at the newest activity's views.
	 */
	public static ListView earnMoneyListView, checkinListView;
	/**
	 * Shared data behind wallAdapter and checkinAdapter. Being static, they outlive the activity,
	 * and onCreate does not clear them.
	 */
	public static ArrayList<AppInfo2> wallItems = new ArrayList<AppInfo2>(),
			checkinItems = new ArrayList<AppInfo2>();
	public static ArrayList<AppInfo2> tempItems = new ArrayList<AppInfo2>();
	private Button backButton;
	private static TextView warningsText;
	LinearLayout container;
	public static ArrayAdapter<AppInfo2> wallAdapter = null, checkinAdapter = null;
	Context context;
	private ViewFlipper viewFlipper;
	private View footerView;
	AlertDialog2 dialog;
	/**
	 * Starts true, and while it is true, tab switches and bottom-of-list scrolls show a toast
	 * instead of starting another load.
	 */
	boolean isLoading = true;
	private HashMap<String, ArrayList<AdInfo>> categoryApps;
	LoadingDialog loadingDialog = null;
	Handler handler = new EarnMoneyHandler(this);
	int pageCounter = 2;

	List<Map<String, String>> extraItems = new ArrayList<Map<String, String>>();

	private int currentTabId = R.id.earn_center_down;

	static TextView earnCenterMask;
	private Button downButton;
	private Button expButton;
	private Button selectedButton = null;

	/**
	 * Next page to request for each list; a tab switch resets its list to 1 before the reload.
	 */
	int wallPageIndex = 2;
	int checkinPageIndex = 2;
	boolean wallHasMore = true;
	boolean checkinHasMore = true;
	/**
	 * Set once the wall list has run out. It blocks the bottom-of-list handling for both lists
	 * until the exp tab is clicked again.
	 */
	private boolean loadingMore = false;

	@Override
	protected void onResume() {
		// Sends the user back to StartActivity when login data is missing. Execution then
		// continues below, which works because checkinAdapter was set in onCreate, and onCreate
		// always runs before onResume.
		if (AppConfig.nickname == null || AppConfig.userInfo == null
				|| AppConfig.userInfo.getData() == null) {
			startActivity(new Intent(this, StartActivity.class));
			finish();
		}
		checkinAdapter.notifyDataSetChanged();

		// 加清下载定时任务
		if (DownloadHelper.pendingTask != null) {
			// Coming back here cancels whatever AppInfoClickListener scheduled through
			// DownloadHelper, and each reference is nulled after its cancel.
			DownloadHelper.pendingTask.cancel();
			DownloadHelper.pendingTask = null;
		}
		if (DownloadHelper.idleTask != null) {
			DownloadHelper.idleTask.cancel();
			DownloadHelper.idleTask = null;
		}
		if (DownloadHelper.timer != null) {
			DownloadHelper.timer.cancel();
			DownloadHelper.timer = null;
		}
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_earnmoney_center);
		context = this;

		viewFlipper = (ViewFlipper) findViewById(R.id.main_flipper);
		loadingDialog = LoadingDialog.createLoading(EarnMoneyCenter.this);

		backButton = (Button) findViewById(R.id.common_back);
		backButton.setOnClickListener(this);

		earnCenterMask = (TextView) findViewById(R.id.earn_center_mask);

		downButton = (Button) findViewById(R.id.earn_center_down);
		expButton = (Button) findViewById(R.id.earn_center_exp);

		selectedButton = downButton;

		downButton.setOnClickListener(this);
		expButton.setOnClickListener(this);
		findViewById(R.id.earn_center_sign).setVisibility(View.GONE);
		findViewById(R.id.btn_fast_get).setVisibility(View.VISIBLE);

		warningsText = (TextView) findViewById(R.id.warnings);

		warningsText.setText("在此下载完应用后，请点击旁边的“体验应用”获得金币");

		// 赚疯列表加载
		earnMoneyListView = (ListView) findViewById(R.id.earnmoney_listview);
		wallAdapter = TaskHelper.createAdapter(this, wallItems);
		earnMoneyListView.setOnScrollListener(this);
		footerView = LayoutInflater.from(context).inflate(
				R.layout.view_wall_foot, null);
		footerView.setOnClickListener(new WallFootClickListener(this));
		// The footer is added before setAdapter because older ListView versions reject
		// addFooterView once an adapter is set.
		earnMoneyListView.addFooterView(footerView);
		earnMoneyListView.setAdapter(wallAdapter);

		// 签到列表加载
		checkinListView = (ListView) findViewById(R.id.checkin_listview);
		checkinAdapter = DownloadHelper.createAdapter(this, checkinItems);
		checkinListView.setAdapter(checkinAdapter);
		checkinListView.setOnScrollListener(this);

		// With a network type of -1, no first page is requested; type 1 is treated as WiFi, and
		// any other type gets the data-cost toast first.
		if (NetworkUtil.getNetworkType(EarnMoneyCenter.this) != -1) {
			if (NetworkUtil.getNetworkType(EarnMoneyCenter.this) != 1) { // 不是wifi情况
				Toast.makeText(EarnMoneyCenter.this, "土豪啊，打开WIFI再使用吧，流量很贵滴",
						Toast.LENGTH_SHORT).show();
			}
			new LoadFirstPageTask(this).execute(new String[] { "获取Apps" }); // 获取Apps
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_back:
			finish();
			break;
		case R.id.earn_center_down:
			if (currentTabId != R.id.earn_center_down) {
				warningsText.setText("在此下载完应用后，请点击旁边的“体验应用”获得金币~");
				currentTabId = R.id.earn_center_down;
				expButton.setBackgroundResource(R.drawable.common_write_right);
				downButton.setBackgroundResource(R.drawable.common_blue_left);
				downButton.setTextColor(getResources().getColor(
						R.color.text_write));
				expButton.setTextColor(getResources().getColor(
						R.color.text_black));
				viewFlipper.setDisplayedChild(0);
				// 用于记录当前已加载页数
				wallItems.clear();
				wallAdapter.notifyDataSetChanged();
				wallHasMore = true;
				wallPageIndex = 1;
				if (!isLoading) {
					new RefreshAppListTask(EarnMoneyCenter.this)
							.execute(new String[] { "获取Apps" });
				} else {
					Toast.makeText(EarnMoneyCenter.this, "正在吐血加载中...",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;

		case R.id.earn_center_exp:
			// Cleared on every exp tab click, even when that tab is already selected, which
			// re-enables bottom-of-list paging after the wall list ran out.
			loadingMore = false;
			if (currentTabId != R.id.earn_center_exp) {
				currentTabId = R.id.earn_center_exp;
				warningsText.setText("在此点击“体验”按钮，按要求体验完应用后获得金币~");
				downButton.setBackgroundResource(R.drawable.common_write_left);
				expButton.setBackgroundResource(R.drawable.common_blue_right);
				downButton.setTextColor(getResources().getColor(
						R.color.text_black));
				expButton.setTextColor(getResources().getColor(
						R.color.text_write));
				viewFlipper.setDisplayedChild(1);

				// 用于记录当前已加载页数
				checkinItems.clear();
				checkinAdapter.notifyDataSetChanged();
				checkinHasMore = true;
				checkinPageIndex = 1;
				if (!isLoading) {
					new LoadMoreDownloadsTask(EarnMoneyCenter.this)
							.execute(new String[] { "获取Apps" });
				} else {
					Toast.makeText(EarnMoneyCenter.this, "正在吐血加载中...",
							Toast.LENGTH_SHORT).show();
				}
			}

			break;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		ImageCacheManager.firstVisible = firstVisibleItem; // 首页索引值
		// visibleEnd is exclusive: a first visible row of 3 with 5 rows visible gives 8.
		ImageCacheManager.visibleEnd = firstVisibleItem + visibleItemCount;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Image loading pauses only while the wall list is flinging, and any other state or list
		// resumes it.
		if (view.getId() == R.id.earnmoney_listview
				&& scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			ImageCacheManager.paused = true;
		} else {
			ImageCacheManager.paused = false;
		}

		// 底部正在加载
		if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE)
				&& (view.getLastVisiblePosition() == (view.getCount() - 1))
				&& (loadingMore == false)) {
			if (isLoading) {
				Toast.makeText(EarnMoneyCenter.this, "正在吐血加载中...",
						Toast.LENGTH_SHORT).show();
			} else {

				// 依据列表加载数据
				switch (view.getId()) {
				case R.id.earnmoney_listview:
					if (wallHasMore) {
						new LoadNextAppPageTask(EarnMoneyCenter.this).execute();
					} else {
						loadingMore = true;
						// When the wall list is exhausted and empty, the mask view is shown in
						// place of a blank list.
						if (wallItems.size() == 0) {
							earnCenterMask.setVisibility(View.VISIBLE);
						}
					}
					break;
				case R.id.checkin_listview:
					if (checkinHasMore) {
						new LoadNextDownloadsPageTask(EarnMoneyCenter.this)
								.execute();
					} else {
						Toast.makeText(EarnMoneyCenter.this, "请下载更多热门应用",
								Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		}
	}

	/* 进入商店 */
	public void goBuy(View view) {
		// The public signature taking a View matches what an android:onClick attribute in a layout
		// requires.
		startActivity(new Intent(context, GGBuyActivity.class));
	}
}
