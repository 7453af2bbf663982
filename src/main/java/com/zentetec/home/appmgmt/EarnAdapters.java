/*
 * Holds static state for the earn center list. createEarnAdapter stores the context, which
 * EarnProgressHandler later uses to start installs, and builds a ChecklistAdapter over the given
 * list, passed as both data arguments. The image and progress Handlers are created once when the
 * class loads, so they are bound to the Looper of the thread that loads it.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.home.model.AppInfo2;

import java.util.ArrayList;
import java.util.HashMap;

public class EarnAdapters {

    static Context context = null;
    private static ArrayAdapter<AppInfo2> earnAdapter = null;

    private static HashMap<String, ProgressBar> progressBars = new HashMap<String, ProgressBar>();
    private static HashMap<String, TextView> persentViews = new HashMap<String, TextView>();
    private static HashMap<String, Button> buttons = new HashMap<String, Button>();
    private static HashMap<String, TextView> stateViews = new HashMap<String, TextView>();

    public static Handler imageHandler = new EarnImageHandler();
    public static Handler progressHandler = new EarnProgressHandler();

    public static ArrayAdapter<AppInfo2> createEarnAdapter(final Context context,
            final ArrayList<AppInfo2> data) {
        // Each call replaces the stored context and adapter.
        EarnAdapters.context = context;
        earnAdapter = new ChecklistAdapter(EarnAdapters.context, R.layout.checklist_item, data,
                data);
        return earnAdapter;
    }

}
