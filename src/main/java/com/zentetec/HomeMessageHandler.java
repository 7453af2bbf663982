/*
 * Turns message codes sent to the home activity into short toasts, or for one code a tab switch.
 * Each code is tested by its own if, so a code that is not listed does nothing.
 */
package com.zentetec;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 消息通知
class HomeMessageHandler extends Handler
{
	/**
	 * Used as the Toast context and for tab navigation.
	 */
	final HomeActivity home;

	HomeMessageHandler(final HomeActivity home)
	{
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Codes 1 and 2 here only show error toasts; they are not the loading codes that
		// HomeProgressHandler reads.
		if (msg.what == 1)
		{
			Toast.makeText(this.home, "网络异常,请求超时,请检查网络", Toast.LENGTH_SHORT).show();
		}
		if (msg.what == 2)
		{
			Toast.makeText(this.home, "程序安装上报失败", Toast.LENGTH_SHORT).show();
		}
		if (msg.what == 3)
		{

			// Code 3 selects the check-in tab and then shows child index 1 of mainFlipper, with no
			// toast.
			this.home.selectTab(this.home.checkinButton);
			this.home.mainFlipper.setDisplayedChild(1);
		}
		if (msg.what == 6)
		{
			Toast.makeText(this.home, "已下载完成,请到体验列表安装体验。", Toast.LENGTH_SHORT).show();
		}
		if (msg.what == 7)
		{
			Toast.makeText(this.home, "上报失败,请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		// Codes 101 to 106, 201, 401 and 402 each map to one fixed message and are checked
		// independently like the rest.
		if (msg.what == 101)
		{
			Toast.makeText(this.home, "此应用已下架", Toast.LENGTH_SHORT).show();
		}
		if (msg.what == 102)
		{
			Toast.makeText(this.home, "此应用还未到签到时间", Toast.LENGTH_SHORT).show();
		}
		if (msg.what == 103)
		{
			Toast.makeText(this.home, "此应用不需要再体验", Toast.LENGTH_SHORT).show();
		}
		if (msg.what == 104)
		{
			Toast.makeText(this.home, "金币不足兑换", Toast.LENGTH_SHORT).show();
		}
		if (msg.what == 105)
		{
			Toast.makeText(this.home, "密码不匹配", Toast.LENGTH_SHORT).show();
		}
		if (msg.what == 106)
		{
			Toast.makeText(this.home, "没抢到，不担心，后面名额妥妥的，请关注最新公告噢", Toast.LENGTH_SHORT).show();
		}
		if (msg.what == 401)
		{
			Toast.makeText(this.home, "系统错误", Toast.LENGTH_SHORT).show();
		}
		if (msg.what == 402)
		{
			Toast.makeText(this.home, "参数错误", Toast.LENGTH_SHORT).show();
		}
		if (msg.what == 201)
		{
			Toast.makeText(this.home, "本期已停止购买", Toast.LENGTH_SHORT).show();
		}
	}

}
