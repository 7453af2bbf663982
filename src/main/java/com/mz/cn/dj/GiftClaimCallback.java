package com.mz.cn.dj;

import android.widget.Toast;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.custom.AlertDialog2;
import com.mz.cn.djbean.GetGiftBack;
import com.mz.cn.tools.AppConfig;

class GiftClaimCallback extends com.b.a.e.a.d<String> {
    final MyCardActivity activity;
    private final String message;

    GiftClaimCallback(MyCardActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void a(com.b.a.d.c arg0, String arg1) {

    }

    @Override
    public void a(com.b.a.e.e<String> arg0) {
        String str = null;
        try {
            str = AesCipher.decrypt(arg0.a, AppConfig.channelTag);
        } catch (Exception e) {
            a(new com.b.a.d.c(e), e.getMessage());
            return;
        }
        GetGiftBack giftBack = VelmeRoApp.getInstance().getGson().fromJson(str, GetGiftBack.class);
        if (giftBack.getErr() == 0) {
            AlertDialog2 dialog = new AlertDialog2(activity.context, "提示", message);
            dialog.setListener(new ClaimDialogListener(this, dialog));
            dialog.show();
        } else {
            Toast.makeText(activity.context, "系统异常", Toast.LENGTH_SHORT).show();
        }
    }
}
