/*
 * Dismisses the dialog held by the parent footer listener's center when the user either confirms
 * or cancels, so both buttons close it the same way.
 */
package com.mz.cn.getjifen;

import com.mz.cn.custom.AlertDialog2;

class DialogDismissListener implements AlertDialog2.AlertDialogListener {
    final WallFootClickListener parent;

    DialogDismissListener(WallFootClickListener footer) {
        parent = footer;
    }

    @Override
    public void onConfirm() {
        parent.center.dialog.dismiss();
    }

    @Override
    public void onCancel() {
        parent.center.dialog.dismiss();
    }
}
