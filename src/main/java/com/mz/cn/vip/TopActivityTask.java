/*
 * Background lookup, through the pay activity's activityManager, of the task running on top. It
 * reads the first entry of getRunningTasks(1), logs the top activity's class and package names,
 * and returns the class name. The main-thread hook onTopActivityLoaded receives that name and
 * currently does nothing.
 */
package com.mz.cn.vip;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.AsyncTask;
import android.util.Log;

class TopActivityTask extends AsyncTask<String, String, String> {
    final PayVipRunnable owner;

    TopActivityTask(PayVipRunnable nameValue) {
        this.owner = nameValue;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected String doInBackground(String... params) {
        ActivityManager.RunningTaskInfo info = owner.payActivity.activityManager.getRunningTasks(1).get(0);
        ComponentName topActivity = info.topActivity;
        String packageName = topActivity.getPackageName();
        Log.i("检测到的正在运行的应用包名", topActivity.getClassName());
        Log.i("检测到的正在运行的应用包名", packageName);
        return topActivity.getClassName();
    }

    @Override
    protected void onPostExecute(String result) {
        onTopActivityLoaded(result);
    }

    protected void onTopActivityLoaded(String result) {
    }

}
