/*
 * Asks the server whether the trial of one app counts, then updates app-wide state on the UI
 * thread. doInBackground parses the first string parameter as an integer and passes it to
 * getAppExperienceStatus. onPostExecute decrypts the reply and reads err. On success it turns off
 * the vibrate and sound flags, marks the first run done and removes the bean from the check-in and
 * temp lists. A bean in state 2 also gets its own toast and is moved to state 3.
 */
package com.mz.cn.getjifen.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.mz.velmero.StartActivity;
import com.mz.cn.api.ServerApi;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.ServerResponseParser;
import com.mz.cn.getjifen.EarnMoneyCenter;

import org.json.JSONException;
import org.json.JSONObject;

class TrialCompleteTask extends AsyncTask {
    private final AppInfo2 bean;


    TrialCompleteTask(final AppInfo2 bean)
    {
        this.bean = bean;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        // Callers must execute with at least one numeric String; a non-numeric value makes
        // Integer.valueOf throw on the background thread.
        return fetchResult((String[])params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        handleResult((String)result);
    }

    protected String fetchResult(final String[] opt) {
            return ServerApi.getAppExperienceStatus(Integer.valueOf(opt[0]));
    }

    protected void handleResult(final String result) {
        String decryptBody = ServerResponseParser.decryptBody(result);
        try {
            JSONObject jo = new JSONObject(decryptBody);
            // A non-zero err is passed to sendUiMessage, and nothing else changes.
            if (jo.getInt("err") != 0)
            {
                AppConfig.sendUiMessage(jo.getInt("err"));
                return;
            } else {
                AppConfig.vibrateEnabled = false;
                AppConfig.soundEnabled = false;
                StartActivity.markFirstRunDone();
                // State 2 gets no toast here because its own toast is shown after the try block.
                if (bean.getState() != 2) {
                    Toast.makeText(DownloadHelper.context, "温馨提示:由于您有效完成软件操作，体验成功", Toast.LENGTH_LONG).show();
                }
                if (EarnMoneyCenter.checkinItems != null)
                {
                    // Removing from checkinItems also refreshes checkinAdapter so the row
                    // disappears.
                    EarnMoneyCenter.checkinItems.remove(bean);
                    EarnMoneyCenter.checkinAdapter.notifyDataSetChanged();
                }
                if (EarnMoneyCenter.tempItems != null)
                {
                    EarnMoneyCenter.tempItems.remove(bean);
                }
            }
        } catch (JSONException e) {
            // On an unparseable reply the error is printed and the state 2 step below is skipped.
            e.printStackTrace();
            return;
        }
        // This is reached only on success, because errors and parse failures return early. For
        // state 2 the flag and list updates repeat, and remove on an already removed bean leaves
        // the lists unchanged.
        if (bean.getState() == 2) {
            AppConfig.vibrateEnabled = false;
            AppConfig.soundEnabled = false;
            StartActivity.markFirstRunDone();
            Toast.makeText(DownloadHelper.context, "温馨提示:由于您有效完成软件操作，大幅缩短体验时间，成功获得积分", Toast.LENGTH_LONG).show();
            bean.setState(3);
            if (EarnMoneyCenter.checkinItems != null)
            {
                EarnMoneyCenter.checkinItems.remove(bean);
                EarnMoneyCenter.checkinAdapter.notifyDataSetChanged();
            }
            if (EarnMoneyCenter.tempItems != null)
            {
                EarnMoneyCenter.tempItems.remove(bean);
            }
        }
    }
}
