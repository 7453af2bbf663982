package com.mz.cn.dj;

import android.widget.Toast;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.CardBack;
import com.mz.cn.tools.AppConfig;

class CardLoadCallback extends com.b.a.e.a.d<String> {
    final MyCardActivity activity;

    CardLoadCallback(MyCardActivity activity) {
        this.activity = activity;
    }

    public void a(com.b.a.d.c arg0, String arg1) {

    }

    @Override
    public void a(com.b.a.e.e<String> arg0) {
        String str = null;
        try {
            str = AesCipher.decrypt(arg0.a, AppConfig.channelTag);
        } catch (Exception e) {
            e.printStackTrace();
            a(new com.b.a.d.c(e), e.getMessage());
            return;
        }
        activity.cardBack = VelmeRoApp.getInstance().getGson().fromJson(str, CardBack.class);
        if (activity.cardBack.getErr() == 0) {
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
