/*
 * Helpers for an app-promotion task flow. rateTask decides whether a task passes and how many
 * seconds it needs, drawing pass/fail flags from a shared ten-slot pattern. downloadApk fetches an
 * APK and registers its task in GlobalState.promoTasks under the package name read from the
 * archive, ready for installApk; once the app is installed, isUserAppInstalled and launchApp take
 * over. All state is static and unsynchronized, so the pattern, the counter and the
 * installed-package cache are shared by every caller.
 */
package com.zentetec.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.widget.Toast;

import com.zentetec.home.model.AppInfo2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppHelper {
	/**
	 * Ten pass/fail flags read in order by nextPatternFlag; until the first shuffle every entry
	 * keeps the boolean default of false.
	 */
	public static boolean[] pattern;
	
	/**
	 * Index of the next flag to read; it runs from 0 up to 10, and reaching 10 triggers a
	 * reshuffle.
	 */
	public static int counter = 0;
	
	static {
		pattern = new boolean[10];
	}
	
	/**
	 * Picks insert in 3..6 and clears only slots insert-3 and insert+3, so each round of ten holds
	 * eight true and two false flags; for insert = 4 the false slots are 1 and 7. The two slots
	 * are six apart and both fall within 0..9, so they never coincide or overflow.
	 */
	public static void shufflePattern(){
		int insert = (int)(Math.random()*4) + 3;
		for (int i = 0; i < 10; i++){
			if (i == insert - 3 || i == insert + 3)
				pattern[i] = false;
			else
				pattern[i] = true;
		}
	}
	
	/**
	 * Reshuffles only after all ten flags have been read, then returns the current flag and
	 * advances the counter; since nothing shuffles before that, the first ten calls return false.
	 */
	private static boolean nextPatternFlag(){
		if (counter == 10){
			shufflePattern();
			counter = 0;
		}
			
		return pattern[counter++];
	}
	
	
	/**
	 * When getOp exceeds getExpNo the task passes with 30 seconds. Otherwise the next pattern flag
	 * decides: false gives 120 seconds and a fail, true gives a random 60..99 seconds and a pass.
	 * The seconds are stored on the target as text.
	 */
	public static boolean rateTask(AppInfo2 target)
	{
		if (target.getOp() > target.getExpNo()){
			target.setSecs("30");
			return true;
		}
		else{			
			if (!nextPatternFlag()){
				target.setSecs("120");  // 2 Mins..
				return false;
			}
			else{		
				// Math.random is below 1, so the product is below 40 and the cast truncates it to
				// 0..39, which gives 60..99.
				int secs = (int)(Math.random()*40) + 60;		
				target.setSecs(String.valueOf(secs));
				return true;                                                                                                                                                                                                     
			}				
		}
	}

	
	/**
	 * Package names of non-system apps, filled lazily by isUserAppInstalled and reused until a
	 * caller passes skipCache.
	 */
	static ArrayList<String> installedPackages = null;
	/**
	 * Appends one fixed promotional entry (id "0", state 0, type 3) to the caller's list; calling
	 * it twice adds it twice.
	 */
	public static void addPromoApp(ArrayList<AppInfo2> promoApps){
		// add LBE as promo
		AppInfo2 app = new AppInfo2();
		app.setAppId("0");
		app.setName("LBE安全大师");
		app.setDesc("推荐安装,杜绝恶意扣费情况出现(无金币)");
		app.setDetail("乐途推荐安装,通过此app可以有效防止体验应用偷偷后台发短信,如有发现此类应用,请联系我们,给予下架");
		app.setSize("5.6");
		app.setState(0);
		app.setType(3);
		app.setDownloadUrl("http://files.example/x/LBE.apk");
		promoApps.add(app);
	}
	
	/**
	 * Reads the first signing certificate of an installed package and passes it to
	 * verifyCertificate; a missing package or an empty signature array ends in the printed
	 * exception rather than a throw.
	 */
	public void checkPackageSignature(Context context , String packageName){
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			Signature[] s = pi.signatures;
			verifyCertificate(s[0].toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	 /**
	  * Parses the signature bytes as an X.509 certificate and reads its public key and serial
	  * number as text; malformed bytes raise CertificateException, which is printed.
	  */
	 public void verifyCertificate(byte[] signature) {
		  try {
		   CertificateFactory cf = CertificateFactory.getInstance("X.509");
		   X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(signature));
		   
		   // 公匙
		   String publicKey = cert.getPublicKey().toString();
		   
		   // 序列号
		   String serialNumber = cert.getSerialNumber().toString();
		      
		  } catch (CertificateException e) {
		   e.printStackTrace();
		  }
		 }
	
	/**
	 * The file name is the last path segment of the URL, so "a/b/c.apk" is saved as c.apk in a
	 * fixed external-storage folder, overwriting any earlier file of that name. After the transfer
	 * the task is marked state 1, given the file path, and stored in promoTasks keyed by the
	 * package name parsed from the saved archive; that key is null when the archive cannot be
	 * parsed. The File is returned whether or not anything was written.
	 */
	public static File downloadApk(AppInfo2 target,Context context, String inputUrl){
		String [] names = inputUrl.split("/");
		String fileName = names[names.length - 1];
		File fileRoot = new File("/sdcard/51money");
		if (!fileRoot.exists()){
			fileRoot.mkdir();
		}
		
		File f = new File("/sdcard/51money/" + fileName);

		try {
			URL server = new URL(inputUrl);
			try {
				HttpURLConnection connection = (HttpURLConnection) server
						.openConnection();
				InputStream is = connection.getInputStream();
				int currentByte;
				FileOutputStream fos = new FileOutputStream(f);
				double filesize = 0;
				int defaultBuffSize = 256;
				byte[] buff = new byte[defaultBuffSize];
				connection.connect();
				int respCode = connection.getResponseCode();

				// On an HTTP error status nothing is copied, but the steps below still mark the
				// task and register it.
				if (respCode >= 400) {
					Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
				} else {
					while (filesize <= 100.0 && is != null && (currentByte = is.read(buff)) > 0) {
						fos.write(buff, 0, currentByte);
					}
				}

				connection.disconnect();
				fos.close();
				is.close();
				
				target.setState(1);
				target.setFilePath("/sdcard/51money/" + fileName);
				// The archive is parsed twice, once for the task and once for the map key; both
				// calls read the same file, so they give the same name.
				target.setPageName(getArchivePackageName(context, f.getAbsolutePath()));
				GlobalState.promoTasks.put(getArchivePackageName(context,
						f.getAbsolutePath()), target);
				
			} catch (IOException e) {
			
				e.printStackTrace();
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		return f;
	}
	
	/**
	 * Asks PackageManager to parse an APK on disk without installing it; returns null when the
	 * file is not a readable package.
	 */
	public static String getArchivePackageName(Context ctx, String path){
		PackageManager pm = ctx.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
	
		if (info != null) {
		    ApplicationInfo appInfo = info.applicationInfo;
			return appInfo.packageName;
		}
		else
			return null;
	}
	
	/**
	 * Starts the package's launcher activity; a package that has none, or is not installed, gets a
	 * toast instead.
	 */
	public static void launchApp(Context context, String packageName){
		final PackageManager pm = context.getPackageManager();
		Intent launch = pm.getLaunchIntentForPackage(packageName);
		if (launch != null)
		{
			context.startActivity(launch);
		}
		else
		{		
			Toast.makeText(context, "该程序异常,我们会尽快解决", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Opens the system installer on the given absolute path; NEW_TASK is required when the context
	 * is not an Activity.
	 */
	public static void installApk(Context context,String fileName){
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + fileName),"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	/**
	 * Rebuilds the cache when it is still null or skipCache is set, keeping only packages without
	 * FLAG_SYSTEM, then matches pageName exactly. A package installed after the cache was built is
	 * found only when skipCache is true.
	 */
	public static boolean isUserAppInstalled(Context context, String pageName,boolean skipCache){
		boolean result = false;
		if ( installedPackages == null || skipCache){
			installedPackages = new ArrayList<String>();
			List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		
			for (int i=0;i<packages.size();i++) {
			    PackageInfo packageInfo = packages.get(i);
		    
			    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
			        installedPackages.add(packageInfo.packageName);
			    }
			}			
		}
		
		if (installedPackages.contains(pageName))
			result = true;
		
		return result;
	}
	
	/**
	 * Uses the same non-system filter as isUserAppInstalled but always reads fresh and returns a
	 * new list, leaving the cache untouched.
	 */
	public static  ArrayList<String> getUserPackages(Context context){
		ArrayList<String> apps  = new ArrayList<String>();
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		
		for (int i=0;i<packages.size();i++) {
		    PackageInfo packageInfo = packages.get(i);
	    
		    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
		        apps.add(packageInfo.packageName);
		    }
		}
		
		return apps;
	}
	
	/**
	 * Formats the current time as zero-padded year-month-day in the device's default time zone.
	 */
	public static String todayDate()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		return formatter.format(curDate);
	}
}
