/*
 * Follows the same claim flow as CardClaimClickListener for one card row and differs only in the
 * dialog listener. The row's card is looked up by position, and a card at or above 888888 with an
 * empty getQQ value gets a notice dialog instead of a claim.
 */
package com.mz.cn.dj;

import android.view.View;

import com.mz.cn.custom.AlertDialog2;

class CardClaimFallbackClickListener implements View.OnClickListener {
    final MyCardActivity.CardAdapter adapter;
    private final int position;

    CardClaimFallbackClickListener(MyCardActivity.CardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row position must still index the activity's cardBack list when the click arrives,
        // because the list is read again on every access instead of being cached.
        if (adapter.activity.cardBack.getCards().get(position).getCardid() >= 888888) {
            if ("".equals(DjMainActivity.person.getQQ().toString())) {
                AlertDialog2 dialog_pre = new AlertDialog2(adapter.activity.context, "提示",
                        "你未填写正确的领取账号，请在我的页面填写清楚后再领取");
                dialog_pre
                        .setListener(new CardClaimFallbackDialogListener(this, dialog_pre));
                dialog_pre.show();
            } else {
                adapter.activity.getGift(
                        adapter.activity.cardBack.getCards().get(position).getGameid(),
                        adapter.activity.cardBack.getCards().get(position).getPropid(),
                        adapter.activity.cardBack.getCards().get(position).getCardid(), "您已成功领取该礼包，我们将自动发放到您所填写的QQ号");
            }
        } else {
            adapter.activity.getGift(adapter.activity.cardBack.getCards().get(position).getGameid(), adapter.activity.cardBack.getCards()
                            .get(position).getPropid(),
                    adapter.activity.cardBack.getCards().get(position).getCardid(), "恭喜您获得该礼包，由于自动CDKey发放问题，我们将立马安排客服人员与您联系发放礼包事宜，请确定您在“我的”页面填写了正确的联系方式");
        }
    }
}
