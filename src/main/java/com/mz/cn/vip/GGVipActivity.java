/*
 * Two-tab list screen where both tabs share one ListView. Each tab has its own item list and
 * GiftItemAdapter. FirstVipItemsTask starts loading on create and the left adapter is shown first.
 * Switching tabs swaps the button backgrounds, then either swaps the adapter in when that tab's
 * list already has items or starts SecondVipItemsTask or ThirdVipItemsTask instead.
 */
package com.mz.cn.vip;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.mz.velmero.R;
import com.mz.cn.getgift.adapter.GiftItemAdapter;
import com.mz.cn.model.BannerInfo;
import com.mz.cn.tools.LoadingDialog;

import java.util.ArrayList;

public class GGVipActivity extends Activity implements View.OnClickListener
{

  private Button backButton;
  private Button leftTabButton;
  private Button rightTabButton;
  /**
   * These tab ids are also passed to the adapters, so they must match what GiftItemAdapter
   * expects.
   */
  private final int LEFT_TAB = 1;
  private final int RIGHT_TAB = 2;
  int currentTab = LEFT_TAB;
  GiftItemAdapter leftAdapter = null;
  GiftItemAdapter rightAdapter = null;
  ArrayList<BannerInfo> leftItems = new ArrayList<BannerInfo>();
  ArrayList<BannerInfo> rightItems = new ArrayList<BannerInfo>();
  LoadingDialog loadingDialog = null;
  
  /**
   * Static and public, so it can be reached from outside this activity, and it is reassigned by
   * each new instance.
   */
  public static ListView gameListView = null;
  
  Handler handler = new VipLoadingHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gg_activity_vip);
    //显示加载框
    loadingDialog = LoadingDialog.createLoading(this);
    backButton = (Button) findViewById(R.id.common_back);
    backButton.setOnClickListener(this);
    leftTabButton = (Button) findViewById(R.id.common_left_button);
    rightTabButton = (Button) findViewById(R.id.common_right_button);
    leftTabButton.setOnClickListener(this);
    rightTabButton.setOnClickListener(this);
    gameListView = (ListView)findViewById(R.id.main_game_list);
    leftAdapter = new GiftItemAdapter(this,R.layout.gg_main_listitem,leftItems,LEFT_TAB);
    rightAdapter = new GiftItemAdapter(this,R.layout.gg_main_listitem,rightItems,RIGHT_TAB);
    gameListView.setAdapter(leftAdapter);
    gameListView.setOnItemClickListener(new VipItemClickListener(this));
    
	 new FirstVipItemsTask(this).execute();
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.common_back:
        this.finish();
        break;
      case R.id.common_left_button:
				// Tapping the tab that is already current does nothing, so no task starts twice
				// from repeated taps.
				if (currentTab != LEFT_TAB) {
					leftTabButton.setBackgroundResource(R.drawable.common_blue_left);
					rightTabButton.setBackgroundResource(R.drawable.common_write_right);
					currentTab = LEFT_TAB;
					// With an empty list the adapter is not swapped here; the task is started in
					// its place.
					if(!leftItems.isEmpty()){
	          gameListView.setAdapter(leftAdapter);
	          leftAdapter.notifyDataSetChanged();
					}
					else{
						new SecondVipItemsTask(this).execute();
					}
				}
				break;
			case R.id.common_right_button:
				if(currentTab != RIGHT_TAB){
					rightTabButton.setBackgroundResource(R.drawable.common_blue_right);
					leftTabButton.setBackgroundResource(R.drawable.common_write_left);
					currentTab = RIGHT_TAB;
					if(!rightItems.isEmpty()){
	          gameListView.setAdapter(rightAdapter);
	          rightAdapter.notifyDataSetChanged();
					}else{
						new ThirdVipItemsTask(this).execute();
					}
				}
				break;
    }
  }

}
