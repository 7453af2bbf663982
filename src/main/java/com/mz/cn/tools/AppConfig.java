/*
 * Process-wide static state shared by the app's screens and tasks: session identity, first-run and
 * progress flags, counters, app maps keyed by package name or appid, payment account settings, and
 * helpers that post empty messages to uiHandler. Every field is public, mutable and
 * unsynchronized. The notify helpers do nothing until some screen assigns uiHandler.
 */
package com.mz.cn.tools;

import android.os.Handler;

import com.mz.cn.model.AppInfo2;
import com.mz.cn.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppConfig {

	/** AES seed of every request and reply. */
	public static String channelTag = "@CHANNEL_TAG@";

	/** The uid from device registration, sent as "uid". */
	public static String nickname = null;
	public static UserInfo userInfo = null;

	/**
	 * Receives every message the helpers below post; while it is null those calls are dropped
	 * without error.
	 */
	public static Handler uiHandler = null;

	public static ArrayList<String> installedPackages = null;
	/** Apps being tried, by package name. */
	public static HashMap<String, AppInfo2> libaoMap = new HashMap<String, AppInfo2>();
	/** Downloaded apps, by appid. */
	public static HashMap<String, AppInfo2> daojuMap = new HashMap<String, AppInfo2>();
	public static AppInfo2 currentItem = null;

	/**
	 * ImageCacheManager's starter thread starts a queued download only while this is above zero,
	 * and takes one slot per start. Starting at 10, the eleventh queued thread waits while the
	 * count is zero.
	 */
	public static int freeDownloadSlots = 10;

	public static boolean isInitialized = false;
	/** Trial mode of a first-time user; both are cleared after the first successful trial. */
	public static boolean soundEnabled = true;
	public static boolean vibrateEnabled = true;
	public static boolean isPaused = false;

	public static boolean isDownloading = false;
	public static boolean isUpdating = false;
	public static boolean isRegistered = false;

	public static int errorCount = 0;
	public static int downloadCount = 0;
	public static int successCount = 0;
	public static int retryCount = 0;
	public static int pendingCount = 0;

	/** This project's RSA key (PKCS8, base64) that signs the Alipay orders of all three accounts. */
	private static final String ORDER_SIGNING_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgJWCbMTZKoMvbFOBOs4U4qUYVL+8jS+h6BhqNrUhs9Axyxh1Cdwk0WfpRHEjh2A5Pr9PJWMUkquIlJi3Z7hP4b6tbZu358rL/seSNI3Ir6t3k8OHG7HHGvIQGTVY8erkDIvfdIsMWKgLOBocqanFsyQsMg+d8EopKbyRZnepIFB8g38g+gDHvOUOWHEyVA5/gK+4uXHqGEb8RunukqGXl3GTPOwBIowQG9cMsOPpahfw0poc3dVjCYEQv2r+3NerwCvDA4GXrM2Nwp2knMI3RP4Q97J0MvcBhNlzsMWhx6F2VxUXxm6PYufPDlnGFg09eDS7nTV11NZaGpQPe9dBGMBEhX6cXdkjBTsuC+wAGHQHAyVhYinadnNHHZK+bs7Pj4vUS401QnM9azqb0tR2p1y/nKQsMkUmro8bLIf9myATUi5K7h0wZRbiTi7WD2ILFhIGADbhRAsapFgRKyyExV9tu1X3qDWjL2GKuPfUO0Uazyaf8jUc74u5W0xu7WPTVMPl0/+jApyCFd0nRuKl7djhrYxOyDZuZ4TQ2afATgRJgSpAI+Wpe5V81/fUBYGTmovk1iFc/ZZNb4zwYDFOYW1K3n608hIYGP9fRpC2vmRVp4vOF4qiMAEGPCywI4xCaP0bdiHuEqPW+YKDwgpLO7xEQi7drPJmeYcHc2SBkujHAaD64EIrXuzoYCa/WYjo21Ynw6HMPojlNQVATFEAjy0pnyy3zjIoJLn1Y98BqZYdw4JUwlhhGVQ+/L8zz3ns/M4P57O1qOlnpiNrevTgXuq3YYXFjluK6XrY3VS";

	public static String alipayPartnerId = "@ALIPAY_PARTNER_ID@";
	public static String alipayEmail = "@ALIPAY_EMAIL@";
	/**
	 * All three private key fields point at the same constant, so reassigning one of them at
	 * runtime leaves the other two unchanged.
	 */
	public static String alipayPrivateKey = ORDER_SIGNING_KEY;
	public static String alipayPublicKey = "@ALIPAY_PUBLIC_KEY@";
	public static String alipaySellerId = "@ALIPAY_SELLER_ID@";
	public static String supportEmail = "@SUPPORT_EMAIL@";
	public static String merchantPrivateKey = ORDER_SIGNING_KEY;
	public static String merchantPublicKey = "@MERCHANT_PUBLIC_KEY@";
	public static String secondaryPartnerId = "@SECONDARY_PARTNER_ID@";
	public static String secondaryEmail = "@SECONDARY_EMAIL@";
	public static String secondaryPrivateKey = ORDER_SIGNING_KEY;
	public static String secondaryPublicKey = "@SECONDARY_PUBLIC_KEY@";

	public static String lastError = null;
	public static String deviceId = null;
	public static List<String> historyList = new ArrayList<String>();

	/**
	 * Posts an empty message whose what is the given code. The null check makes every notify call
	 * a no-op before the UI sets uiHandler.
	 */
	private static void send(int what) {
		if (uiHandler != null) {
			uiHandler.sendEmptyMessage(what);
		}
	}

	/**
	 * Same as send, but the message is delivered 500 ms later on the handler's thread.
	 */
	private static void sendDelayed(int what) {
		if (uiHandler != null) {
			uiHandler.sendEmptyMessageDelayed(what, 500);
		}
	}

	/** A server err code (101-106, 201, 401, 402). */
	public static void sendUiMessage(int err) {
		// The code is passed through unchanged as what. The listed server codes (101 upwards)
		// never collide with the local codes 1, 2, 5, 6 and 7 used by the helpers below.
		send(err);
	}

	/** Network timeout. */
	public static void notifyUiUpdate() {
		send(1);
	}

	/** Install report failed. */
	public static void notifyUiError() {
		send(2);
	}

	/** Report failed. */
	public static void notifyUiDismiss() {
		send(7);
	}

	/**
	 * Posts what=5 after the 500 ms delay.
	 */
	public static void scheduleUiUpdateDelayed() {
		sendDelayed(5);
	}

	/** Download reported. */
	public static void scheduleUiRefreshDelayed() {
		sendDelayed(6);
	}
}
