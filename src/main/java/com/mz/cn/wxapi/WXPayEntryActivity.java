/*
 * Activity that shows the pay_results layout and hands its starting intent, and any later one, to
 * payApi with itself as callback. It reacts only to callbacks whose a() returns 5. With code 0 it
 * posts an encrypted deduction request for payAmount, and WxPayCallback finishes the activity once
 * that POST succeeds. Any other code is shown in a toast and the activity finishes at once.
 */
package com.mz.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.d.a.b.h.b;
import com.d.a.b.h.c;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.mz.velmero.R;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.dj.AesCipher;
import com.mz.cn.djbean.DeductionRequest;
import com.mz.cn.tools.AppConfig;

import org.apache.http.entity.StringEntity;

public class WXPayEntryActivity extends Activity implements b {

    private com.d.a.b.h.a_2 payApi;
    /**
     * Shared static amount read when a successful callback calls requestPay; it stays 0 unless
     * other code assigns it.
     */
    public static int payAmount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pay_results);

        payApi = c.a(this, "");
        payApi.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would keep returning the first intent instead of this
        // newer one.
        setIntent(intent);
        payApi.a(intent, this);
    }

    @Override
    public void a(com.d.a.b.e.a_2 arg0) {
    }

    @Override
    public void a(com.d.a.b.e.b arg0) {
        // Callbacks whose a() is not 5 are ignored, leaving the activity open.
        if (arg0.a() == 5) {
            // 支付回调
            if (arg0.a == 0) {// 支付成功
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                requestPay(payAmount);
            } else {// 支付失败
                Toast.makeText(this, arg0.a + "", Toast.LENGTH_SHORT).show();
                this.finish();
            }
        }

    }


    /**
     * 向服务器发送支付信息
     *
     * @param amount 金额
     */
    public void requestPay(int amount) {
        DeductionRequest request = new DeductionRequest();
        request.setUid(AppConfig.nickname);
        request.setSdk_id(4);
        request.setRmb(amount);
        // The request is turned into JSON with the app's Gson, encrypted with AesCipher under
        // AppConfig.channelTag, and set as the body of the app-wide shared request params.
        String gsonContent = VelmeRoApp.getInstance().getGson().toJson(request);
        try {
            String postTxt = AesCipher.encrypt(gsonContent, AppConfig.channelTag);
            VelmeRoApp.getInstance().getRequestParams().setBodyEntity(new StringEntity(postTxt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption or building the entity throws, the error is only printed and the POST
        // still goes out with whatever body the shared params already hold.
        RequestCallBack<String> requestCallBack = new WxPayCallback(this);
        VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.POST,
                "", VelmeRoApp.getInstance().getRequestParams(), requestCallBack);
    }
}
