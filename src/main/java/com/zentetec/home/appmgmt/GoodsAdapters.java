/*
 * Holds static state for the good center list. createGoodsAdapter stores the context and the
 * GoodListAdapter in fields that GoodListAdapter, DownloadClickListener, DownloadRunnable and
 * DownloadProgressHandler read, so it must run before any of them. The image and progress handlers
 * are shared by all rows and downloads.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ArrayAdapter;

import com.velmero.R;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.personal.model.UserInfo;

import java.util.ArrayList;

/** 好货推荐适配器
 * 
 * 
 */
public class GoodsAdapters {

    static Context context = null;
    static ArrayAdapter<AppInfo2> goodsAdapter = null;

    public static Handler imageHandler = new GoodImageHandler();
    public static Handler progressHandler = new DownloadProgressHandler();
    public static AsyncTask<String, Void, UserInfo> userInfoTask = new UserInfoTask();

    public static ArrayAdapter<AppInfo2> createGoodsAdapter(final Context context_,
            final ArrayList<AppInfo2> data) {
        context = context_;
        goodsAdapter = new com.zentetec.home.appmgmt.GoodListAdapter(context, R.layout.goodlist_item,
                data, data, context_);
        return goodsAdapter;
    }

    /**
     * Asks the system package installer to open the APK at the given absolute path through a file
     * URI. NEW_TASK is added because the stored context may not be an Activity.
     */
    public static void installApk(final String apk) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apk), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
