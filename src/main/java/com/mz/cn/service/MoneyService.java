/*
 * Bound service that watches which app is in front. onCreate starts a worker thread running
 * PollingRunnable, which keeps polling while running is true, and onDestroy clears that flag so
 * the loop ends after its current sleep. onBind fills the static ActivityManager that
 * ForegroundAppTask uses, so polls need a bind first. getForegroundProcess offers a separate
 * /proc-based way to find the foreground process.
 */
package com.mz.cn.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.mz.cn.model.AppInfo2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class MoneyService extends Service {

 boolean running=true;
 /**
  * Created together with the service, so its messages are handled on the thread that constructs
  * the service.
  */
 Handler handler=new MessageToastHandler(this);
 Thread worker=new Thread(new PollingRunnable(this));
 /**
  * Default text used by messages 2 and 3 until CoinRewardTask replaces it.
  */
 String warningMessage="温馨提示:您未对软件进行有效操作，无法获得积分，请退出应用,重新体验。";
 public static ActivityManager activityManager = null;
 public static final int FIRST_APP_UID = 1000 * 10;

 public static final int PER_USER_UID_RANGE = 1000 * 100;
 static AppInfo2 currentTask = null;

 @Override
 public IBinder onBind(Intent paramIntent) {
  activityManager = (ActivityManager) getSystemService("activity");
  return new LocalBinder();
 }
 @Override
 public void onDestroy() {
  running=false;
  super.onDestroy();
 }
 
 @Override
public void onCreate() {
	worker.start();
	super.onCreate();
}
 
 /**
  * Scans /proc for the process in front and returns its command line, or null if none qualifies. A
  * candidate needs 2 to 6 cgroup lines, a last line ending in its pid, and a first line not ending
  * in "bg_non_interactive". Its cmdline must not contain "com.android.systemui", its uid must be
  * an app uid, and its oom_score_adj must be 0 when that file is readable. The lowest oom_score
  * wins.
  */
 public String getForegroundProcess() {
	  File[] files = new File("/proc").listFiles();
	  int lowestOomScore = Integer.MAX_VALUE;
	  String foregroundProcess = null;

	  for (File file : files) {
	   if (!file.isDirectory()) {
	    continue;
	   }

	   int pid;
	   try {
	    pid = Integer.parseInt(file.getName());
	   } catch (NumberFormatException e) {
	    continue;
	   }

	   try {
	    String cgroup = read(String.format("/proc/%d/cgroup", pid));

	    String[] lines = cgroup.split("\n");

	    if (lines.length < 2 || lines.length > 6) {
	     continue;
	    }

	    // first and last cgroup lines
	    String cpuLine = lines[0];
	    String cpuaccctLine = lines[lines.length - 1];

	    if (!cpuaccctLine.endsWith(Integer.toString(pid))) {
	     // not a top-app
	     continue;
	    }

	    if (cpuLine.endsWith("bg_non_interactive")) {
	     // assigned to background
	     continue;
	    }

	    String cmdline = read(String.format("/proc/%d/cmdline", pid));

	    if (cmdline.contains("com.android.systemui")) {
	     continue;
	    }

	    // The uid is the second slash segment of the third colon field, e.g.
	    // "1:cpuacct:/uid_10045/pid_1234" gives 10045.
	    int uid = Integer.parseInt(cpuaccctLine.split(":")[2].split("/")[1].replace("uid_", ""));
	    // don't blame non app uids
	    if (uid < 1000 || uid > 1038) {
	     // Uids from 1000 to 1038 are skipped. For example, uid 110045 gives appId 100045, which
	     // the loop turns into 45 with userId 1; a negative appId comes from a uid below 10000 and
	     // is skipped.
	     int appId = uid - 10000;
	     int userId = 0;

	     // loop until we get the correct user id.
	     // 100000 is the offset for each user.
	     while (appId > 100000) {
	      appId -= 100000;
	      userId++;
	     }

	     if (appId < 0) {
	      continue;
	     }

	     File oom_score_adjFile = new File(String.format("/proc/%d/oom_score_adj", pid));

	     if (oom_score_adjFile.canRead()) {
	      int oomAdj = Integer.parseInt(read(oom_score_adjFile.getAbsolutePath()));

	      if (oomAdj != 0) {
	       continue;
	      }
	     }

	     int oomscore = Integer.parseInt(read(String.format("/proc/%d/oom_score", pid)));
	     if (oomscore < lowestOomScore) {
	      lowestOomScore = oomscore;
	      foregroundProcess = cmdline;
	     }
	    }
	   } catch (IOException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
	    e.printStackTrace();
	   }
	  }

	  return foregroundProcess;
	 }

	 @SuppressWarnings("resource")
	 private static String read(String path) throws IOException {
	  StringBuilder output = new StringBuilder();
	  BufferedReader reader = new BufferedReader(new FileReader(path));
	  output.append(reader.readLine());
	  for (String line = reader.readLine(); line != null; line = reader.readLine()) {
	   output.append('\n').append(line);
	  }
	  reader.close();
	  return output.toString().trim();
	 }
 /**
  * Returned by onBind so a client in the same process can call getService for the instance.
  */
 public class LocalBinder extends Binder {
  public MoneyService getService() {
   return MoneyService.this;
  }
 }

}
