/*
 * Registers the device with the server and returns the uid it assigns. fetchUid makes sure a MAC
 * address is readable, turning Wi-Fi on if needed, and gathers telephony and build identifiers
 * into JsonPair entries. It encrypts them with CryptoUtils under GlobalState.cipherSeed, POSTs
 * them, decrypts the reply and reads its "uid" field. If this call switched Wi-Fi on, it switches
 * it off again on both return paths. It blocks on network and polling, so it must not run on the
 * main thread.
 */
package com.zentetec.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

public class UidFetcher {
	/**
	 * Static, so concurrent calls share this flag.
	 */
	private static boolean wifiEnabledByUs = false;

	public static String fetchUid(Activity activity) {
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wfm = (WifiManager) activity
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo winfo = wfm.getConnectionInfo();

		// Wi-Fi is left alone when it is already on or a MAC is already reported.
		if (wfm.isWifiEnabled() || winfo.getMacAddress() != null) {
			wifiEnabledByUs = false;
		} else {
			// turn Wi-Fi on and wait until the MAC address can be read
			wfm.setWifiEnabled(true);
			wifiEnabledByUs = true;
			// Polls every half second with no timeout; the loop ends only once the MAC is
			// readable.
			while (winfo.getMacAddress() == null) {
				winfo = wfm.getConnectionInfo();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		String versionName = null;
		try {
			PackageInfo pinfo = activity.getPackageManager().getPackageInfo(
					"com.velmero", PackageManager.GET_CONFIGURATIONS);
			versionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		} finally {
			// finally runs whether or not the package was found, so a missing package yields
			// "3.0.0_error".
			versionName = versionName == null ? "3.0.0_error" : versionName;
		}

		try {
			URL url = new URL(GlobalState.SERVER_URL);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only connecting is bounded, at ten seconds; reads use the default timeout.
			conn.setConnectTimeout(10 * 1000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);

			List<JsonPair> data = new ArrayList<JsonPair>();
			data.add(new JsonPair("cmd", 10001));
			data.add(new JsonPair("IMSI", tm.getSubscriberId()));
			// a device without telephony has no IMEI: it is sent as null
			String imei = tm.getDeviceId() == null ? null : tm.getDeviceId().toLowerCase();
			data.add(new JsonPair("IMEI", imei));
			data.add(new JsonPair("MAC", winfo.getMacAddress()));
			data.add(new JsonPair("OS", "Android " + Build.VERSION.RELEASE));
			data.add(new JsonPair("phone", Build.MODEL));
			data.add(new JsonPair("versionname", versionName));
			data.add(new JsonPair("vtype", 4));
			data.add(new JsonPair("androidid", Settings.System.getString(
					activity.getContentResolver(), "android_id")));
			// The hash covers the lowercased IMEI with a fixed suffix appended, and is null when
			// there is no IMEI.
			data.add(new JsonPair("imei_md5", imei == null ? null : FileUtil.md5(imei
					+ "IMEI_SALT_PLACEHOLDER")));

			// The list's text starts with "[" and ends with "]", which encryptPayload swaps for
			// braces before encrypting.
			String payload = data.toString();
			payload = CryptoUtils.encryptPayload(payload);

			OutputStream out = conn.getOutputStream();
			out.write(payload.getBytes());
			out.flush();
			out.close();
			InputStream inStream = null;
			StringBuilder sbr = new StringBuilder("");

			if (conn.getResponseCode() == 200) {
				inStream = conn.getInputStream();
				byte[] buffer = new byte[1024];
				int bytesRead = 0;
				// Bytes are decoded chunk by chunk with the default charset; a Base64 body is
				// plain ASCII, so chunk boundaries cannot split a character.
				while ((bytesRead = inStream.read(buffer)) > 0) {
					sbr.append(new String(buffer, 0, bytesRead));
				}
				inStream.close();

				String jsonData = sbr.toString();

				// A reply that fails to decrypt throws to the outer catch, and the method returns
				// null.
				jsonData = CryptoUtils.decryptAes(jsonData,
						GlobalState.cipherSeed); 
				String uid = null;
				try {
					// A reply without a "uid" field leaves uid null, and null is still returned.
					JSONObject json = new JSONObject(jsonData);					
					uid = json.getString("uid");					
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// disable Wi-Fi if enabled before.
				if (wifiEnabledByUs)
					wfm.setWifiEnabled(false);

				return uid;
			} else {
				// Non-200 responses are only logged; the method falls through to return null.
				Log.i("状态", "异常" + conn.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			
		} catch (IOException e) {
			// A network failure also sends message code 1 through GlobalState.sendUpdate.
			GlobalState.sendUpdate();
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// disable Wi-Fi if enabled before.
		if (wifiEnabledByUs)
			wfm.setWifiEnabled(false);

		return null;
	}
	
}
