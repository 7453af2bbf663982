/*
 * Click handler for a task row's button. It finds the clicked item, makes it the current task in
 * the package-name registry, and then either opens the app detail screen or shows a dialog. The
 * dialog offers to install an APK already on disk or to download it again. Type 2 items are
 * ignored. The dialogs' confirm listeners carry on with the same bean.
 */
package com.mz.cn.getjifen.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mz.cn.model.AppInfo2;
import com.mz.cn.getjifen.AppInfo;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.AppUtils;
import com.mz.cn.tools.Md5Util;

import java.io.File;
import java.util.ArrayList;

class ItemClickListener implements View.OnClickListener {
    final TaskListAdapter adapter;
    private final ArrayList<AppInfo2> items;
    private final Context context;

    ItemClickListener(TaskListAdapter adapter,ArrayList<AppInfo2> items,Context context) {
        this.adapter = adapter;
        this.items = items;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The adapter tags each button with the item's appid, and this builds a probe AppInfo2
        // from that tag. indexOf matches it through AppInfo2.equals, and an unmatched tag gives
        // -1, so get throws.
        int idx = items.indexOf(new AppInfo2((String) v.getTag()));
        final AppInfo2 bean = items.get(idx);
        // Type 2 items do nothing on click; the adapter also skips icon loading for them.
        if (bean.getType() != 2) {
            AppConfig.isInitialized = false;
            // When isNonSystemPackage returns true, the detail screen opens. Otherwise the user is
            // asked to install or re-download.
            if (AppUtils.isNonSystemPackage(DownloadHelper.context, bean.getPageName(), true)) {
                // libaoMap holds one record per package name, and an existing record is reused: it
                // is reset to incomplete and its success flag is recomputed from updateTaskTime.
                if (AppConfig.libaoMap.containsKey(bean.getPageName())) {
                    AppConfig.libaoMap.get(bean.getPageName()).setComplete(false);
                    AppConfig.libaoMap.get(bean.getPageName()).setSuccess(AppUtils.updateTaskTime(AppConfig.libaoMap.get(
                            bean.getPageName())));
                    // currentItem points to the registered record, which may be a different object
                    // than the clicked bean.
                    AppConfig.currentItem = AppConfig.libaoMap.get(bean.getPageName());
                } else {
                    bean.setSuccess(AppUtils.updateTaskTime(bean));
                    AppConfig.libaoMap.put(bean.getPageName(), bean);
                    AppConfig.currentItem = bean;
                }
                Intent intent = new Intent(context, AppInfo.class);
                // The intent carries the clicked bean even when currentItem is the earlier
                // registered record.
                intent.putExtra("app", bean);
                context.startActivity(intent);
            } else {
                if (AppConfig.libaoMap.containsKey(bean.getPageName())) {
                    AppConfig.libaoMap.get(bean.getPageName()).setComplete(false);
                    AppConfig.libaoMap.get(bean.getPageName()).setSuccess(AppUtils.updateTaskTime(AppConfig.libaoMap.get(
                            bean.getPageName())));
                    AppConfig.currentItem = AppConfig.libaoMap.get(bean.getPageName());
                } else {
                    bean.setSuccess(AppUtils.updateTaskTime(bean));
                    AppConfig.libaoMap.put(bean.getPageName(), bean);
                    AppConfig.currentItem = bean;
                }
                // The MD5 of the download URL plus .apk gives one stable file name per URL, so a
                // previous download is found just by checking that the file exists.
                final String
                        fileName =
                        Md5Util.md5(bean.getDownloadUrl()) + ".apk";
                System.out.println(fileName);
                final File file = new File("/sdcard/51money/" + fileName);
                // indexOf(bean) finds the same entry as idx, so the expected path is stored on the
                // clicked list item.
                items.get(items.indexOf(bean)).setFilePath(file.getAbsolutePath());
                // An existing file leads to the install dialog and a missing one to the
                // re-download dialog; each dialog's cancel button does nothing.
                if(file.exists()) {
                    new AlertDialog.Builder(DownloadHelper.context).setMessage("发现应用被卸载或仍未安装，是否安装").setPositiveButton(
                            "立刻安装",
                            new InstallConfirmListener(this, bean, file, fileName)).setNegativeButton("稍后安装",
                            new InstallCancelListener(this)).create().show();
                } else {
                    new AlertDialog.Builder(DownloadHelper.context).setMessage("发现应用和安装包被删除，是否重新下载").setPositiveButton("立刻下载", new RedownloadConfirmListener(this, bean)).setNegativeButton("稍后下载", new DownloadCancelListener(this)).create().show();
                }
            }
        }
    }
}
