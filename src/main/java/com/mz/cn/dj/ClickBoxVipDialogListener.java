/*
 * Listener for a ClickBoxActivity dialog that treats both buttons alike. Either button dismisses
 * the activity's shared dialog field, opens GGBuyActivity and finishes ClickBoxActivity, so the
 * user always leaves for that screen.
 */
package com.mz.cn.dj;

import android.content.Intent;

import com.mz.cn.custom.AlertDialog2;
import com.mz.cn.vip.GGBuyActivity;

class ClickBoxVipDialogListener implements AlertDialog2.AlertDialogListener {
    final ClickBoxActivity activity;

    ClickBoxVipDialogListener(ClickBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.dialog.dismiss();
        activity.startActivity(new Intent(activity.context, GGBuyActivity.class));
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.dialog.dismiss();
        activity.startActivity(new Intent(activity.context, GGBuyActivity.class));
        activity.finish();

    }
}
