/*
 * Handles the server reply to a gift claim from MyCardActivity. It decrypts the reply with the
 * channel tag and parses the error code. On success it shows a dialog carrying the message the
 * caller chose for that card type, and confirming that dialog reloads the card list.
 */
package com.mz.cn.dj;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.custom.AlertDialog2;
import com.mz.cn.djbean.GetGiftBack;
import com.mz.cn.tools.AppConfig;

class GiftClaimCallback extends RequestCallBack<String> {
    final MyCardActivity activity;
    private final String message;

    GiftClaimCallback(MyCardActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void onFailure(HttpException error, String msg) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String str = null;
        try {
            str = AesCipher.decrypt(responseInfo.result, AppConfig.channelTag);
        } catch (Exception e) {
            // A decryption failure goes to onFailure and returns before parsing, so no dialog or
            // toast appears.
            onFailure(new HttpException(e), e.getMessage());
            return;
        }
        GetGiftBack giftBack = VelmeRoApp.getInstance().getGson().fromJson(str, GetGiftBack.class);
        if (giftBack.getErr() == 0) {
            AlertDialog2 dialog = new AlertDialog2(activity.context, "提示", message);
            dialog.setListener(new ClaimDialogListener(this, dialog));
            dialog.show();
        } else {
            // Any non-zero err shows a single generic system error toast; the code itself is not
            // displayed.
            Toast.makeText(activity.context, "系统异常", Toast.LENGTH_SHORT).show();
        }
    }
}
