/*
 * Runs one poll step on older Android: the background step reads the top task's package, and
 * onTopPackage, on the UI thread, looks it up in GlobalState.promoTasks and stores the match in
 * MoneyService.currentTask. While a promoted app has time left, the hint shows once while
 * GlobalState.paused is false, and each poll subtracts 5 seconds. At zero or below, a successful
 * task starts CoinClaimTask and shows message 3; a failed one is marked done and shows message 3.
 * Packages that are not promoted clear pending message-3 hints.
 */
package com.zentetec.service;

import android.app.ActivityManager;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.GlobalState;

import java.util.List;

/**
 * Checks the top-of-stack package name.
 * This task get executed every 5 secs.
 */
 class LegacyTopAppCheckTask extends AsyncTask<String, Void, String> {
      final TaskPoller poller;

      LegacyTopAppCheckTask(TaskPoller poller) {
          this.poller = poller;
      }

      @Override protected String doInBackground(String... params) {
          return getTopPackage(params);
      }

      @Override protected void onPostExecute(String result) {
          onTopPackage(result);
      }
      
      protected String getTopPackage(String... params) {
    	  // activityManager is only set in MoneyService.onBind, so the service must be bound
    	  // before this runs.
    	  List<ActivityManager.RunningTaskInfo> tasks = MoneyService.activityManager.getRunningTasks(1);
          return tasks.get(0).topActivity.getPackageName();
      }
      protected void onTopPackage(String packageName){

          AppInfo2 onTopTask = GlobalState.promoTasks.get(packageName);
          MoneyService.currentTask = onTopTask;
          if(onTopTask == null) {
        	  //限制应用关闭后多余的提示信息
        	  while(poller.service.handler.hasMessages(3)){
              	poller.service.handler.removeMessages(3);
              }
        	  return;
          }
          
          int remainSecs = Integer.valueOf(onTopTask.getSecs());
          if(remainSecs> 0) {                 
              if(!GlobalState.paused){
                  Toast toast = null;
                          try {
                  			// This runs in onPostExecute, so the UI thread is held for 3 seconds
                  			// before the Toast appears.
                  			Thread.sleep(3000);
                  			if(onTopTask.getOp()>onTopTask.getMaxOp()){
                  		    	toast = Toast.makeText(poller.service, "温馨提示:本次体验"+onTopTask.getUseSecs()+"秒,即可获得奖励金币."
                  		    			, Toast.LENGTH_LONG);
                  		    }
                  		    else{
                  		    	toast = Toast.makeText(poller.service, "温馨提示:请正常使用软件最多2分钟，正常使用软件将大幅缩短体验时间\n如挂机体验，将无法完成体验获得金币。"
                  		    			, Toast.LENGTH_LONG);
                  		    }						
                  				toast.setGravity(Gravity.CENTER, 0, 0);
                  				toast.show();
                  				// Message 1 makes MessageHandler show the hint again 1.5 s later,
                  				// for whatever MoneyService.currentTask is by then.
                  				poller.service.handler.sendEmptyMessageDelayed(1, 1500);
                  		} catch (InterruptedException e) {
                  			e.printStackTrace();
                  		}
      				// Set even if the sleep was interrupted, so no further hints show until other
      				// code clears the flag.
      				GlobalState.paused = true;
              }
              
              // Each poll counts for 5 seconds, the poller's sleep: secs 12 becomes 7, then 2,
              // then -3, and the next poll enters the else branch.
              onTopTask.setSecs(String.valueOf(remainSecs - 5));
          } else { 
              if(onTopTask.isSuccess()) {
                  if(!onTopTask.isComplete())
                      new CoinClaimTask(this, onTopTask).execute(onTopTask.getAppId());
                  
                  //Send info msg to UI.
                  if(Integer.parseInt(onTopTask.getSecs()) == -3){
                  	poller.service.handler.sendEmptyMessage(3);
                  }
              } else {
                  // In this branch secs is at most 0, so the check passes and each poll marks the
                  // failed task done again and sends message 3.
                  if(Integer.parseInt(onTopTask.getSecs())<=1){
                  	onTopTask.setComplete(true);
                  	onTopTask.setSecs(String.valueOf(-3));
                  	poller.service.handler.sendEmptyMessage(3);
                  }
              }
          }
      }
  }
