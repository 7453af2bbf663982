/*
 * Fetches the app list off the main thread and sorts it into EarnMoneyCenter's static lists.
 * onPreExecute and showApps bracket the request by sending 1 and then 2 to listHandler and by
 * toggling isLoading. showApps runs on the UI thread, so it can touch views and notify adapters
 * directly.
 */
package com.zentetec.home.activity.earncenter;

import android.os.AsyncTask;
import android.view.View;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;

import java.util.ArrayList;

class LoadAppsTask extends AsyncTask
{
  final EarnMoneyCenter center;

  LoadAppsTask(EarnMoneyCenter center)
  {
    this.center = center;
  }

  protected Object doInBackground(Object[] params) {
    return loadApps((String[])params);
  }

  protected void onPostExecute(Object result) {
    showApps((ArrayList)result); } 
  protected void onPreExecute() {
    this.center.listHandler.sendEmptyMessage(1);
    this.center.isLoading = true;
  }

  protected ArrayList<AppInfo2> loadApps(String[] params) {
    return ApiClient.requestAppList(Integer.valueOf(20001), Integer.valueOf(1));
  }

  protected void showApps(ArrayList<AppInfo2> apps)
  {
    this.center.isLoading = false;
    this.center.listHandler.sendEmptyMessage(2);
    // Cleared and refilled with the promo entry first, so that entry leads the list and appears
    // even when the response is empty.
    EarnMoneyCenter.pendingApps.clear();
    AppHelper.addPromoApp(EarnMoneyCenter.pendingApps);
    if ((apps == null) || (apps.isEmpty()))
    {
      EarnMoneyCenter.emptyView.setVisibility(View.VISIBLE);
      EarnMoneyCenter.earnAdapter.notifyDataSetChanged();
      return;
    }
    EarnMoneyCenter.emptyView.setVisibility(View.GONE);
    // The package set is read once and cached in GlobalState; later loads reuse the cached set.
    if (GlobalState.pendingPackages == null) {
      GlobalState.pendingPackages = AppHelper.getUserPackages(this.center);
    }
    // On an empty or null response the return above happens first, so otherApps keeps its old
    // contents.
    EarnMoneyCenter.otherApps.clear();
    // skip apps whose package is already known
    for (AppInfo2 entry : apps)
    {
      // For example, a response with A (not in the set) and B (in the set) puts A in pendingApps
      // and B in otherApps.
      if (!GlobalState.pendingPackages.contains(entry.getPageName())) {
        EarnMoneyCenter.pendingApps.add(entry);
      } else {
        // trial apps already installed go to the sign-in list
        EarnMoneyCenter.otherApps.add(entry);
      }
    }

    EarnMoneyCenter.earnAdapter.notifyDataSetChanged();
    EarnMoneyCenter.sideAdapter.notifyDataSetChanged();
  }
}
