/*
 * Dialog button handler for declining a re-download; it keeps the originating click listener and
 * does nothing when pressed.
 */
package com.mz.cn.getjifen.adapter;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
    final ItemClickListener parent;

    DownloadCancelListener(final ItemClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
