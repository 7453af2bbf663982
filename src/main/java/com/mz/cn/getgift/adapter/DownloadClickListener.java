/*
 * Handles a tap on a gift row's background image by reading the BannerInfo stored as the view's
 * tag, warning when the network type is not 1, and then either installing a package that is
 * already on disk or queueing a background download. The selected flag on BannerInfo, which
 * DownloadTask sets while it runs, makes a second tap show a wait message instead of starting a
 * second download.
 */
package com.mz.cn.getgift.adapter;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.mz.cn.model.BannerInfo;
import com.mz.cn.tools.AppUtils;
import com.mz.cn.tools.ImageCacheManager;
import com.mz.cn.tools.Md5Util;
import com.mz.cn.tools.NetworkUtil;

import java.io.File;

/**
 * 背景图片点击，开始下载
 */
class DownloadClickListener implements View.OnClickListener {
	
	final GiftItemAdapter adapter;
	
	DownloadClickListener(GiftItemAdapter adapter) {
		this.adapter = adapter;
	}


	@Override
	public void onClick(View v) {
		BannerInfo bannerInfo = (BannerInfo)v.getTag();
		if (NetworkUtil.getNetworkType(adapter.context) != 1) {
			Toast.makeText(adapter.context, "建议在WiFi下使用，以免产生高额流量费用", Toast.LENGTH_SHORT).show();
		}
		// A selected item already has a DownloadTask in progress, so the else branch only asks the
		// user to wait.
		if (!bannerInfo.isSelected()) {
			String path = Environment.getExternalStorageDirectory().getPath();
			// 安装包命名与下载地址的MD5保持一致，方便判断是否重复下载
			String fileName = Md5Util.md5(bannerInfo.getFileUrl())+".apk";
			// 创建项目目录和缓存目录
			File file = new File(path+"/51money");
			if (!file.exists()) {
				file.mkdir();
			}
			// 如果已经下载到本地，则直接安装
			File targetFile = new File(path+"/51money/"+fileName);
			if (targetFile.exists()) {
				AppUtils.installApk(adapter.context, targetFile.getAbsolutePath());
				return;
			} else {
				// The partial download goes to a name ending in .temp, so the exists check on
				// targetFile above only succeeds once DownloadTask has renamed a finished file.
				File tempFile = new File(path+"/51money/"+fileName+".temp");
				ImageCacheManager.addDownloadThread(new Thread(new DownloadTask(this, bannerInfo, tempFile, targetFile)));
			}
		} else {
			Toast.makeText(adapter.context, "请耐心等待", Toast.LENGTH_SHORT).show();
			return;
		}
	}

}
