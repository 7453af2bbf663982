/*
 * Runs one poll step on newer Android: the background step reads the top task's package, and
 * onTopPackage, on the UI thread, matches it in GlobalState.promoTasks and records it in
 * MoneyService.currentTask. A promoted app with time left shows the hint once per pause flag and
 * loses 5 seconds per poll. At zero or below, a successful, incomplete task starts
 * CoinRequestTask, and later polls show message 3. A failed task is marked done with message 3.
 * Unmatched packages clear pending message-3 hints.
 */
package com.zentetec.service;

import android.app.ActivityManager;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.GlobalState;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * Checks the top-of-stack package name.
 * This task get executed every 5 secs.
 */
 class TopAppCheckTask extends AsyncTask<String, Void, String> {
      final TaskPoller poller;

      TopAppCheckTask(TaskPoller poller) {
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
    	  // first.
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
                  // An op count above maxOp picks the timed-reward hint; otherwise the normal-use
                  // reminder shows.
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
      				poller.service.handler.sendEmptyMessageDelayed(1, 1500);
      				// After the first hint, later polls count down without Toasts until other code
      				// clears the flag.
      				GlobalState.paused = true;
              }
              
              // The step of 5 matches the poller's sleep: secs 8 gives 3, then -2, and the next
              // poll enters the else branch.
              onTopTask.setSecs(String.valueOf(remainSecs - 5));
          } else {
              if(onTopTask.isSuccess()) {

                  if(!onTopTask.isComplete()) {

                	  // executeOnExecutor runs onPreExecute before returning, setting secs to -3
                	  // and complete, so every later poll takes the else-if below.
                	  new CoinRequestTask(this, onTopTask).executeOnExecutor(Executors.newCachedThreadPool(), 
                			  onTopTask.getAppId());
                      
                  	
                  }
                  //Send info msg to UI.
                  else if(Integer.parseInt(onTopTask.getSecs()) == -3){
                  	poller.service.handler.sendEmptyMessage(3);
                  }
              } else {
            	  // secs is at most 0 in this branch, so each poll marks the failed task done
            	  // again and sends message 3.
            	  if(Integer.parseInt(onTopTask.getSecs())<=1){
                  	onTopTask.setComplete(true);
                  	onTopTask.setSecs(String.valueOf(-3));
                  	poller.service.handler.sendEmptyMessage(3);
                  }
              }
          }
      }
  }
