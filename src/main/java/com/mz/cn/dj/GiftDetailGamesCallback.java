/*
 * Loads the game list for the gift detail screen. The decrypted reply goes into
 * activity.gamesBack, and its weixin_pay flag sets AppConfig.isDownloading. The first three boxes
 * of the game at activity.position are published in the static statusA, statusB and statusC.
 */
package com.mz.cn.dj;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.GamesBack;
import com.mz.cn.tools.AppConfig;

class GiftDetailGamesCallback extends RequestCallBack<String> {
    final GiftDetailActivity activity;

    GiftDetailGamesCallback(GiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity.context, "网络错误，请检查网络", 0).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
		String data = null;
		try {
			data = AesCipher.decrypt(responseInfo.result, AppConfig.channelTag);
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(new HttpException(e), e.getMessage());
			return;
		}
		
        activity.gamesBack = VelmeRoApp.getInstance().getGson().
                fromJson(data,
                        GamesBack.class);
        if (activity.gamesBack.getErr() == 0) {
            // weixin_pay 1 sets the flag and any other value clears it, as in DjMainGamesCallback.
            if (activity.gamesBack.getWeixin_pay() == 1) {
                AppConfig.isDownloading = true;
            } else {
                AppConfig.isDownloading = false;
            }

            // The game at activity.position must exist and have at least three boxes; otherwise
            // get throws, and the fields assigned before the throw keep their new values while
            // later ones keep the old.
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
