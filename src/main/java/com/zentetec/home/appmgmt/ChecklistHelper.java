/*
 * Holds static state for the checklist list screen. createChecklistAdapter stores the context and
 * builds the row adapter, and two shared Handlers and a UserInfoTask are created once when the
 * class loads.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ArrayAdapter;

import com.velmero.R;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.personal.model.UserInfo;

import java.util.ArrayList;

/**
 * 体验清单页面的适配器
 * 
 * */
public class ChecklistHelper {

    static Context appContext = null;
    private static ArrayAdapter<AppInfo2> checklistAdapter = null;

    public static Handler imageHandler = new ImageLoadHandler();
    public static Handler progressHandler = new ExperienceProgressHandler();

    public static ArrayAdapter<AppInfo2> createChecklistAdapter(Context context, ArrayList<AppInfo2> data) {
        // Must run before anything reads appContext. Each call replaces the stored context and
        // adapter, and the same list is passed as both data arguments.
        appContext = context;
        checklistAdapter = new ExperienceAdapter(appContext, R.layout.checklist_item, data, data);
        return checklistAdapter;
    }

    /**
     * This is a single AsyncTask instance, and an AsyncTask can be executed only once, so a second
     * execute on this field throws.
     */
    public static AsyncTask<String, Void, UserInfo> userInfoTask = new UserInfoTask();
}
