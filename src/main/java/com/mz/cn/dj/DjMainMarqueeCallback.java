/*
 * Builds the three marquee strings of the main screen from a decrypted reply: list, list_coin and
 * list_vip go into the static marqueeText, marqueeLink and marqueeTitle. A failed request or
 * decryption ends in the empty onFailure.
 */
package com.mz.cn.dj;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.MarqueeBack;
import com.mz.cn.tools.AppConfig;

class DjMainMarqueeCallback extends RequestCallBack<String> {
    final DjMainActivity activity;

    DjMainMarqueeCallback(DjMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {}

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
		
        MarqueeBack marqueeBack = VelmeRoApp.getInstance().getGson().fromJson(data,
                MarqueeBack.class);

        // All three strings are reset only after decryption succeeds, so a failed reply keeps the
        // previous text.
        DjMainActivity.marqueeText = DjMainActivity.marqueeLink = DjMainActivity.marqueeTitle = "";
        // Each entry is followed by three spaces, e.g. entries "a" and "b" give "a   b   " with a
        // trailing gap.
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
