/*
 * Pays for the VIP level passed in the "vip" extra, using two tabs: Alipay on the left and
 * phone-bill payment on the right. onCreate reads the PointsInfo and AppInfo3 extras and simulates
 * a click on the right tab, which switches only when payInfo.isEnabled(). The Alipay button runs
 * AlipayPayment with a fixed name and price per level, and the other button builds a PrizeInfo
 * order for PayResultCheckTask. onActivityResult sets awaitingReturn and orderChecked so that
 * onWindowFocusChanged starts an order query when the window next gains focus after a completed
 * payment.
 */
package com.mz.cn.vip;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mz.velmero.R;
import com.mz.cn.model.AppInfo3;
import com.mz.cn.model.PointsInfo;
import com.mz.cn.model.PrizeInfo;
import com.mz.cn.tools.LoadingDialog;

public class PayVipActivity extends Activity implements View.OnClickListener {
	
	private Button backButton, leftTabButton, rightTabButton;
	private EditText userIdInput;
	private Button commitButton;
	private Button alipayCommitButton;
	private TextView titleTextView, payTextView;
	private PointsInfo vipInfo;
	private AppInfo3 payInfo;
	private PrizeInfo orderRequest;

	/** 按钮ID **/
	/** 左边tab **/
	private final int leftTabId = 1;
	/** 右边tab **/
	private final int rightTabId = 2;

	/** 当前正在使用的tab，默认为leftTab **/
	private int selectedTab = leftTabId;

	private boolean orderChecked = false;

	/**
	 * awaitingReturn becomes true only in onActivityResult after a completed payment; together
	 * with orderChecked it gates the focus-time query.
	 */
	private boolean awaitingReturn = false;

	TelephonyManager telephonyManager;
	ActivityManager activityManager;

