/*
 * Hosts three tabbed app lists inside a ViewFlipper: the earn list, the check-in list and the sign
 * list. onCreate binds views and builds adapters into static fields, then starts LoadAppsTask when
 * a network is present. That task fills the static lists and notifies the adapters. AppSubmitTask
 * also edits these static lists and adapters, so they outlive any one activity instance and are
 * rebound each time onCreate runs. onStart and onRestart send the user to StartActivity when
 * GlobalState holds no logged-in user. Scrolling publishes the visible range and a pause flag to
 * ImageQueue.
 */
package com.zentetec.home.activity.earncenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.StartActivity;
import com.zentetec.home.appmgmt.ChecklistHelper;
import com.zentetec.home.appmgmt.EarnAdapters;
import com.zentetec.home.appmgmt.EarnListHelper;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.GlobalState;
import com.zentetec.tools.ImageQueue;
import com.zentetec.tools.NetworkHelper;
import com.zentetec.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class EarnMoneyCenter extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
  /**
   * Static so LoadAppsTask and AppSubmitTask can reach the lists and adapters without a reference
   * to the activity.
   */
  public static ListView earnListView;
  public static ListView checkinListView;
  public static ListView mainListView;
  static TextView emptyView;
  /**
   * pendingApps backs the earn list, checkinApps backs the check-in list, and otherApps backs the
   * sign list.
   */
  public static ArrayList<AppInfo2> pendingApps = new ArrayList<AppInfo2>();
  public static ArrayList<AppInfo2> checkinApps = new ArrayList<AppInfo2>();

  public static ArrayList<AppInfo2> otherApps = new ArrayList<AppInfo2>();

  /**
   * These stay null until onCreate assigns them, and onStart dereferences checkinAdapter, so
   * onCreate must run first.
   */
  public static ArrayAdapter<AppInfo2> earnAdapter = null;
  public static ArrayAdapter<AppInfo2> checkinAdapter = null;
  public static ArrayAdapter<AppInfo2> sideAdapter = null;
  private Button backButton;
  /**
   * LoadAppsTask sets this true in onPreExecute and false in showApps; while it is true, reaching
   * the list end shows a toast.
   */
  boolean isLoading = true;
  LoadingDialog loadingDialog = null;
  /**
   * LoadAppsTask sends it message 1 before the request and message 2 when results arrive.
   */
  Handler listHandler = new ListLoadHandler(this);
  int currentTab = 2;

  private int defaultTabId = R.id.earn_center_down;
  /**
   * Starts as downLayout in onCreate; onClick resets its background before moving the selection.
   */
  private View selectedLayout = null;


  private int downState = 2;

  private int expState = 2;

  private int signState = 2;

  private View downLayout;
  private View expLayout;
  private View signLayout;
  private boolean needRefresh = true;
  private ViewFlipper flipper;
  private boolean hasLoaded;
  private boolean firstLoad = true;
  private View maskView;

  @Override
  protected void onResume() {

    JPushInterface.onResume(this);
    super.onResume();
    MobclickAgent.onResume(this);

  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    JPushInterface.onPause(this);
  }

  @Override
  protected void onStart() {
    // The checks short-circuit, so getMid is only called once currentUser is known to be non-null.
    if ((GlobalState.uid == null) || (GlobalState.currentUser == null) || (GlobalState.currentUser.getMid() == null)) {
      startActivity(new Intent(this, StartActivity.class));
      finish();
    }
    // Redraws the check-in list each time the activity becomes visible.
    checkinAdapter.notifyDataSetChanged();
    super.onStart();
  }

  @Override
  protected void onRestart() {
    if ((GlobalState.uid == null) || (GlobalState.currentUser == null) || (GlobalState.currentUser.getMid() == null)) {
      startActivity(new Intent(this, StartActivity.class));
      finish();
    }
    super.onRestart();

  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_earnmoney_center);
    this.flipper = ((ViewFlipper)findViewById(R.id.main_flipper));
    this.loadingDialog = LoadingDialog.createDialog(this);
    this.backButton = ((Button)findViewById(R.id.common_back));
    this.backButton.setOnClickListener(this);
    emptyView = (TextView)findViewById(R.id.earn_center_mask);
    this.downLayout = findViewById(R.id.earn_center_down);
    this.expLayout = findViewById(R.id.earn_center_exp);
    this.signLayout = findViewById(R.id.earn_center_sign);
    // The first tab is the initial selection, matching the flipper's default child 0.
    this.selectedLayout = this.downLayout;
    this.downLayout.setOnClickListener(this);
    this.expLayout.setOnClickListener(this);
    this.signLayout.setOnClickListener(this);
    earnListView = (ListView)findViewById(R.id.earnmoney_listview);
    // A new adapter wraps the same static list, so apps loaded by an earlier instance appear in
    // the fresh views at once.
    earnAdapter = EarnListHelper.createAdapter(this, pendingApps);
    earnListView.setDivider(null);
    earnListView.setAdapter(earnAdapter);
    earnListView.setOnScrollListener(this);
    earnListView.setOnItemClickListener(this);

    checkinListView = (ListView)findViewById(R.id.checkin_listview);
    checkinAdapter = ChecklistHelper.createChecklistAdapter(this, checkinApps);
    checkinListView.setDivider(null);
    checkinListView.setAdapter(checkinAdapter);
    checkinListView.setOnScrollListener(this);
    checkinListView.setOnItemClickListener(this);

    mainListView = (ListView)findViewById(R.id.sign_listview);
    sideAdapter = EarnAdapters.createEarnAdapter(this, otherApps);
    mainListView.setDivider(null);
    mainListView.setAdapter(sideAdapter);
    // -1: no network; anything other than 1 is not WIFI
    if (NetworkHelper.getNetworkType(this) == -1) return;
    // On mobile data the user is warned, but loading still goes ahead.
    if (NetworkHelper.getNetworkType(this) != 1) Toast.makeText(this, "土豪啊，打开WIFI再使用吧，流量很贵滴", Toast.LENGTH_SHORT).show();

    // The string reaches doInBackground, but loadApps does not read it.
    new LoadAppsTask(this).execute(new String[] { "获取Apps" });
  }

  public void onClick(View view)
  {
    if (view.getId() == R.id.common_back) {
      finish();
      return;
    }
    // Any view other than the back button is treated as a tab. For example, clicking expLayout
    // while downLayout is selected sets downLayout to 0xFFE0E0E0, sets expLayout to 0xFF90CAF9 and
    // shows flipper child 1.
    this.selectedLayout.setBackgroundColor(0xFFE0E0E0);
    this.selectedLayout = view;
    view.setBackgroundColor(0xFF90CAF9);
    if (view.getId() == R.id.earn_center_down) this.flipper.setDisplayedChild(0);
    if (view.getId() == R.id.earn_center_exp) this.flipper.setDisplayedChild(1);
    if (view.getId() == R.id.earn_center_sign) this.flipper.setDisplayedChild(2);
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // visibleEnd is one past the last visible position: first 5 with 8 visible gives 13. Only the
    // earn and check-in lists register this listener, and both write the same fields.
    ImageQueue.firstVisible = firstVisibleItem;
    ImageQueue.visibleEnd = (firstVisibleItem + visibleItemCount);
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // pause image loading while the earn list is flinging
    if ((view.getId() == R.id.earnmoney_listview) && (scrollState == SCROLL_STATE_FLING)) {
      ImageQueue.paused = true;
    }
    else {
      // Any state on the check-in list also lands here, so it can clear a pause the earn list set.
      ImageQueue.paused = false;
    }

    // Continues only when scrolling stops with the last row visible; for example, a count of 20
    // needs last visible position 19.
    if ((scrollState != SCROLL_STATE_IDLE) || (view.getLastVisiblePosition() != -1 + view.getCount())) return;
    if (this.isLoading) {
      Toast.makeText(this, "正在吐血加载中...", Toast.LENGTH_SHORT).show();
      return;
    }

    if (view.getId() == R.id.earnmoney_listview);
  }

  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
  {
    Intent intent = new Intent(this, IntroduceActivity.class);
    int id = adapterView.getId();
    switch (id)
    {
      case R.id.earnmoney_listview:
      case R.id.checkin_listview:
    }
  }
}
