/*
 * Fetches the current user's profile with one blocking HTTP POST and turns the reply into a
 * UserInfo through PersonalInfoParser. The request body is the text of a cmd/uid JsonPair list
 * passed through CryptoUtils.encryptPayload, with the uid read from GlobalState. Because the
 * network I/O runs on the calling thread, callers must stay off the Android main thread. Every
 * failure path ends in a null return.
 */
package com.zentetec.personal.net;

import android.app.Activity;
import android.util.Log;

import com.zentetec.personal.model.UserInfo;
import com.zentetec.tools.CryptoUtils;
import com.zentetec.tools.GlobalState;
import com.zentetec.tools.JsonPair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoFetcher {

    public static UserInfo fetchPersonalInfo(Activity activity) {
        try {
            URL url = new URL("http://www.app-server.example:8060/huobaohuodong3");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000); // 设置超时间为5秒
            conn.setRequestMethod("POST"); // 设置请求方式
            conn.setDoOutput(true);
            List<JsonPair> pairs = new ArrayList<JsonPair>();
            pairs.add(new JsonPair("cmd", 10002));
            pairs.add(new JsonPair("uid", GlobalState.uid));
            // The payload is built from pairs.toString(), so its exact form depends on how the
            // list and JsonPair render themselves.
            String strJson = CryptoUtils.encryptPayload(pairs.toString());
            OutputStream out = conn.getOutputStream();
            // getBytes encodes with the platform default charset.
            out.write(strJson.getBytes());
            out.flush();
            out.close();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Any status other than 200 is logged and falls through to return null; the body is
            // read only on success.
            if (conn.getResponseCode() == 200) {
                InputStream in = conn.getInputStream();
                byte b[] = new byte[1024];
                int len = 0;
                // read returns -1 at the end of the stream, which ends the loop; each chunk of up
                // to 1024 bytes is appended to body.
                while ((len = in.read(b)) > 0) {
                    body.write(b, 0, len);
                }
                Log.i("个人信息返回json", body.toString());
                in.close();
                // body.toString() decodes with the default charset, and the parser returns null if
                // a required key is missing.
                return PersonalInfoParser.parseUserInfo(body.toString());
            } else
                Log.i("状态", "异常");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after a non-200 status or a caught exception, so null stands for any failure.
        return null;
    }
}
