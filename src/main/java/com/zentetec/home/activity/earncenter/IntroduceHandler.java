/*
 * Applies download-progress messages, each carrying an "id" and a "progress" value, to
 * IntroduceActivity's static button. Messages arrive after the screen closed, or that name another
 * app, are ignored.
 */
package com.zentetec.home.activity.earncenter;

import android.os.Handler;
import android.os.Message;

class IntroduceHandler extends Handler
{
  public void handleMessage(Message message)
  {
    String appId = message.getData().getString("id");
    int progress = message.getData().getInt("progress");
    if ((IntroduceActivity.currentApp == null) || (!appId.equals(IntroduceActivity.currentApp.getAppId()))) return;
    // For example, progress 42 shows "42%" and the button cannot be clicked until 100.
    IntroduceActivity.actionButton.setText(progress + "%");
    IntroduceActivity.actionButton.setClickable(false);
    if (progress != 100) return;
    // At 100 in down mode the screen closes; in any other mode the button gets a new label and
    // becomes clickable again.
    if (IntroduceActivity.mode.equals("down")) IntroduceActivity.instance.finish(); else {
      IntroduceActivity.actionButton.setText("安装");
      IntroduceActivity.actionButton.setClickable(true);
    }
  }
}
