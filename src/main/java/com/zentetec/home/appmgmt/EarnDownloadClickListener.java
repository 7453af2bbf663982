/*
 * Acts on one earn-list row when its download button is clicked. It reads the row's AppInfo2 from
 * the button tag and warns off WiFi. It marks the row as waiting when no load slot is free, then
 * branches on the item's state. State 0 either uses an apk already in the 51money folder or queues
 * a new download thread that writes a .temp file. State 1 installs the finished file recorded in
 * GlobalState.completedTasks.
 */
package com.zentetec.home.appmgmt;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velmero.R;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.GlobalState;
import com.zentetec.tools.ImageQueue;
import com.zentetec.tools.NetworkHelper;

import java.io.File;

class EarnDownloadClickListener implements View.OnClickListener {
    final EarnListAdapter outer;

    EarnDownloadClickListener(EarnListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must be this row's AppInfo2.
        AppInfo2 item = (AppInfo2) view.getTag();
        
        /* 非WiFi网络时提示 */
        if(NetworkHelper.getNetworkType(EarnListHelper.context) != 1) {
                        Toast.makeText(EarnListHelper.context,
                                "建议在WiFi下使用，以免产生高额流量费用", Toast.LENGTH_SHORT).show();
        }
        
        // The waiting text and the disabled button appear only when loadSlots is 0 and the item is
        // not already downloading; in every other case this step changes nothing.
        if(GlobalState.loadSlots!=0 || item.isSelected()){
            
        } else {
            TextView stateView = (TextView) ((View) view.getParent()).findViewById(R.id.earnlist_item_state);
            stateView.setText("等待中");
            view.setClickable(false);
            item.setVisible(true);
        }

        switch (item.getState()) {
            // 初始状态
            case 0:
                // 防止重复点击
                if(!item.isSelected()) {
                    String sdcard = Environment.getExternalStorageDirectory()
                            .getPath();
                    // Takes the last '/'-separated segment of the URL; for example,
                    // ".../files/app.apk" gives "app.apk". A trailing slash yields the previous
                    // segment, since split drops trailing empty strings.
                    final String fileName = item.getDownloadUrl().split("/")[item
                            .getDownloadUrl().split("/").length - 1];
                    File dir = new File(sdcard + "/51money");
                    
                    // mkdir creates only the last directory level, and its result is not checked.
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    
                    // 判断下载
                    File apkFile = new File(sdcard + "/51money/" + fileName);
                    // An apk without the .temp suffix exists only after a finished download has
                    // been renamed, so it is treated as complete. Type 3 installs it at once;
                    // other types go to FetchInfoTask with the file and appId.
                    if(apkFile.exists()){
                        if(item.getType() == 3) {
                            EarnListHelper.installApk(apkFile.getAbsolutePath());
                        } else{
                            new FetchInfoTask(this, apkFile,item).execute(new String[]{item.getAppId()});
                        }
                    } else {
                        File tempFile = new File(sdcard + "/51money/" + fileName + ".temp");
                        // A .temp file is renamed when its download completes, so one found here
                        // is left over and is removed before a fresh download starts.
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        // The thread is only created here and handed to ImageQueue.enqueueThread;
                        // it is not started directly.
                        Thread downloadThread = new Thread(new EarnDownloadRunnable(this,item, tempFile,apkFile,sdcard,fileName));
                        // 加入下载队列
                        ImageQueue.enqueueThread(downloadThread);
                    }
                } else {
                    Toast.makeText(EarnListHelper.context,
                            "请耐心等待", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        // This assumes completedTasks holds an entry for the appId; if it does not, get returns
        // null before getFilePath is called.
        case 1:
            // 安装
            EarnListHelper.installApk(GlobalState.completedTasks
                    .get(item.getAppId()).getFilePath());
            break;
        default:
            break;
        }
    }
}
