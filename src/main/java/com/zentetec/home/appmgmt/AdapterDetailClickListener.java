/*
 * Opens DetailActivity for the clicked row, taking the AppInfo2 from the view's tag that
 * EarnListAdapter sets and passing its detail as the "detail" extra; EarnListHelper.context must
 * already be set.
 */
package com.zentetec.home.appmgmt;

import android.content.Intent;
import android.view.View;

import com.zentetec.home.activity.earncenter.DetailActivity;
import com.zentetec.home.model.AppInfo2;

class AdapterDetailClickListener implements View.OnClickListener {
    final EarnListAdapter outer;
    AdapterDetailClickListener(EarnListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(EarnListHelper.context, DetailActivity.class);
        AppInfo2 thisApp = (AppInfo2) v.getTag();
        intent.putExtra("detail", thisApp.getDetail());
        EarnListHelper.context.startActivity(intent);
    }
}
