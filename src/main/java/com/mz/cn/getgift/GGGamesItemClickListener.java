/*
 * Item click listener on the game list of GGGamesActivity, keeping a reference to that activity
 * and receiving each tapped row's position and id.
 */
package com.mz.cn.getgift;

import android.view.View;
import android.widget.AdapterView;

class GGGamesItemClickListener implements AdapterView.OnItemClickListener {
    final GGGamesActivity activity;

    GGGamesItemClickListener(GGGamesActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,  long id) {
    }
}
