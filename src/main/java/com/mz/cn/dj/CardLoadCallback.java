/*
 * Receives the encrypted card list for MyCardActivity, decrypts it with the channel tag, parses it
 * into the activity's cardBack field and attaches the adapter. A non-zero error code instead shows
 * a network error toast with the code and closes the screen.
 */
package com.mz.cn.dj;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.CardBack;
import com.mz.cn.tools.AppConfig;

class CardLoadCallback extends RequestCallBack<String> {
    final MyCardActivity activity;

    CardLoadCallback(MyCardActivity activity) {
        this.activity = activity;
    }

    public void onFailure(HttpException error, String msg) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String str = null;
        try {
            // A decryption failure is passed to onFailure and the method returns, leaving cardBack
            // and the list as they were.
            str = AesCipher.decrypt(responseInfo.result, AppConfig.channelTag);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(new HttpException(e), e.getMessage());
            return;
        }
        activity.cardBack = VelmeRoApp.getInstance().getGson().fromJson(str, CardBack.class);
        if (activity.cardBack.getErr() == 0) {
            // With err 0 but no cards array, nothing is shown and the screen stays open.
            if (activity.cardBack.getCards() != null) {
                activity.cardList.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(activity.context, "网络错误，请检查网络" + activity.cardBack.getErr(), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

}
