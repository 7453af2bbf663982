/*
 * Builds the earn-list adapter and shares two handlers, and opens the system installer for an APK
 * file. createAdapter stores its context in a static field that installApk later reuses, so
 * createAdapter must run first.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.ArrayAdapter;

import com.velmero.R;
import com.zentetec.home.model.AppInfo2;

import java.util.ArrayList;

public class EarnListHelper {
    /**
     * Set only by createAdapter; installApk throws a NullPointerException while it is still null.
     */
    static Context context = null;

    public static Handler updateHandler = new ImageLoadHandler();

    public static Handler progressHandler = new EarnListProgressHandler();

    public static ArrayAdapter<AppInfo2> createAdapter(Context activityContext,
            ArrayList<AppInfo2> items) {
        context = activityContext;
        return new EarnListAdapter(context, R.layout.earnlist_item,
                items, items);
    }

    /* 安装应用，参数是apk路径 */
    public static void installApk(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Android requires this flag to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + path),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
