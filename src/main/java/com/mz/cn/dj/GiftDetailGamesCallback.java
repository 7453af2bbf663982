package com.mz.cn.dj;

import android.widget.Toast;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.GamesBack;
import com.mz.cn.tools.AppConfig;

class GiftDetailGamesCallback extends com.b.a.e.a.d<String> {
    final GiftDetailActivity activity;

    GiftDetailGamesCallback(GiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.d.c error, String msg) {
        Toast.makeText(activity.context, "网络错误，请检查网络", 0).show();
    }

    @Override
    public void a(com.b.a.e.e<String> responseInfo) {
		String data = null;
		try {
			data = AesCipher.decrypt(responseInfo.a, AppConfig.channelTag);
		} catch (Exception e) {
			e.printStackTrace();
			a(new com.b.a.d.c(e), e.getMessage());
			return;
		}
		
        activity.gamesBack = VelmeRoApp.getInstance().getGson().
                fromJson(data,
                        GamesBack.class);
        if (activity.gamesBack.getErr() == 0) {
            if (activity.gamesBack.getWeixin_pay() == 1) {
                AppConfig.isDownloading = true;
            } else {
                AppConfig.isDownloading = false;
            }

            GiftDetailActivity.statusA = activity.gamesBack.getGames().get(activity.position).getBoxes()
                    .get(0);
            GiftDetailActivity.statusB = activity.gamesBack.getGames().get(activity.position).getBoxes()
                    .get(1);
            GiftDetailActivity.statusC = activity.gamesBack.getGames().get(activity.position).getBoxes()
                    .get(2);
        } else {
            Toast.makeText(activity.context,
                    "网络错误，请检查网络" + activity.gamesBack.getErr(), 0)
                    .show();
        }
    }
}
