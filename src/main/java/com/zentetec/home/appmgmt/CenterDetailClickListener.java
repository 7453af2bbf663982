package com.zentetec.home.appmgmt;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zentetec.home.activity.earncenter.DetailActivity;
import com.zentetec.home.model.AppInfo2;

class CenterDetailClickListener implements View.OnClickListener {
    final ExperienceAdapter outer;
    CenterDetailClickListener(ExperienceAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(ChecklistHelper.appContext, DetailActivity.class);
        TextView tx1 = (TextView) v;
        AppInfo2 thisApp = (AppInfo2) tx1.getTag();
        intent2.putExtra("detail", thisApp.getDetail());
        ChecklistHelper.appContext.startActivity(intent2);
    }
}
