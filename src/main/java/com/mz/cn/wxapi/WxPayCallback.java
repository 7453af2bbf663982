package com.mz.cn.wxapi;

import com.b.a.d.c;
import com.b.a.e.a.d;
import com.b.a.e.e;

class WxPayCallback extends d<String> {
    final WXPayEntryActivity activity;

    WxPayCallback(WXPayEntryActivity wxPayEntryActivity) {
        this.activity = wxPayEntryActivity;
    }


    @Override
    public void a(c arg0, String arg1) {
    }

    @Override
    public void a(e<String> arg0) {
        activity.finish();
    }

}
