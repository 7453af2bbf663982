/*
 * Handles the copy dialog of the code screen: confirm puts part of activity.codeUrl on the
 * clipboard, shows a toast and dismisses the dialog, while cancel only dismisses it.
 */
package com.mz.cn.dj;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

class CodeCopyDialogListener implements com.mz.cn.custom.AlertDialog2.AlertDialogListener {
    final CodeActivity activity;

    CodeCopyDialogListener(CodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        android.content.ClipboardManager cmb = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // copy only the code part after the fixed-length prefix
        cmb.setText(activity.codeUrl.substring(41));
        Toast.makeText(activity.context, "复制成功", Toast.LENGTH_LONG).show();
        activity.dialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.dialog.dismiss();
    }
}
