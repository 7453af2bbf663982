package com.mz.cn.dj;

import android.widget.Toast;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.PersonBack;
import com.mz.cn.tools.AppConfig;

class PersonInfoCallback extends com.b.a.e.a.d<String> {
    final MyActivity activity;

    PersonInfoCallback(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.d.c arg0, String arg1) {
        Toast.makeText(activity, "网络错误，请检查网络", Toast.LENGTH_SHORT).show();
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
        activity.personBack = VelmeRoApp.getInstance().getGson().fromJson(str, PersonBack.class);

        activity.phoneEdit.setText(activity.personBack.getNumber());
        activity.qqEdit.setText(activity.personBack.getQQ());

    }
}
