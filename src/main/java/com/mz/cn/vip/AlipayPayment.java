/*
 * Builds a quoted key=value order string for the Alipay mobile SDK, RSA-signs it, and hands the
 * signed string to a background thread that runs the SDK payment. startPayment gets the order from
 * buildOrderString, which embeds a trade number from createOutTradeNo, and then appends the
 * URL-encoded signature and the sign type. IdleRunnable posts the SDK result back to the handler
 * field. That handler, an AlipayResultHandler, reads activity, vipType, todayDate and prefs from
 * this object once payment ends.
 */
package com.mz.cn.vip;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.RsaSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AlipayPayment  {

	private static final int TYPE_TWO = 2;
	private static final int TYPE_ONE = 1;

	/**
	 * These are static and shared by every instance, and they are read while building and signing
	 * each order, so they must be set before startPayment is called.
	 */
	public static String partnerId = "";
	public static String sellerId = "";
	public static String rsaPrivateKey = "";
	public static String reservedKey = "";

	public Activity activity = null;

	String vipType = null;

	int todayPayCount;

	SharedPreferences prefs = null;
	private SimpleDateFormat dateFormat = null;
	String todayDate = null;

	/**
	 * Created in the field initializer, so it binds to the Looper of the thread that constructs
	 * this object, and results posted from the worker thread are handled there.
	 */
	Handler handler = new AlipayResultHandler(this);

	public AlipayPayment(Activity activity) {
		this.activity = activity;
		// todayDate is fixed once, at construction, in yyyyMMdd form; the result handler uses it
		// as the per-day preferences key.
		dateFormat =new SimpleDateFormat("yyyyMMdd");
		todayDate = dateFormat.format(new Date());
	}

	
	public void startPayment(View v, String Name, String Context, String Price,String Vip) {
		// Stored so the result handler can still tell which item was bought after the asynchronous
		// payment returns.
		vipType = Vip;

		Log.i("101", "Name:"+Name);
		Log.i("101", "Context:"+Context);
		Log.i("101", "Price:"+Price);
		Log.i("101", "Vip:"+Vip);
		
		String orderInfo = buildOrderString(Name, Context, Price,Vip);
		System.out.println(orderInfo);

		// The signature covers the exact orderInfo string, so no order field may change after this
		// point.
		String sign = signOrder(orderInfo);
		try {
			// Encoding happens after signing, so only the transmitted copy of the signature is
			// escaped, not the signed data.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&"
				+ getSignType();
		
		// The SDK pay call blocks until the user finishes, so it runs on a new thread instead of
		// the caller's.
		IdleRunnable r = new IdleRunnable(this, payInfo);
		Thread b = new Thread(r);
		b.start();
	}

	
	public void reset()
	{
	}
	
	public String buildOrderString(String Name, String Context, String Price,String Vip) {
		String orderInfo = "partner=" + "\"" + partnerId + "\"";
		orderInfo += "&seller_id=" + "\"" + sellerId + "\"";
		orderInfo += "&out_trade_no=" + "\"" + createOutTradeNo() + "\"";
		orderInfo += "&subject=" + "\"" + Name + "\"";
		orderInfo += "&body=" + "\"" + Context + "\"";
		orderInfo += "&total_fee=" + "\"" + Price+ "\"";
		// The notify URL carries AppConfig.nickname as uid and the Vip argument as itemid, both
		// concatenated unescaped.
		orderInfo += "&notify_url=" + "\"" + "http://203.0.113.10:8060/alipay_callback_prop?uid="+AppConfig.nickname+"&sys=ANDROID&app_id=1&itemid="+Vip +"\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";
		
		return orderInfo;
	}

	/**
	 * 随机创建外部交易号。
	 */
	public String createOutTradeNo() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());
		// The trade number is the ten-digit MMddHHmmss timestamp followed by Random.nextInt, cut
		// to 15 characters; e.g. 0315142530 plus 123456789 gives 031514253012345.
		String key = dateFormat.format(new java.util.Date());
		// 在末尾加上随机数，截取前15位
		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param orderInfo
	 *            待签名订单信息
	 */

	public String signOrder(String orderInfo) {
		String orderSign = RsaSigner.sign(orderInfo, rsaPrivateKey);
		return orderSign;
	}



	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// RSA here must match the algorithm that RsaSigner.sign applies in signOrder.
		String getSignType = "sign_type=" + "\"" + "RSA" + "\"";
		return getSignType;
	}
}
