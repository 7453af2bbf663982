/*
 * Handles a tap on a list row's download button. The AppInfo2 comes from the button's tag, which
 * EarnListAdapter sets, and the row's exp/limit pair decides whether anything happens. In state 0
 * it either reuses an APK already under /51money, named from the MD5 of the download URL, or hands
 * a new DownloadRunnable thread to ImageCacheManager. In state 1 it installs the file recorded in
 * AppConfig.daojuMap.
 */
package com.mz.cn.getjifen.adapter;

import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mz.velmero.R;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.ImageCacheManager;
import com.mz.cn.tools.Md5Util;
import com.mz.cn.tools.NetworkUtil;

import java.io.File;
import java.util.ArrayList;

class DownloadClickListener implements View.OnClickListener {
 final EarnListAdapter adapter;

 private final ArrayList<AppInfo2> items;

 private final int position;

 DownloadClickListener(EarnListAdapter adapter, ArrayList<AppInfo2> list, int position) {
  this.adapter = adapter;
  this.items = list;
  this.position = position;
 }

 @Override
 public void onClick(final View v) {
  // 通过tag获得appinfo对象
  final AppInfo2 appInfo = (AppInfo2) v.getTag();
  // Equal exp and limit means the daily quota is used up, so only a toast is shown and nothing is
  // queued.
  if (items.get(position).getExp() == items.get(position).getLimit()) {
   Toast.makeText(TaskHelper.context, "此任务今日已发放完毕，明日会重新发布", Toast.LENGTH_SHORT).show();
  } else {
   if (NetworkUtil.getNetworkType(TaskHelper.context) != 1) {
    Toast.makeText(TaskHelper.context, "建议在WiFi下使用，以免产生高额流量费用", Toast.LENGTH_SHORT).show();
   }
   // With no free slots the row is switched to the waiting look and the button is disabled, but
   // the switch below still runs for this tap.
   if (AppConfig.freeDownloadSlots == 0 && !appInfo.isDownloading()) {
    TextView state = (TextView) ((View) v.getParent()).findViewById(R.id.earnlist_item_state);
    state.setText("等待中");
    ((Button) v).setClickable(false);
    appInfo.setWaiting(true);
   }
   switch (appInfo.getState()) {
   case 0:
    if (!appInfo.isDownloading()) {
     String path = Environment.getExternalStorageDirectory().getPath();
     // Hashing the URL gives the same file name for the same URL every time, so the exists() check
     // below finds a finished earlier download instead of fetching it again.
     final String fileName = Md5Util.md5(appInfo.getDownloadUrl()) + ".apk";
     // 创建文件夹
     File dir = new File(path + "/51money");
     if (!dir.exists())
      dir.mkdir();
     final File file = new File(path + "/51money/" + fileName);

     // Type 3 items are only installed; other types first report the result through
     // UploadResultTask with the appid.
     if (file.exists()) {
      if (appInfo.getType() == 3) {
       TaskHelper.installApk(file.getAbsolutePath());
      } else {
       UploadResultTask uploadTask = new UploadResultTask(this,appInfo, file);
       uploadTask.execute(new String[] { appInfo.getAppid() });
      }
     } else {
      // A leftover .temp file from an interrupted download is deleted so that DownloadRunnable
      // starts from an empty file.
      final File tmpFile = new File(path + "/51money/" + fileName + ".temp");
      if (tmpFile.exists()) {
       tmpFile.delete();
      }
      Thread downloadThread=new Thread(new DownloadRunnable(this,appInfo,tmpFile,file,path,fileName));
      // The thread is not started here; it is only passed to ImageCacheManager.addDownloadThread.
      ImageCacheManager.addDownloadThread(downloadThread);
     }
    } else {
     Toast.makeText(TaskHelper.context, "请耐心等待", Toast.LENGTH_SHORT).show();
    }

    break;
   case 1:
    TaskHelper.installApk(AppConfig.daojuMap.get(appInfo.getAppid()).getFilePath());
    break;
   default:
    break;
   }
  }
 }

}
