/*
 * Listener for the missing-account notice raised by CardClaimFallbackClickListener. Confirming
 * only dismisses the dialog and cancelling does nothing, so the card stays unclaimed until the
 * user tries again.
 */
package com.mz.cn.dj;

import com.mz.cn.custom.AlertDialog2;

class CardClaimFallbackDialogListener implements AlertDialog2.AlertDialogListener {
    final CardClaimFallbackClickListener owner;
    private final AlertDialog2 dialog_pre;

    CardClaimFallbackDialogListener(CardClaimFallbackClickListener owner, AlertDialog2 dialog_pre) {
        this.owner = owner;
        this.dialog_pre = dialog_pre;
    }

    @Override
    public void onConfirm() {
        dialog_pre.dismiss();
    }

    @Override
    public void onCancel() {

    }
}
