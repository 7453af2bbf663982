/*
 * Click listener that ends the VelmeRoChests screen it holds by calling its finish() on every
 * click.
 */
package com.mz.cn.vip;

import android.view.View;

class ChestsCloseListener implements View.OnClickListener {
    final VelmeRoChests chests;

    ChestsCloseListener(VelmeRoChests velmeRoChests) {
        this.chests = velmeRoChests;
    }

    @Override
    public void onClick(View v) {
        chests.finish();
    }
}
