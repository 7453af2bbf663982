/*
 * Opens DetailActivity with the tapped view's tag passed as the "detail" string extra.
 * EventListAdapter sets that tag to the event's detail text.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentetec.home.activity.earncenter.DetailActivity;

class EventDetailClickListener implements View.OnClickListener {

    final EventListAdapter adapter;
    private final Context context;

    EventDetailClickListener(final EventListAdapter adapter_, final Context context_) {
        adapter = adapter_;
        context = context_;
    }

    public void onClick(final View view) {
        final Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("detail", (String) view.getTag());
        context.startActivity(intent);
    }
}
