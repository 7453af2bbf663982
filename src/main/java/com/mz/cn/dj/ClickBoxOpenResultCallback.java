/*
 * Processes the reply to opening a box. The body is decrypted with AesCipher keyed by
 * AppConfig.channelTag, parsed into activity.boxBack, and its err code picks the outcome. On err
 * 0, a card win opens a dialog wired to ClickBoxCardDialogListener; otherwise the activity shows
 * its cards. A separate extra pack opens a second dialog wired to ClickBoxBonusDialogListener.
 */
package com.mz.cn.dj;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.BoxBack;
import com.mz.cn.tools.AppConfig;

class ClickBoxOpenResultCallback extends RequestCallBack<String> {
    final ClickBoxActivity activity;

    ClickBoxOpenResultCallback(ClickBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {}

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String data = null;
        try {
            data = AesCipher.decrypt(responseInfo.result, AppConfig.channelTag);
        } catch (Exception e) {
            e.printStackTrace();
            // onFailure is empty, so a reply that cannot be decrypted ends silently and leaves
            // activity.boxBack as it was.
            onFailure(new HttpException(e), e.getMessage());
            return;
        }

        activity.boxBack = VelmeRoApp.getInstance().getGson().fromJson(data, BoxBack.class);
        if (activity.boxBack.getErr() == 0) {
            if (activity.boxBack.getCardid() != 0) {
                com.mz.cn.custom.AlertDialog2 dialog = new com.mz.cn.custom.AlertDialog2(activity.context, "提示", "恭喜您人品大爆发，直接获得卡片一张，可以兑换该道具，请前往“我的卡片”兑换领取");
                dialog.setListener(new ClickBoxCardDialogListener(this, dialog));
                dialog.show();
            } else {
                activity.showCards();
            }

            // This check is independent of the card branch, so a reply with both cardid and qbid
            // nonzero shows two dialogs.
            if (activity.boxBack.getQbid() != 0) {
                com.mz.cn.custom.AlertDialog2 dialog = new com.mz.cn.custom.AlertDialog2(activity.context, "提示", "恭喜您获得惊喜额外礼包\n（与您选择的礼包不冲突），\n请前往“我的卡片”领取");
                dialog.setListener(new ClickBoxBonusDialogListener(this, dialog));
                dialog.show();
            }
        } else if (activity.boxBack.getErr() == 104) {
            Toast.makeText(activity.context, "金币不足", Toast.LENGTH_SHORT).show();
        } else {
            // Any other code is appended to the toast text, e.g. err 3 shows the message followed
            // by 3.
            Toast.makeText(activity.context, "网络错误，请检查网络" + activity.boxBack.getErr(), Toast.LENGTH_SHORT).show();
        }
    }
}
