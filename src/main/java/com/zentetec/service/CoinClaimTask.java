/*
 * Claims the coin reward for a promoted-app task whose countdown has ended, for
 * LegacyTopAppCheckTask. onPreExecute marks the shared AppInfo2 complete with secs -3 on the UI
 * thread. The background step calls ApiClient.requestExperienceStatus with the task's app id.
 * handleClaimResponse decodes the reply and passes any nonzero err to GlobalState. For a task in
 * state 2 it writes the coin count into the service's hint text, posts message 3, sets state 3 and
 * removes the task from EarnMoneyCenter's lists.
 */
package com.zentetec.service;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.activity.earncenter.EarnMoneyCenter;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.GlobalState;
import com.zentetec.tools.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

class CoinClaimTask extends AsyncTask<String, Void, String> {
      final LegacyTopAppCheckTask owner;
      private final AppInfo2 task;
      CoinClaimTask(LegacyTopAppCheckTask owner, AppInfo2 task) {
          super();
          this.owner = owner;
          this.task = task;
      }

      @Override protected String doInBackground(String... ids) {
          return requestCoins(ids);
      }
      
      @Override protected void onPostExecute(String result){
    	  handleClaimResponse(result);
      }

      @Override protected void onPreExecute() {
          // execute() runs this on the UI thread before returning, so the caller's next poll
          // already sees isComplete() true and does not start a second claim for the same app.
          task.setSecs(String.valueOf(-3));//show the completed view
          task.setComplete(true);//mark the task is complete.
      }

      protected String requestCoins(String ... ids) {
    	  // ids[0] must be a numeric app id, or Integer.valueOf throws NumberFormatException.
    	  return ApiClient.requestExperienceStatus(Integer.valueOf(ids[0]));
      }

      protected void handleClaimResponse(String ret) {
          // The reply is decoded once; the decoded text is parsed separately for the error check
          // and for the coin count.
          String decodeStr = ResponseParser.decode(ret);
           try {
			JSONObject obj = new JSONObject(decodeStr);
			int errCode = obj.getInt("err");
			   if(errCode!=0){
				   GlobalState.sendMessageWhat(obj.getInt("err"));
			   }
		} catch (JSONException e) {
			e.printStackTrace();
		}
          // Only a task in state 2 gets the hint, state 3 and removal from the lists; for other
          // states only the err check above runs.
          if(task.getState() == 2) {
			try {
				JSONObject obj = new JSONObject(decodeStr);
				String coins = obj.getString("coins");
				owner.poller.service.hintText = "温馨提示:由于您有效完成软件操作，大幅缩短体验时间，成功获得金币"
	            		+coins+",可以退出";
	    		owner.poller.service.handler.sendEmptyMessage(3);
			}catch (JSONException e) {
				e.printStackTrace();
			}
              // State 3 is set even when reading coins failed, so the task still leaves the lists.
              task.setState(3);
              
              if(EarnMoneyCenter.checkinApps!=null){
              EarnMoneyCenter.checkinApps.remove(task);
              EarnMoneyCenter.checkinAdapter.notifyDataSetChanged();
              }
              
              if(EarnMoneyCenter.otherApps!=null){
              EarnMoneyCenter.otherApps.remove(task);
              EarnMoneyCenter.sideAdapter.notifyDataSetChanged();
              }
          }
      }
  }
