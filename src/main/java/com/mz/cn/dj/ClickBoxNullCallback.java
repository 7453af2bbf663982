package com.mz.cn.dj;

class ClickBoxNullCallback extends com.b.a.e.a.d<String> {
    final ClickBoxActivity activity;

    ClickBoxNullCallback(ClickBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.e.e<String> responseInfo) {}

    @Override
    public void a(com.b.a.d.c error, String msg) {}
}
