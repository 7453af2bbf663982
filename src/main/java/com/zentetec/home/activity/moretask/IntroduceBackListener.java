package com.zentetec.home.activity.moretask;

import android.view.View;

class IntroduceBackListener implements View.OnClickListener {
    final IntroduceActivity activity;

    IntroduceBackListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
