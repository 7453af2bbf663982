/*
 * Parses the reply into the static VelmeRoApp.xmlBack.
 */
package com.mz.cn.dj;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.XMLBack;

class DjMainXmlCallback extends RequestCallBack<String> {
    final DjMainActivity activity;

    DjMainXmlCallback(DjMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {}

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Unlike the other callbacks here, the body is parsed directly with no AesCipher
        // decryption; a failed request leaves xmlBack unchanged.
        VelmeRoApp.xmlBack = VelmeRoApp.getInstance().getGson().fromJson(responseInfo.result,
                XMLBack.class);
    }
}
