/*
 * Click listener that starts a ChestsPrizeTask only when the chest data holds exactly one entry
 * and no fetch is marked as running; any other case just shows a short toast.
 */
package com.mz.cn.vip;

import android.view.View;
import android.widget.Toast;

class ChestsOpenListener implements View.OnClickListener {
    final VelmeRoChests chests;

    ChestsOpenListener(VelmeRoChests velmeRoChests) {
        this.chests = velmeRoChests;
    }

    @Override
    public void onClick(View v) {
        if (chests.chestData.getCount() == 1) {
            // opened is set by ChestsPrizeTask for the length of a request, so repeat taps get a
            // toast instead of a second request.
            if (!chests.opened) {
                new ChestsPrizeTask(this).execute(new Integer[0]);
            } else {
                Toast.makeText(v.getContext(), "正在获取奖品信息", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(v.getContext(), "", Toast.LENGTH_SHORT).show();
        }
    }
}