	LoadingDialog payHelper = null;
	Handler resultHandler = new PayProgressHandler(this);
	Thread workerThread = new Thread(new PayVipRunnable(this));
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gg_activity_pay);
		activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		payHelper = LoadingDialog.createLoading(this);
		// 获取页面传递数据
		vipInfo = (PointsInfo) getIntent().getSerializableExtra("vip");
		payInfo = (AppInfo3) getIntent().getSerializableExtra("info");

		backButton = (Button) findViewById(R.id.common_back);
		leftTabButton = (Button) findViewById(R.id.common_left_button);
		rightTabButton = (Button) findViewById(R.id.common_right_button);

		backButton.setOnClickListener(this);
		leftTabButton.setOnClickListener(this);

		// 话费支付开放与否
		if (!payInfo.isEnabled()) {
			rightTabButton.setBackgroundResource(R.drawable.common_gray_right);
		}
		rightTabButton.setOnClickListener(this);
		payTextView = (TextView) findViewById(R.id.pay_text);
		titleTextView = (TextView) findViewById(R.id.pay_title);
		// Level 1 shows the banner text and any other level shows the code text; the right tab
		// picks title or detail the same way.
		if (vipInfo.getVip() == 1) {
			payTextView.setText(payInfo.getBanner());
		} else {
			payTextView.setText(payInfo.getCode());
		}		
		userIdInput = (EditText) findViewById(R.id.pay_userid);
		alipayCommitButton = (Button) findViewById(R.id.pay_vip_commit_zfb);
		alipayCommitButton.setOnClickListener(this);
		commitButton = (Button) findViewById(R.id.imageView);
		commitButton.setOnClickListener(this);
		// performClick runs onClick synchronously. If phone-bill payment is enabled, the screen
		// opens on the right tab with its commit button visible; otherwise only the toast appears
		// and selectedTab stays at the left id.
		rightTabButton.performClick(); // 模拟点击右边Tab按钮
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_back:
			// Back reports result code 1 with success=false, the counterpart of the success=true
			// result that AlipayResultHandler sets.
			setResult(1,getIntent().putExtra("success",false));
			finish();
			break;
		case R.id.common_left_button:
			// 判断当前左边tab是否正在被使用
			if (selectedTab != leftTabId) {
				leftTabButton.setBackgroundResource(R.drawable.common_blue_left);
				rightTabButton.setBackgroundResource(R.drawable.common_write_right);
				selectedTab = leftTabId;
				
				commitButton.setVisibility(Button.INVISIBLE);
				alipayCommitButton.setVisibility(Button.VISIBLE);
				titleTextView.setText("支付宝支付说明");
				if (vipInfo.getVip() == 1) {
					payTextView.setText(payInfo.getBanner());
				} else {
					payTextView.setText(payInfo.getCode());
				}	
			}
			break;
		case R.id.common_right_button:
			// 判断是否开放此项支付
			if (!payInfo.isEnabled()) {
				Toast.makeText(PayVipActivity.this, "话费支付暂未开放", Toast.LENGTH_SHORT).show();
				break;
			}
			// 判断当前右边tab是否正在被使用
			if (selectedTab != rightTabId) {
				rightTabButton.setBackgroundResource(R.drawable.common_blue_right);
				leftTabButton.setBackgroundResource(R.drawable.common_write_left);
				selectedTab = rightTabId;
				titleTextView.setText("话费支付说明");
				commitButton.setVisibility(Button.VISIBLE);
				alipayCommitButton.setVisibility(Button.INVISIBLE);
				if (vipInfo.getVip() == 1) {
					payTextView.setText(payInfo.getTitle());
				} else {
					payTextView.setText(payInfo.getDetail());
				}
			}
			break;
		case R.id.pay_vip_commit_zfb:
			// Level 1 pays 10.00 as item "1" and any other level pays 20.00 as item "2". That item
			// string becomes vipType in AlipayPayment, so neither purchase reaches the handler's
			// "6" branch.
			if (vipInfo.getVip() == 1) {
				AlipayPayment ali = new AlipayPayment(this);
				ali.startPayment(v, "手游礼包黄金VIP", "黄金会员10元", "10.00",String.valueOf(1));
			} else {
				AlipayPayment ali = new AlipayPayment(this);
				ali.startPayment(v, "手游礼包钻石VIP", "钻石会员20元", "20.00",String.valueOf(2));
			}
			break;
		case R.id.imageView:
			submitOrder();
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 支付返回后重新获得焦点时查询订单
		if (hasFocus && !orderChecked && awaitingReturn) {
			// Runs only when focus returns while awaitingReturn is true and orderChecked is false,
			// passing the VIP level.
			new PayOrderSubmitTask(this).execute(vipInfo.getVip());
		}
	}

	private void submitOrder() {
		orderRequest = new PrizeInfo();
		orderRequest.setCount(vipInfo.getVip());
		// setPrice receives the selected tab id rather than an amount, and setIcon receives the
		// SIM subscriber id from TelephonyManager.
		orderRequest.setPrice(selectedTab);
		orderRequest.setTitle(userIdInput.getText().toString().trim());
		orderRequest.setIcon(telephonyManager.getSubscriberId());
		// 提交电话支付订单
		new PayResultCheckTask(this).execute(orderRequest);
	}

	/**
	 * 用于接收支付宝支付结果， 判断购买订单是否已真正提交
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled: result code 0 restarts the same Alipay payment, and any
		// other code records the order.
		if (requestCode == 1) {
			// 用户主动终止， 支付页面返回值resultCode 为 0
			if (resultCode == 0) {
				// 允许重新打开支付宝窗口
				if (vipInfo.getVip() == 1) {
					AlipayPayment ali = new AlipayPayment(this);
					ali.startPayment(alipayCommitButton, "手游礼包黄金VIP", "黄金会员10元", "10.00",String.valueOf(1));
				} else {
					AlipayPayment ali = new AlipayPayment(this);
					ali.startPayment(alipayCommitButton, "手游礼包钻石VIP", "钻石会员20元", "20.00",String.valueOf(2));
				}
			}
			// 用户点击完成， 支付页面返回值为－1
			else {
				// 用户下单
				new PayRecordTask(this).execute(vipInfo.getVip());
				// This lets onWindowFocusChanged run the order query when this window next gains
				// focus.
				awaitingReturn = true;
				// 设置下单状态为否， 在页面取得焦点时重新调用方法查询下单情况
				orderChecked = false;
				
			}
		}
	}

	/**
	 * 判断订单编号是否有效 长度须为32位 前4位为年份 之后2位为月份 再之后2位为日期
	 */
	private boolean isValidTradeNo(String orderId) {
		boolean isValideTradeNo = false;
		// 长度须为32位
		if (orderId.trim().length() != 32) {
			System.out.println("不足32位" + orderId.length());
			return false;
		} else {
			// 年不能小于2014
			int year = Integer.valueOf(orderId.substring(0, 4)).intValue();
			if (year < 2014) {
				System.out.println("年非法" + orderId.substring(0, 3));
				return false;
			}

			// 月不能大于12
			int month = Integer.valueOf(orderId.substring(4, 6)).intValue();
			if (month > 12) {
				System.out.println("月非法" + orderId.substring(4, 6));
				return false;
			}
			// 日不能大于31
			int day = Integer.valueOf(orderId.substring(6, 8)).intValue();
			if (day > 31) {
				System.out.println("日非法" + orderId.substring(6, 8));
				return false;
			}
		}
		isValideTradeNo = true;
		return isValideTradeNo;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back sets the same success=false result as the back button and finishes; all other keys
		// get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1, getIntent().putExtra("success", false));
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
