package com.mz.cn.dj;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.PersonBack;
import com.mz.cn.tools.AppConfig;

class DjMainPersonCallback extends com.b.a.e.a.d<String> {
    DjMainPersonCallback() {}

    @Override
    public void a(com.b.a.d.c error, String msg) {}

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
		
        DjMainActivity.person = VelmeRoApp.getInstance().getGson().fromJson(data,
                PersonBack.class);
    }
}
