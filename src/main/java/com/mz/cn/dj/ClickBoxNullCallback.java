/*
 * A request callback whose success and failure handlers are both empty, so the server reply is
 * discarded and a failed request shows the user nothing.
 */
package com.mz.cn.dj;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ClickBoxNullCallback extends RequestCallBack<String> {
    final ClickBoxActivity activity;

    ClickBoxNullCallback(ClickBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {}

    @Override
    public void onFailure(HttpException error, String msg) {}
}
