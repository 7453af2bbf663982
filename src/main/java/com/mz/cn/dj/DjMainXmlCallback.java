package com.mz.cn.dj;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.XMLBack;

class DjMainXmlCallback extends com.b.a.e.a.d<String> {
    final DjMainActivity activity;

    DjMainXmlCallback(DjMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.d.c error, String msg) {}

    @Override
    public void a(com.b.a.e.e<String> responseInfo) {
        VelmeRoApp.xmlBack = VelmeRoApp.getInstance().getGson().fromJson(responseInfo.a,
                XMLBack.class);
    }
}
