/*
 * Hosts a single WebView with JavaScript turned on and a TitleChromeClient bound to this activity.
 * It loads the page whose address arrives in the "url" intent extra.
 */
package com.mz.cn.vip;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.mz.velmero.R;

/*
 * 支付宝支付页面，加载传入的"url"
 */
public class PayVipAliWebViewActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payvip_ali);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new TitleChromeClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
