/*
 * Handles a click on an experience-list row. If the app is installed, it opens IntroduceActivity
 * with the item and state "check". Otherwise it makes the app GlobalState.currentTask, registering
 * it in promoTasks by pageName. It then shows a dialog offering to install the apk found in the
 * 51money folder, or to download it again when the apk is gone.
 */
package com.zentetec.home.appmgmt;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zentetec.home.activity.earncenter.IntroduceActivity;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;

import java.io.File;
import java.util.ArrayList;

class ExperienceInstallClickListener implements View.OnClickListener {
    final ExperienceAdapter outer;
    /**
     * Raw-typed row list whose entries are cast to AppInfo2.
     */
    private final ArrayList apps;

    ExperienceInstallClickListener(ExperienceAdapter outer, ArrayList items) {
        this.outer = outer;
        this.apps = items;
    }

    /* 体验列表提交点击 */
    @Override
    public void onClick(View view) {
        final String packageName = (String) view.getTag();
        // The view's tag must equal some item's appId; the lookup key is an AppInfo2 holding only
        // that id. A miss makes indexOf return -1, and get then throws.
        final AppInfo2 item = (AppInfo2) apps.get(apps.indexOf(new AppInfo2(packageName)));
        // Type 2 rows ignore the click entirely.
        if(item.getType() == 2)
            return;
        GlobalState.paused = false;
        if(AppHelper.isUserAppInstalled(ChecklistHelper.appContext, item.getPageName(),true)){
            Intent intent = new Intent(ChecklistHelper.appContext, IntroduceActivity.class);
            intent.putExtra("app", item);
            intent.putExtra("state", "check");
            ChecklistHelper.appContext.startActivity(intent);
        } else {
            // A stored task keeps its single entry per pageName but is reset to incomplete and
            // re-rated; a new item is rated and then stored.
            if(GlobalState.promoTasks.containsKey(item.getPageName())){
                AppInfo2 app = GlobalState.promoTasks.get(item.getPageName());
                app.setComplete(false);
                app.setSuccess(AppHelper.rateTask(app));
                GlobalState.currentTask = app;
            } else {
                item.setSuccess(AppHelper.rateTask(item));
                GlobalState.promoTasks.put(item.getPageName(),item);
                GlobalState.currentTask = item;
            }
            
            // 从下载地址取安装包文件名
            final String fileName = item.getDownloadUrl().split("/")[item.getDownloadUrl().split("/").length - 1];
            // The next line's indexOf(item) finds item itself, so it is item that receives this
            // path.
            File apkFile = new File("/sdcard/51money/" + fileName);
            ((AppInfo2) apps.get(apps.indexOf(item))).setFilePath(apkFile.getAbsolutePath());
            // 对未安装的应用给出提示，询问是否安装
            if (apkFile.exists()) {
                // Only the positive buttons' listeners get item and the file details; the negative
                // ones get just this listener.
                AlertDialog installDialog = new AlertDialog.Builder(ChecklistHelper.appContext)
                .setMessage("发现应用被卸载或仍未安装，是否安装")
                .setPositiveButton("立刻安装", new ExperienceInstallDialogListener(this, item, apkFile, fileName))
                .setNegativeButton("稍后安装", new InstallCancelListener(this)).create();
                installDialog.show();
            } else {
                AlertDialog downloadDialog = new AlertDialog.Builder(ChecklistHelper.appContext)
                .setMessage("发现应用和安装包被删除，是否重新下载")
                .setPositiveButton("立刻下载", new RedownloadDialogListener(this, item))
                .setNegativeButton("稍后下载", new DownloadCancelListener(this)).create();
                downloadDialog.show();
            }
        }

    }
}
