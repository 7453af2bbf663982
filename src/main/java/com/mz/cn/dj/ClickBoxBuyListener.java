/*
 * Answers a purchase dialog on the box screen: whichever button is pressed, it dismisses the
 * activity's shared dialog, opens GGBuyActivity and finishes the box screen.
 */
package com.mz.cn.dj;

import android.content.Intent;

import com.mz.cn.vip.GGBuyActivity;

class ClickBoxBuyListener implements com.mz.cn.custom.AlertDialog2.AlertDialogListener {
    final ClickBoxActivity activity;

    ClickBoxBuyListener(ClickBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.dialog.dismiss();
        activity.startActivity(new Intent(activity.context, GGBuyActivity.class));
        activity.finish();
    }

    /**
     * Cancel repeats confirm exactly, so either button leads to the purchase screen and the user
     * cannot stay on the box screen.
     */
    @Override
    public void onCancel() {
        activity.dialog.dismiss();
        activity.startActivity(new Intent(activity.context, GGBuyActivity.class));
        activity.finish();
    }
}
