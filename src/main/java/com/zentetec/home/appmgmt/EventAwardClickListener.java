/*
 * Starts an EventAwardTask for the EventItem stored in the tapped award button's tag. Events whose
 * award id is 0, which EventListAdapter shows as already claimed, are skipped.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.zentetec.home.model.EventItem;

/**
 * A listener.
 * 
 * 
 */
class EventAwardClickListener implements View.OnClickListener {

    final EventListAdapter adapter;
    private final Context context;

    EventItem event;

    private final Handler handler;

    EventAwardClickListener(final EventListAdapter adapter_, final Handler awardHandler_,
            final Context context_) {
        adapter = adapter_;
        handler = awardHandler_;
        context = context_;
        event = null;
    }

    public void onClick(final View view) {
        // The last tapped event is kept in a field. A new task is created on each tap because an
        // AsyncTask instance runs only once.
        event = (EventItem) view.getTag();
        // 如果按钮没有领过就执行领取
        if (event.getAwardId() != 0) {
            new EventAwardTask(this, handler, context).execute(event);
        }
    }
}
