package com.zentetec.home.activity.moretask;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.velmero.R;

/**
 * Shows an untitled intro screen whose exit button and checkbox pass their events to listener
 * objects holding this activity.
 */
public class IntroduceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
        setContentView(R.layout.activity_task_intro);

        Button backButton = (Button)findViewById(R.id.exit);
        backButton.setOnClickListener(new IntroduceBackListener(this));

        // Ticking this box sets GlobalState.autoDownload to false, which stops TaskCenter from
        // opening this screen again.
        CheckBox autoInstall = (CheckBox)findViewById(R.id.introduce_switch);
        autoInstall.setOnCheckedChangeListener(new IntroduceSwitchListener(this));
    }

}
