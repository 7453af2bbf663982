/*
 * Loads the user's contact record for MyActivity. The encrypted reply is decrypted with the
 * channel tag and parsed into the activity's personBack field, and its number and getQQ values are
 * set into the two edit fields.
 */
package com.mz.cn.dj;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.PersonBack;
import com.mz.cn.tools.AppConfig;

class PersonInfoCallback extends RequestCallBack<String> {
    final MyActivity activity;

    PersonInfoCallback(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(activity, "网络错误，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String str = null;
        try {
            str = AesCipher.decrypt(responseInfo.result, AppConfig.channelTag);
        } catch (Exception e) {
            e.printStackTrace();
            // Decryption errors are reported through onFailure, so the user sees the same network
            // error toast as for a failed request, and the edit fields keep their contents.
            onFailure(new HttpException(e), e.getMessage());
            return;
        }
        activity.personBack = VelmeRoApp.getInstance().getGson().fromJson(str, PersonBack.class);

        activity.phoneEdit.setText(activity.personBack.getNumber());
        activity.qqEdit.setText(activity.personBack.getQQ());

    }
}
