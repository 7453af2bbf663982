/*
 * Requests the coin reward for a finished promoted-app task, for TopAppCheckTask. onPreExecute
 * marks the shared AppInfo2 complete with secs -3. The background step calls
 * ApiClient.requestExperienceStatus with the app id. For a non-null reply, handleCoinResponse puts
 * the coin count into the service's hint text, posts message 3 at once and again after 2000 ms,
 * and sets state 3. The task then leaves EarnMoneyCenter's check-in and other lists, and their
 * adapters are refreshed.
 */
package com.zentetec.service;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.activity.earncenter.EarnMoneyCenter;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

class CoinRequestTask extends AsyncTask<String, Void, String> {
      final TopAppCheckTask owner;
      private final AppInfo2 task;
      CoinRequestTask(TopAppCheckTask owner, AppInfo2 task) {
          super();
          this.owner = owner;
          this.task = task;
      }

      @Override protected String doInBackground(String... ids) {
          return requestCoins(ids);
      }
      @Override protected void onPostExecute(String result){
    	  handleCoinResponse(result);
      }

      @Override protected void onPreExecute() {
          // This runs on the UI thread before the request starts, so later polls take the -3
          // branch in TopAppCheckTask instead of sending another request.
          task.setSecs(String.valueOf(-3));//show the completed view
          task.setComplete(true);//mark the task is complete.
      }
      protected String requestCoins(String ... ids) {
    	  return ApiClient.requestExperienceStatus(Integer.valueOf(ids[0]));
      }
      
      protected void handleCoinResponse(String ret){

          // With a null reply there is no hint and no state change, but the removal from the lists
          // below still runs.
          if(ret != null) {
          	try {
          		String decodeStr = ResponseParser.decode(ret);
          		JSONObject obj = new JSONObject(decodeStr);
          		String coins = obj.getString("coins");
          		owner.poller.service.hintText = "温馨提示:由于您有效完成软件操作，大幅缩短体验时间，成功获得金币"
              		+coins+",可以退出";
      		owner.poller.service.handler.sendEmptyMessage(3);
      		// The second Toast comes 2 s later, unless the user has left the app first:
      		// TopAppCheckTask then drops pending message-3 hints.
      		owner.poller.service.handler.sendEmptyMessageDelayed(3, 2000);
  				
  			}catch (JSONException e) {
  				e.printStackTrace();
  			}
                  
              
               task.setState(3);
          }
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
