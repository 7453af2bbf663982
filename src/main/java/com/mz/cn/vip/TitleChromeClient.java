/*
 * WebView chrome client that copies each received page title into the pay web activity's title,
 * keeping at most 15 characters and ignoring null titles.
 */
package com.mz.cn.vip;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/*
 * 将网页标题(最多15个字符)设为页面标题
 */
class TitleChromeClient extends WebChromeClient {
    final PayVipAliWebViewActivity webActivity;

    TitleChromeClient(PayVipAliWebViewActivity payVipAliWebViewActivity) {
        this.webActivity = payVipAliWebViewActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (title != null) {
            // For example, a 20-character title keeps characters 0 to 14, and a title of exactly
            // 15 is used whole.
            if (title.length() > 15) {
                webActivity.setTitle(title.substring(0, 15));
            } else {
                webActivity.setTitle(title);
            }
        }
    }
}
