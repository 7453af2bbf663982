/*
 * Loads the main game list and payment settings. The reply is decrypted and parsed into the static
 * DjMainActivity.games. On err 0, its fields are copied into static AppConfig flags and counters
 * and into the AlipayPayment credentials before the gift grid is refreshed. Decryption failures go
 * through onFailure, so they show the same network-error toast as a failed request.
 */
package com.mz.cn.dj;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.GamesBack;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.vip.AlipayPayment;

class DjMainGamesCallback extends RequestCallBack<String> {
    final DjMainActivity activity;

    DjMainGamesCallback(DjMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(activity.context, "网络错误，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
		String data = null;
		try {
			data = AesCipher.decrypt(responseInfo.result, AppConfig.channelTag);
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(new HttpException(e), e.getMessage());
			return;
		}
		
        // games is replaced even when err is nonzero, so DjMainGameItemClickListener then reads
        // the failed reply.
        DjMainActivity.games = VelmeRoApp.getInstance().getGson().fromJson(data, GamesBack.class);
        if (DjMainActivity.games.getErr() == 0) {
            // Each of these three flags is true only when the server sends exactly 1; 0 or any
            // other value clears it.
            if (DjMainActivity.games.getWeixin_pay() == 1) {
                AppConfig.isDownloading = true;
            } else {
                AppConfig.isDownloading = false;
            }

            if (DjMainActivity.games.getAlipay_type() == 1) {
                AppConfig.isUpdating = true;
            } else {
                AppConfig.isUpdating = false;
            }

            if (DjMainActivity.games.getAlipay_pay() == 1) {
                AppConfig.isRegistered = true;
            } else {
                AppConfig.isRegistered = false;
            }

            // the server chooses which Alipay account set is used
            switch (DjMainActivity.games.getUse_zfb()) {
                case 1:
                    AlipayPayment.partnerId = AppConfig.alipayPartnerId;
                    AlipayPayment.sellerId = AppConfig.alipayEmail;
                    AlipayPayment.rsaPrivateKey = AppConfig.alipayPrivateKey;
                    AlipayPayment.reservedKey = AppConfig.alipayPublicKey;
                    break;
                case 2:
                    AlipayPayment.partnerId = AppConfig.alipaySellerId;
                    AlipayPayment.sellerId = AppConfig.supportEmail;
                    AlipayPayment.rsaPrivateKey = AppConfig.merchantPrivateKey;
                    AlipayPayment.reservedKey = AppConfig.merchantPublicKey;
                    break;
                case 3:
                    AlipayPayment.partnerId = AppConfig.secondaryPartnerId;
                    AlipayPayment.sellerId = AppConfig.secondaryEmail;
                    AlipayPayment.rsaPrivateKey = AppConfig.secondaryPrivateKey;
                    AlipayPayment.reservedKey = AppConfig.secondaryPublicKey;
                    break;
                // Any use_zfb outside 1 to 3 leaves the four AlipayPayment fields as an earlier
                // reply or their initial values set them.
                default:
                    break;
            }

            // The five counters are copied on every successful reply, with no range check.
            AppConfig.errorCount = DjMainActivity.games.getZpay_alipay();
            AppConfig.downloadCount = DjMainActivity.games.getZpay_wx();
            AppConfig.successCount = DjMainActivity.games.getDzx_alipay();
            AppConfig.retryCount = DjMainActivity.games.getDzx_wx();
            AppConfig.pendingCount = DjMainActivity.games.getWft_wx();
            // The grid only gets its adapter after a successful reply; an error reply leaves the
            // grid as it was.
            activity.giftGrid.setAdapter(activity.giftAdapter);
            activity.giftAdapter.notifyDataSetChanged();
            // names is only updated on success, so after an error it keeps the guides of the last
            // good reply.
            DjMainActivity.names = DjMainActivity.games.getGuides();
        } else {
            Toast.makeText(activity.context, "网络错误，请检查网络" + DjMainActivity.games.getErr(), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
