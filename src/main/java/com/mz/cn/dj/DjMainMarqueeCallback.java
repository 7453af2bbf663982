package com.mz.cn.dj;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.MarqueeBack;
import com.mz.cn.tools.AppConfig;

class DjMainMarqueeCallback extends com.b.a.e.a.d<String> {
    final DjMainActivity activity;

    DjMainMarqueeCallback(DjMainActivity activity) {
        this.activity = activity;
    }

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
		
        MarqueeBack marqueeBack = VelmeRoApp.getInstance().getGson().fromJson(data,
                MarqueeBack.class);

        DjMainActivity.marqueeText = DjMainActivity.marqueeLink = DjMainActivity.marqueeTitle = "";
        for (int i = 0; i < marqueeBack.getList().size(); i++) {
            DjMainActivity.marqueeText = DjMainActivity.marqueeText + marqueeBack.getList().get(i)
                    + "   ";
        }

        for (int i = 0; i < marqueeBack.getList_coin().size(); i++) {
            DjMainActivity.marqueeLink = DjMainActivity.marqueeLink
                    + marqueeBack.getList_coin().get(i) + "   ";
        }

        for (int i = 0; i < marqueeBack.getList_vip().size(); i++) {
            DjMainActivity.marqueeTitle = DjMainActivity.marqueeTitle
                    + marqueeBack.getList_vip().get(i) + "   ";
        }
    }
}
