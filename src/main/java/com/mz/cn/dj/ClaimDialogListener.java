/*
 * Listener for the success dialog from GiftClaimCallback. Confirming dismisses the dialog and
 * reloads the card list through the owner's activity; cancelling does nothing.
 */
package com.mz.cn.dj;

import com.mz.cn.custom.AlertDialog2;

class ClaimDialogListener implements AlertDialog2.AlertDialogListener {
    final GiftClaimCallback owner;
    private final AlertDialog2 dialog;

    ClaimDialogListener(GiftClaimCallback owner, AlertDialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        owner.activity.loadCards();
    }

    @Override
    public void onCancel() {

    }
}
