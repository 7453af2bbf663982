package com.mz.cn.dj;

import android.widget.Toast;

class SaveSuccessCallback extends com.b.a.e.a.d<String> {
    final MyActivity activity;

    SaveSuccessCallback(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.d.c arg0, String arg1) {

    }

    @Override
    public void a(com.b.a.e.e<String> arg0) {

        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        DjMainActivity.requestPerson();
        activity.finish();
    }
}
