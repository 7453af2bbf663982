/*
 * Application object that holds process-wide state and shared tools: a static instance, an HTTP
 * client, a Gson, one shared request parameter object, and the image loader with its display
 * options. It also holds session, login, profile, app-info and screen values that other code sets.
 * onCreate stores the instance first and then builds the network and image tools, so getInstance
 * and these getters return null until the application has been created. The fields are plain
 * values with no synchronization.
 */
package com.mz.cn.app;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.mz.cn.model.AppInfo3;
import com.mz.cn.model.PointsInfo;
import com.mz.cn.djbean.XMLBack;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class VelmeRoApp extends Application {
	
	/**
	 * Set in onCreate; null until the application has been created.
	 */
	private static VelmeRoApp instance;
	private HttpUtils httpUtils;
    private Gson gson;
    private RequestParams requestParams;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    public static int launchCount = 0;
    private String sessionId;
    private String accountName;
    boolean loggedIn =false;
    public static XMLBack xmlBack;
    
	private int retryCount = 0;
    
	private PointsInfo profile;
	private AppInfo3 appInfo;

	private int screenWidth;
	private double ratio;
	
	@Override
	public void onCreate() {
		// Assigned before initImageLoader, because that method passes instance to the image loader
		// builders.
		instance = this;
		initNetwork();
		initImageLoader();
	}
	
	
	
	public String getSessionId() {
		return sessionId;
	}



	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}



	public String getAccountName() {
		return accountName;
	}



	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}



	public boolean isLoggedIn() {
		return loggedIn;
	}



	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}



	public int getRetryCount() {
		return retryCount;
	}



	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}



	public PointsInfo getProfile() {
		return profile;
	}



	public void setProfile(PointsInfo profile) {
		this.profile = profile;
	}



	public AppInfo3 getAppInfo() {
		return appInfo;
	}



	public void setAppInfo(AppInfo3 appInfo) {
		this.appInfo = appInfo;
	}



	public int getScreenWidth() {
		return screenWidth;
	}



	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}



	public double getRatio() {
		return ratio;
	}



	public void setRatio(double ratio) {
		this.ratio = ratio;
	}



	private void initNetwork() {

        // Requests and response text both use UTF-8.
        httpUtils = new HttpUtils("utf-8");
        // Up to five requests run at once, and each failed request is retried once.
        httpUtils.configRequestThreadPoolSize(5);
        httpUtils.configRequestRetryCount(1);
        httpUtils.configResponseTextCharset("utf-8");
        // The timeout is 300000 ms, which is five minutes.
        httpUtils.configTimeout(300000);
        httpUtils.configCurrentHttpCacheExpiry(0L);
        httpUtils.configDefaultHttpCacheExpiry(0L);
        gson = new Gson();

        // getRequestParams returns this single object to every caller, so parameters one caller
        // adds are still there for the next.
        requestParams = new RequestParams("UTF-8");
    }

	public static VelmeRoApp getInstance() {
		return instance;
	}

	public HttpUtils getHttpUtils() {
		return httpUtils;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public DisplayImageOptions getDisplayOptions() {
		return displayOptions;
	}

	public Gson getGson() {
		return gson;
	}

	public RequestParams getRequestParams() {
		return requestParams;
	}

	private void initImageLoader() {
		// Images are cached on disk under imageloader/Cache inside the app's own cache directory.
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                "imageloader/Cache");
		// Decoded images in memory are capped at 480x800, and only one size of each image is kept.
		// The memory cache is limited to 2 MB (2*1024*1024 = 2097152 bytes). Three threads load
		// images, and downloads use a 5 s connect timeout and a 30 s read timeout.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(instance).memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory().memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.diskCache(new UnlimitedDiskCache(cacheDir)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).imageDownloader(new BaseImageDownloader(instance, 5 * 1000, 30 * 1000))
				.writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
		// Shared display options: cache in memory and on disk, honour EXIF orientation, stretch to
		// fill exactly, and decode as RGB_565 to use half the memory per pixel of ARGB_8888. The
		// second displayer call replaces the first, so images fade in over 100 ms.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(20)).displayer(new FadeInBitmapDisplayer(100))
				.build();
		// The same singleton that was just initialised above.
		imageLoader = ImageLoader.getInstance();
	}
}
