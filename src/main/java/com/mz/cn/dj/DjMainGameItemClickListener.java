/*
 * Opens a game from the main grid by looking up the tapped position in the static
 * DjMainActivity.games, which DjMainGamesCallback fills.
 */
package com.mz.cn.dj;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class DjMainGameItemClickListener implements AdapterView.OnItemClickListener {
    final DjMainActivity activity;

    DjMainGameItemClickListener(DjMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Game id 100 only gets a toast and opens nothing; every other id opens
        // GiftDetailActivity.
        if (DjMainActivity.games.getGames().get(position).getGameid() == 100) {
            Toast.makeText(activity.context, "社区即将开放，敬请期待", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(activity.context, GiftDetailActivity.class);
            // The grid index, not the game id, is passed as the position extra.
            intent.putExtra("position", position);
            activity.startActivity(intent);
        }
    }
}
