/*
 * Registers the device with a remote service and returns the uid it assigns, or null on any
 * failure. It collects telephony identifiers, the WiFi MAC address, the Android ID, build details
 * and the app's version name. It encrypts these with CipherUtil and POSTs them, then decrypts the
 * reply and reads its "uid" field. If WiFi had to be switched on to read the MAC, it is switched
 * back off on every exit path. The call sleeps and does network I/O, so it must run off the main
 * thread.
 */
package com.mz.cn.tools;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAuth {
	/**
	 * Static and reset on each call, so calls running at the same time on different threads share
	 * one flag.
	 */
	private static boolean wifiEnabledByApp = false;

	public static String fetchUid(Activity act, String uuid,
			Integer friendCode) {
		TelephonyManager tMgr = (TelephonyManager) act
				.getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wifiMgr = (WifiManager) act
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiMgr.getConnectionInfo();
		wifiEnabledByApp = false;
		// WiFi关闭时无法读取MAC地址，临时打开WiFi，最多等10秒读到为止
		if (!wifiMgr.isWifiEnabled() && info.getMacAddress() == null) {
			wifiMgr.setWifiEnabled(true);
			wifiEnabledByApp = true;
			// Polls up to 20 times at 500 ms, about 10 seconds at most, and stops once a MAC
			// appears; the MAC can still be null afterwards.
			for (int tries = 0; info.getMacAddress() == null && tries < 20; tries++) {
				info = wifiMgr.getConnectionInfo();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Sent if the package lookup fails.
		String versionName = "3.2.4_error";
		try {
			versionName = act.getPackageManager().getPackageInfo(
					act.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// 保留默认版本名
		}
		try {
			
			URL url = new URL("http://service.example/api");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			List<JsonPair> list = new ArrayList<JsonPair>();
			list.add(new JsonPair("cmd", Integer.valueOf(10001)));
			list.add(new JsonPair("uuid", uuid));
			list.add(new JsonPair("IMSI", tMgr.getSubscriberId()));
			String imei = tMgr.getDeviceId();
			list.add(new JsonPair("IMEI", imei == null ? null : imei.toLowerCase()));
			list.add(new JsonPair("MAC", info.getMacAddress()));
			list.add(new JsonPair("OS", "Android " + Build.VERSION.RELEASE));
			list.add(new JsonPair("phone", Build.MODEL));
			list.add(new JsonPair("versionname", versionName));
			list.add(new JsonPair("vtype", Integer.valueOf(888)));
			// friendCode must be non-null; -1 means there is no friend code, and the field is left
			// out.
			if(friendCode.intValue() != -1) {
				list.add(new JsonPair("friend_code", friendCode));
			}
			list.add(new JsonPair("androidid",Settings.System.getString(act.getContentResolver(), Settings.System.ANDROID_ID)));
			// Hashes the lowercase IMEI with a fixed suffix appended, or sends null when no IMEI
			// is available.
			list.add(new JsonPair("imei_md5",imei == null ? null : Md5Util.md5(new StringBuilder(imei.toLowerCase()).append("IMEI_SALT_PLACEHOLDER").toString())));
			// encryptParam replaces the first and last characters of the list's string form with
			// braces, so the request body depends on that string starting and ending with
			// brackets.
			String encryString = CipherUtil.encryptParam(list.toString());
			OutputStream out = conn.getOutputStream();
			out.write(encryString.getBytes());
			out.flush();
			out.close();
			String decryptString = "";
			// Only a 200 reply has its body read; any other status returns null after WiFi is
			// restored.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				byte[] buf = new byte[1024];
				int readLen = 0;
				while ((readLen = in.read(buf)) > 0) {
					// The reply is decoded as Base64 by aesDecrypt, so converting each chunk on
					// its own keeps the text intact.
					decryptString += new String(buf, 0, readLen);
				}
				in.close();
			} else {
				Log.i("状态", "异常" + conn.getResponseCode());
				if (wifiEnabledByApp) {
					wifiMgr.setWifiEnabled(false);
				}
				return null;
			}
			decryptString = CipherUtil.aesDecrypt(decryptString,
					AppConfig.channelTag);
			String uid = null;
			try {
				JSONObject jsonObj = new JSONObject(decryptString);
				// A reply without "uid", or with invalid JSON, leaves uid null, and null is
				// returned after WiFi is restored.
				uid = jsonObj.getString("uid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			catch(Exception e){
				e.printStackTrace();
			}
			
			if (wifiEnabledByApp) {
				wifiMgr.setWifiEnabled(false);
			}
			return uid;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Only I/O failures notify AppConfig; other failures fall through to the null return.
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		if (wifiEnabledByApp) {
			wifiMgr.setWifiEnabled(false);
		}
		return null;
	}
}
