/*
 * Static helpers for the app-trial flow. They choose a trial length, download an APK and register
 * it in AppConfig.libaoMap under its package name, where ExperienceTask later finds it by
 * foreground package. Other helpers launch or install an APK and list non-system installed
 * packages. The flags array and index form shared state that updateTaskTime reads in turn through
 * nextRandomFlag.
 */
package com.mz.cn.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.mz.cn.model.AppInfo2;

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

public class AppUtils {
	
	/**
	 * flags is read one entry per updateTaskTime call, and index is the next entry to read. Both
	 * are static and shared by all callers.
	 */
	public static boolean[] flags=new boolean[10];
	public static int index=0;
	
	/**
	 * Refills the ten flags. nextRandomFlag calls it each time index reaches the end of the array.
	 */
	public static void resetRandomFlags(){
		int randomIndex = (int)(Math.random()*4)+3;
		for(int i=0;i<flags.length;i++){
			if(i==randomIndex-3 || i==randomIndex+3){
				flags[i]=true;
			}else{
				flags[i]=true;
			}
		}
	}
	/**
	 * Sets the trial length on the item and returns whether it is a short one. When getOp()
	 * exceeds isLocked() the length is a fixed 30 seconds. Otherwise the next flag chooses between
	 * a random 30 to 49 and 120; only 120 returns false.
	 */
	public static boolean updateTaskTime(AppInfo2 item){
		boolean rs=true;
		if(item.getOp()>item.isLocked()){
			item.setSecs("30");
		}else{
			if(nextRandomFlag()){
				// Math.random()*20 is cast down to 0..19, so secs is 30..49. For example 0.5 gives
				// 10 + 30 = 40.
				int secs = (int)(Math.random()*20)+30;
				item.setSecs(String.valueOf(secs));
			}else{
				item.setSecs("120");
				rs=false;
			}
		}
		return rs;
	}
	
	/**
	 * After ten reads index equals flags.length. The array is then refilled and reading restarts
	 * at 0.
	 */
	private static boolean nextRandomFlag(){
		if(index==flags.length){
			resetRandomFlags();
			index=0;
		}
		return flags[index++];
	}
	
	
	/**
	 * Adds one fixed recommended-app entry with appid "0", type 3 and state 0 to the end of the
	 * given list.
	 */
	public static void addLbeSecurityApp(ArrayList<AppInfo2> list) {
		AppInfo2 item = new AppInfo2();
		item.setAppid("0");
		item.setName("LBE安全大师");
		item.setDesc("推荐安装,杜绝恶意扣费情况出现(无金币)");
		item.setDetail("赚帮推荐安装,通过此app可以有效防止体验应用偷偷后台发短信,如有发现此类应用,请联系我们,给予下架");
		item.setSize("5.6");
		item.setState(0);
		item.setType(3);
		item.setDownloadUrl("http://apps.example/x/LBE.apk");
		list.add(item);
		
	}
	
	/** 
	* 解析指定包的第一个签名证书 
	* */  
	public void verifyPackageSignature(Context context, String packageName) {  
	try {  
		PackageManager pm = context.getPackageManager();  
		// Exceptions from the lookup, such as an uninstalled package or an empty signature array,
		// are only logged.
		PackageInfo packageInfo = pm.getPackageInfo(packageName,  
		        PackageManager.GET_SIGNATURES);  
	
		parseCertificate(packageInfo.signatures[0].toByteArray());  
	} catch (Exception e) {  
		e.printStackTrace();  
	}  
	}  


