/*
 * Drives EarnMoneyCenter's existing loadingDialog. The isShowing checks keep repeated 1s or 2s
 * from showing or dismissing the dialog twice.
 */
package com.zentetec.home.activity.earncenter;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 shows the loading dialog, 2 hides it (sent by LoadAppsTask).
 */
class ListLoadHandler extends Handler
{
  final EarnMoneyCenter center;

  ListLoadHandler(EarnMoneyCenter center)
  {
    this.center = center;
  }

  public void handleMessage(Message msg)
  {
    if (msg.what == 1) {
      // The text is reset even when the dialog is already visible.
      this.center.loadingDialog.setMessage("正在获取信息...");
      if (!this.center.loadingDialog.isShowing()) {
        // A failed show, such as when the activity window is gone, is ignored and the dialog stays
        // hidden.
        try {
          this.center.loadingDialog.show();
        } catch (Exception e) {
        }
      }
    }
    if (msg.what == 2) {
      if (this.center.loadingDialog.isShowing()) {
        this.center.loadingDialog.dismiss();
      }
    }
  }
}
