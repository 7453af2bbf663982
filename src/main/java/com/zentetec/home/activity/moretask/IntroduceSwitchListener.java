/*
 * Maps the intro checkbox onto the global autoDownload flag, inverted: checked gives false and
 * unchecked gives true.
 */
package com.zentetec.home.activity.moretask;

import android.widget.CompoundButton;

import com.zentetec.tools.GlobalState;

class IntroduceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final IntroduceActivity activity;

    IntroduceSwitchListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // TaskCenter opens the intro only while the flag is true, so a checked box suppresses it.
        if (isChecked) {
            GlobalState.autoDownload = false;
        } else {
            GlobalState.autoDownload = true;
        }
    }
}
