/*
 * Process-wide static state shared by the tool classes: the server endpoint, the current user and
 * task, per-state task maps keyed by package name, the thread-slot count and the cipher seed. The
 * send methods post fixed message codes 1 to 7 to uiHandler, which must be set before any sender
 * except sendUpdate is called.
 */
package com.zentetec.tools;

import android.os.Handler;

import com.zentetec.home.model.AppInfo2;
import com.zentetec.personal.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class GlobalState {	
	public static ArrayList<String> pendingPackages;

	public static ArrayList<String> getPendingPackages() {
		return pendingPackages;
	}

	public static void setPendingPackages(ArrayList<String> pendingPackages) {
		GlobalState.pendingPackages = pendingPackages;
	}
	
	
	public static final String SERVER_URL = "http://server.example:8060/huobaohuodong3";
	public static int screenWidth;
	public static int getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenWidth(int screenWidth) {
		GlobalState.screenWidth = screenWidth;
	}

	public static String uid = "";
	
	public static UserInfo 	 currentUser = null; 
	
	/**
	 * Tasks keyed by package name; downloadApk is the method shown that puts entries into
	 * promoTasks.
	 */
	public static HashMap<String, AppInfo2> promoTasks;
	public static HashMap<String, AppInfo2> completedTasks;
	public static HashMap<String, AppInfo2> failedTasks;
	
	/**
	 * Starts at 10; ThreadRunner decrements it once per thread it starts and starts none while it
	 * is zero. volatile lets that polling thread see writes made by other threads.
	 */
	public static volatile int loadSlots = 10;
	public static Handler uiHandler = null;
	public static String appVersion = "3.0.0";
	public static boolean paused = false;
	public static boolean autoDownload = true;
	public static boolean showToast = true;
	public static boolean loggingEnabled = true;
	public static boolean cancelled = false;
	public static AppInfo2 currentTask = null;
	public static int currentIndex = -1;
	public static boolean busy = false;
	/**
	 * Seed that CryptoUtils uses both to encrypt requests and to decrypt responses, so it must
	 * match the server's.
	 */
	public static String cipherSeed = "CIPHER_SEED_PLACEHOLDER";

	
	static {
		promoTasks = new HashMap<String, AppInfo2>();
		completedTasks = new HashMap<String, AppInfo2>();
		failedTasks = new HashMap<String, AppInfo2>();
	}
	
	
	/**
	 * The only sender that checks for a null handler, so it can be called before the UI registers
	 * one.
	 */
	public static void sendUpdate(){
		if (uiHandler != null) {
			uiHandler.sendEmptyMessage(1);
		}
	}
	
	public static void sendSuccess(){
		uiHandler.sendEmptyMessage(2);
	}
	
	public static void sendFailure(){
		uiHandler.sendEmptyMessage(3);
	}
	
	public static void sendMessageWhat(int what){
		uiHandler.sendEmptyMessage(what);
	}
	
	/**
	 * Codes 5 and 6 arrive half a second late through sendEmptyMessageDelayed.
	 */
	public static void sendDelayedStart(){
		uiHandler.sendEmptyMessageDelayed(5, 500);
	}
	
	public static void sendDelayedStop(){
		uiHandler.sendEmptyMessageDelayed(6, 500);
	}
	
	public static void sendCancel(){
		uiHandler.sendEmptyMessage(7);
	}
}
