/*
 * Static entry points for the earn list. createAdapter stores the activity as the shared context
 * and builds the list adapter, and installApk later starts its intent with that context.
 * createAdapter must therefore run first, or installApk meets a null context.
 */
package com.mz.cn.getjifen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.ArrayAdapter;

import com.mz.velmero.R;
import com.mz.cn.model.AppInfo2;

import java.util.ArrayList;

 public class TaskHelper {
    static Context context = null;
    public static Handler imageHandler = new EarnListImageHandler();
    public static Handler progressHandler = new DownloadProgressHandler();

    public static ArrayAdapter<AppInfo2> createAdapter(Activity activity, ArrayList<AppInfo2> apps) {
        context = activity;
            // The same list is passed twice, as both the adapter's contents and its item list.
            return new EarnListAdapter(context, R.layout.earnlist_item,
                    apps, apps);
    }

    public static void installApk(String path) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
