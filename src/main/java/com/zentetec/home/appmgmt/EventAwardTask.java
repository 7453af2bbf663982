/*
 * Claims an event reward off the UI thread. onPreExecute sends what 1 to the supplied handler, and
 * doInBackground calls ApiClient.claimReward with the event's award id. onPostExecute then sends
 * what 2; on a non-null result it shows the coin amount, removes the event from EventCenter.events
 * and refreshes EventCenter.eventAdapter. A null result leaves the list unchanged.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.zentetec.api.ApiClient;
import com.zentetec.home.activity.eventcenter.EventCenter;
import com.zentetec.home.model.EventItem;

/**
 * An async task.用于不在UI线程执行领取操作，并且领取操作结束后更新UI
 * 
 * 
 */
class EventAwardTask extends AsyncTask<EventItem, Object, String> {

    final EventAwardClickListener listener;

    private final Context context;
    private final Handler handler;
    EventItem event;

    EventAwardTask(final EventAwardClickListener listener_, final Handler handler_,
            final Context context_) {
        listener = listener_;
        handler = handler_;
        context = context_;
        event = null;
    }

    @Override
    protected String doInBackground(final EventItem... event) {
        return requestAward(event);
    }

    @Override
    protected void onPostExecute(final String result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        // Notify the handler before the request starts.
        handler.sendEmptyMessage(1);
    }

    /**
     * 请求后台领取接口
     */
    protected String requestAward(final EventItem... event) {
        // Stores the event so that showResult, which runs on the UI thread after this returns, can
        // remove it. Only the first argument is used.
        this.event = event[0];
        return ApiClient.claimReward(event[0].getAwardId());
    }

    /**
     * Display the result of the award request.
     */
    protected void showResult(String str) {
        // Notify the handler that the request has finished.
        handler.sendEmptyMessage(2);

        if (str != null) {
            Toast.makeText(context, "领取" + str + "金币", Toast.LENGTH_SHORT).show();
            System.out.println(event.toString());// 打印event的信息 debug
            System.out.println(EventCenter.events.toString());// 打印events的信息 debug
            EventCenter.events.remove(event);// 如果领取成功，就从eventcenter.events中移除
            EventCenter.eventAdapter.notifyDataSetChanged();//更新event_center.xml的listview
        }
    }
}
