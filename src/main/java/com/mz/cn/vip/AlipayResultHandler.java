/*
 * Receives the Alipay SDK result string on the handler's thread, parses it with AlipayResult, and
 * shows a success, pending or failure toast. On status "9000" it returns success to the calling
 * activity and finishes it. For item "6" it also increments a per-day counter in one of three
 * preference files, chosen by the profile's VIP state.
 */
package com.mz.cn.vip;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.tools.AlipayResult;

class AlipayResultHandler extends Handler {

	final AlipayPayment payer;

	AlipayResultHandler(AlipayPayment alipayPayment) {
		payer = alipayPayment;
	}

	@Override
	public void handleMessage(Message msg) 
	{
		switch (msg.what) 
		{
		case 1: 
		{
			AlipayResult mark = new AlipayResult((String) msg.obj);
			
			mark.parseResult();
			String strRetCode = mark.getResultStatus();
			
			// Only "9000" takes the success path; "8000" shows a pending message, and any other
			// code, null included, shows failure.
			if (TextUtils.equals(strRetCode, "9000")) {

				Toast.makeText(payer.activity, "支付成功", Toast.LENGTH_SHORT).show();

			
				// setResult must come before finish so the caller receives result code 1 with
				// success=true.
				payer.activity.setResult(1,payer.activity.getIntent().putExtra("success",true));
				payer.activity.finish();
				
				if(payer.vipType.equals("6")) {
					Log.i("101", "购买抽奖机会成功");
					
					// VIP state picks the file and the default count: 0 uses "common" with 1, 1
					// uses "vip" with 2, and 2 uses "svip" with 5. E.g. a state-1 user with no
					// entry for today ends up with 3 stored.
					switch(VelmeRoApp.getInstance().getProfile().getVipState())
					{
					case 0:
						payer.prefs = payer.activity.getSharedPreferences("common", payer.activity.MODE_PRIVATE);						
						payer.todayPayCount = payer.prefs.getInt(payer.todayDate, 1);
						
						break;
					case 1:
						payer.prefs = payer.activity.getSharedPreferences("vip", payer.activity.MODE_PRIVATE);						
						payer.todayPayCount = payer.prefs.getInt(payer.todayDate, 2);
						
						break;
					case 2:
						payer.prefs = payer.activity.getSharedPreferences("svip", payer.activity.MODE_PRIVATE);						
						payer.todayPayCount = payer.prefs.getInt(payer.todayDate, 5);
						
						break;
					}						
					
					SharedPreferences.Editor editor =  payer.prefs.edit();
					// Keying by todayDate gives each calendar day its own counter, and commit
					// writes it synchronously.
					editor.putInt(payer.todayDate, payer.todayPayCount + 1);					
					editor.commit();
				}
				
				
			}
			else 
			{
				if (TextUtils.equals(strRetCode, "8000")) {
					Toast.makeText(payer.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(payer.activity, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		case 2:
		{
				Toast.makeText(payer.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	}
}
