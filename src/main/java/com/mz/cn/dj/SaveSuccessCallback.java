/*
 * After the profile save request succeeds, this shows a saved toast, asks DjMainActivity to fetch
 * the person record again so the stored details match the save, and closes MyActivity. A failed
 * request does nothing.
 */
package com.mz.cn.dj;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SaveSuccessCallback extends RequestCallBack<String> {
    final MyActivity activity;

    SaveSuccessCallback(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        DjMainActivity.requestPerson();
        activity.finish();
    }
}
