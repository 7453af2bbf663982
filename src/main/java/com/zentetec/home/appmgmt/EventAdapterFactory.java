/*
 * Builds an event list adapter over the event_item layout, giving EventListAdapter the context and
 * event list twice plus the callback handler.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.os.Handler;
import android.widget.ArrayAdapter;

import com.velmero.R;
import com.zentetec.home.model.EventItem;

import java.util.ArrayList;

public class EventAdapterFactory {
    public static ArrayAdapter<EventItem> createAdapter(Context context, ArrayList<EventItem> events, Handler callback) {
        return new EventListAdapter(context, R.layout.event_item, events, context, events, callback);
    }
}
