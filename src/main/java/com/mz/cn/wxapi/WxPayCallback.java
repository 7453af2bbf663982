/*
 * HTTP callback for the deduction POST sent by WXPayEntryActivity. A successful response finishes
 * that activity, while a failure is ignored and leaves it open.
 */
package com.mz.cn.wxapi;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WxPayCallback extends RequestCallBack<String> {
    final WXPayEntryActivity activity;

    WxPayCallback(WXPayEntryActivity wxPayEntryActivity) {
        this.activity = wxPayEntryActivity;
    }


    @Override
    public void onFailure(HttpException arg0, String arg1) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        activity.finish();
    }

}
