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
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (DjMainActivity.games.getGames().get(arg2).getGameid() == 100) {
            Toast.makeText(activity.context, "社区即将开放，敬请期待", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(activity.context, GiftDetailActivity.class);
            intent.putExtra("position", arg2);
            activity.startActivity(intent);
        }
    }
}