	/** 
	* 解析X.509证书,结果未使用 
	* */  
	public void parseCertificate(byte[] certBuffer) {  
	CertificateFactory cf;
	try {
		cf = CertificateFactory.getInstance( "X.509" );
		X509Certificate cert= (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certBuffer));
	} catch (CertificateException e) {
		e.printStackTrace();
	} 
	}
	public static File downloadApk(AppInfo2 item, Context context, String url)  
	{  
		// The file name is the last path segment of the URL, so "a/b/c.apk" is saved as c.apk
		// under /sdcard/51money.
		String[] parts=url.split("/");
		String fileName = parts[parts.length-1];  
		File dir = new File("/sdcard/51money");
		// mkdir creates only the final directory, which is enough here because /sdcard is expected
		// to exist.
		if (!dir.exists()) dir.mkdir();
	    File file = new File("/sdcard/51money/" + fileName);  
	    try
	    {
	       URL myURL = new URL(url);
			try
			{
		       	HttpURLConnection conn=(HttpURLConnection)myURL.openConnection();
		       	InputStream is=conn.getInputStream();
		       	FileOutputStream fos=new FileOutputStream(file);
		       	// The body is copied 256 bytes at a time until read returns zero or less.
		       	byte[] buf=new byte[256];
		       	double percent=0.0;
		       	conn.connect();
		       	if (conn.getResponseCode() >= 400)  
		       	{
		       		Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
		       	}  
		       	else
		       	{
		       		while(percent<=100.0&&is!=null)
		       		{
		       			int numRead=is.read(buf);
		       			if(numRead<=0)
		       			{
		       				break;
		       			}
		       			else
		       			{
		       				fos.write(buf,0,numRead);//写入文件中
		       			}
		       		}//end of while
		       	}//end of if else
		       	conn.disconnect();
		       	fos.close();
		       	is.close();
		       	// The package name is read from the saved archive and used as the libaoMap key.
		       	// ExperienceTask matches that key against the foreground package to find this
		       	// item.
		       	item.setState(1);
		       	item.setFilePath("/sdcard/51money/" + fileName);
		       	item.setPageName(getApkPackageName(context, file.getAbsolutePath()));
				AppConfig.libaoMap.put(getApkPackageName(context, file.getAbsolutePath()), item);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
	    }
	    catch (MalformedURLException e)
	    {
	    	e.printStackTrace();
	    }
	  
	    // The file is returned whether or not the download succeeded, so callers must check that
	    // it exists.
	    return file;  
	}
	
    public static String getApkPackageName(Context ctx, String fileName) {  
    	PackageManager pm = ctx.getPackageManager();  
    	// getPackageArchiveInfo returns null for a file that is not a readable APK, and that null
    	// is passed on to the caller.
    	PackageInfo pi = pm.getPackageArchiveInfo(fileName,
    			PackageManager.GET_ACTIVITIES);  
    	if (pi != null) {  
    		ApplicationInfo appInfo = pi.applicationInfo;  
    		return appInfo.packageName;
    	}
    	return null; 
    }  
    
    public static void launchApp(Context context, String pkgName){
    	PackageManager packageManager = context.getPackageManager();
		// A package with no launcher activity yields a null intent, and the user gets a toast
		// instead.
		Intent intent = packageManager.getLaunchIntentForPackage(pkgName);
		if (intent != null) {
			context.startActivity(intent);
		}else{
			Toast.makeText(context, "该程序异常,我们会尽快解决", Toast.LENGTH_LONG).show();
		}
    }
    
    public static void installApk(Context context, String path){
    	// FLAG_ACTIVITY_NEW_TASK allows this to start from a non-activity context such as a
    	// service.
    	Intent intent = new Intent("android.intent.action.VIEW");  
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");  
        context.startActivity(intent);  
    }
    
    /**
     * Caches the names of non-system packages between calls. It is rebuilt on the first call or
     * when refresh is true, so installs made since the last refresh are missed otherwise.
     */
    static ArrayList<String> installedPackageNames=null;
	public static boolean isNonSystemPackage(Context context, String packageName, boolean refresh) {
		boolean rs=false;
		if(installedPackageNames==null || refresh){
			installedPackageNames = new ArrayList<String>();
			List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);  
			for(int i=0;i<packages.size();i++) {  
			    PackageInfo packageInfo = packages.get(i);
			    // An app whose applicationInfo lacks FLAG_SYSTEM is counted as user-installed.
			    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
			    	installedPackageNames.add(packageInfo.packageName);
			    } 
			}
		}
		if(installedPackageNames.contains(packageName)){
			rs = true;
		}
		return rs;
	}
	
	/**
	 * Same filter as isNonSystemPackage, but it always queries the package manager afresh and does
	 * not touch the cache.
	 */
	public static ArrayList<String> listNonSystemPackages(Context context) {
		ArrayList<String> rs = new ArrayList<String>();
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);  
		for(int i=0;i<packages.size();i++) {  
		    PackageInfo packageInfo = packages.get(i);
		    //过滤掉系统app  
		    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
		    	rs.add(packageInfo.packageName);
		    } 
		}
		return rs;
	}
	public static String currentDate(){
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
	}
}
