/*
 * Shows a full-screen page whose text comes from the "detail" intent extra and reports resume and
 * pause to the JPush SDK. Both the outer layout and the text get their own click listener, each
 * holding this activity.
 */
package com.zentetec.home.activity.earncenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;

public class DetailActivity extends Activity {

    private RelativeLayout detailLayout;
    private TextView detailText;

    @Override
    protected void onResume() {
        // JPush is notified before the superclass call here and also in onPause.
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_detail);
        detailLayout = (RelativeLayout) findViewById(R.id.detail_view);
        detailText = (TextView) findViewById(R.id.detail_text);
        // If the extra is absent this is null, and TextView.setText(null) shows empty text.
        String content = getIntent().getStringExtra("detail");
        detailText.setText(content);
        detailLayout.setOnClickListener(new DetailLayoutClickListener(this));
        detailText.setOnClickListener(new DetailTextClickListener(this));
    }
}
