/*
 * Holds static state shared by the task list: the context and adapter set by createAdapter, the
 * image and progress handlers, a config fetch task, and one Timer with two task slots.
 * scheduleDownloadTimer shows a notice and schedules a delayed task whose kind depends on the API
 * level and AppConfig flags. cancelAndStartDownload tears the timer down and starts
 * TrialCompleteTask. createAdapter must run first, because the toasts and ProgressHandler's
 * install use the stored context.
 */
package com.mz.cn.getjifen.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.mz.velmero.R;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.model.UserInfo;
import com.mz.cn.tools.AppConfig;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadHelper {
    public static Timer timer;
    public static TimerTask idleTask;
    public static TimerTask pendingTask;
    
    static Context context = null;
    private static ArrayAdapter<AppInfo2> adapter = null;
    
    public static Handler imageHandler = new ImageLoadHandler();
    public static Handler progressHandler = new ProgressHandler();
    public static AsyncTask<String, Void, UserInfo> fetchTask = new FetchConfigTask();

    public static ArrayAdapter<AppInfo2> createAdapter(Context ctx, ArrayList<AppInfo2> apps) {
        // Stored statically so the toasts here and installs in ProgressHandler can reach a context
        // without holding the list screen.
        context = ctx;
        adapter = new TaskListAdapter(context, R.layout.checklist_item, apps, apps, ctx);
        return adapter;
    }

    public static void scheduleDownloadTimer(AppInfo2 app, int delayMs) {
        // On API levels 20 to 22, a task is scheduled only when soundEnabled is set. Otherwise
        // this branch does nothing.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() > 19 && Integer.valueOf(Build.VERSION.SDK_INT).intValue() < 23 && AppConfig.soundEnabled) {
            Toast.makeText(context, "温馨提示:请正常使用软件最多2分钟，正常使用软件将大幅缩短体验时间\n如挂机体验，将无法完成体验获得积分。", 5000).show();
            Toast.makeText(context, "温馨提示:请正常使用软件最多2分钟，正常使用软件将大幅缩短体验时间\n如挂机体验，将无法完成体验获得积分。", 5000).show();
            Toast.makeText(context, "温馨提示:请正常使用软件最多2分钟，正常使用软件将大幅缩短体验时间\n如挂机体验，将无法完成体验获得积分。", 5000).show();
            if (timer == null) {
                timer = new Timer();
            }
            // A slot that already holds a task is reused rather than rebuilt, so the app passed in
            // is not used when pendingTask is set.
            if (pendingTask == null) {
                pendingTask = new ItemTimeoutTask(app);
            }
            timer.schedule(pendingTask, delayMs);
        }
        if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 23) {
            Toast.makeText(context, "温馨提示:请正常使用软件最多2分钟，正常使用软件将大幅缩短体验时间\n如挂机体验，将无法完成体验获得积分。", 5000).show();
            Toast.makeText(context, "温馨提示:请正常使用软件最多2分钟，正常使用软件将大幅缩短体验时间\n如挂机体验，将无法完成体验获得积分。", 5000).show();
            Toast.makeText(context, "温馨提示:请正常使用软件最多2分钟，正常使用软件将大幅缩短体验时间\n如挂机体验，将无法完成体验获得积分。", 5000).show();
            if (timer == null) {
                timer = new Timer();
            }
            if (AppConfig.vibrateEnabled) {
                if (pendingTask == null) {
                    pendingTask = new ItemReminderTask(app);
                }
                timer.schedule(pendingTask, delayMs);
            } else if (((int) (java.lang.Math.random() * 10)) < 5) {
                if (pendingTask == null) {
                    pendingTask = new ItemRetryTask(app);
                }
                timer.schedule(pendingTask, delayMs);
            } else {
                if (idleTask == null) {
                    idleTask = new TrialTimeoutTask();
                }
                timer.schedule(idleTask, delayMs);
            }
        }
    }

    static void cancelAndStartDownload(AppInfo2 app) {
        // Both fields are reset to null so the next scheduling call builds a fresh Timer and task,
        // because a cancelled java.util.Timer cannot schedule again.
        pendingTask.cancel();
        pendingTask = null;
        timer.cancel();
        timer = null;
        new TrialCompleteTask(app).execute(new String[] { app.getAppid() });
    }
}
