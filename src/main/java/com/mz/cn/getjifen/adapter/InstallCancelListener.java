/*
 * Dialog button handler for postponing an install; it keeps the originating click listener and
 * does nothing when pressed.
 */
package com.mz.cn.getjifen.adapter;

import android.content.DialogInterface;

class InstallCancelListener implements DialogInterface.OnClickListener {
    final ItemClickListener parent;

    InstallCancelListener(final ItemClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
