/*
 * Lists the games returned by ServerApi in a ListView. onCreate builds a GiftItemAdapter over the
 * initially empty games list and starts GGGamesLoadTask, which fills games and refreshes the
 * adapter. A back button closes the screen.
 */
package com.mz.cn.getgift;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import com.mz.velmero.R;
import com.mz.cn.model.BannerInfo;
import com.mz.cn.getgift.adapter.GiftItemAdapter;
import com.mz.cn.tools.LoadingDialog;

import java.util.ArrayList;

public class GGGamesActivity extends Activity {
    private Button backButton;
    private ListView gameList = null;
    GiftItemAdapter adapter = null;
    ArrayList<BannerInfo> games = new ArrayList<BannerInfo>();

    Handler handler = new GGGamesHandler(this);
    LoadingDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gg_activity_games);
        // Created before the load task starts, because the handler's first message calls methods
        // on this dialog.
        progressDialog = LoadingDialog.createLoading(this);

        backButton = (Button) findViewById(R.id.common_back);
        backButton.setOnClickListener(new GGGamesBackListener(this));
        gameList = (ListView) findViewById(R.id.main_game_list);
        adapter = new GiftItemAdapter(this, R.layout.gg_main_listitem,
                games, 0);
        gameList.setAdapter(adapter);

        gameList.setOnItemClickListener(new GGGamesItemClickListener(this));
        new GGGamesLoadTask(this).execute();
    }
}
