/*
 * Turns a tap in the prop grid into a result broadcast. It reads the prop at the tapped index
 * within the game chosen by SelectPropActivity.position, sends its id, name and icon under the
 * ACTION_SELECT_PROP action, then closes the picker.
 */
package com.mz.cn.dj;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PropItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPropActivity activity;

    PropItemClickListener(SelectPropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(SelectPropActivity.ACTION_SELECT_PROP);

        // The grid shows this same items list in the same order, so the tapped position maps
        // directly to an item index.
        int propid = DjMainActivity.games.getGames().get(activity.position).getItems().get(position)
                .getPropid();
        String propName = DjMainActivity.games.getGames().get(activity.position).getItems().get(position)
                .getName();
        String propIco = DjMainActivity.games.getGames().get(activity.position).getItems().get(position)
                .getIco();
        i.putExtra("propid", propid);
        i.putExtra("propName", propName);
        i.putExtra("propIco", propIco);
        activity.sendBroadcast(i);
        activity.finish();
    }
}
