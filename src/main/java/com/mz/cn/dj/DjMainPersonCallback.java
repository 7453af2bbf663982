/*
 * Decrypts the person reply and parses it into the static DjMainActivity.person. Both a failed
 * request and a failed decryption end in the empty onFailure, leaving the previous value in place.
 */
package com.mz.cn.dj;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.PersonBack;
import com.mz.cn.tools.AppConfig;

class DjMainPersonCallback extends RequestCallBack<String> {
    DjMainPersonCallback() {}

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
		
        DjMainActivity.person = VelmeRoApp.getInstance().getGson().fromJson(data,
                PersonBack.class);
    }
}
