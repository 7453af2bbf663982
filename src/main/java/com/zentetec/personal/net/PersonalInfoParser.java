/*
 * Builds a UserInfo from a JSON object string, reading only mid, a_coins, e_coins and myapp_url;
 * the other fields keep their UserInfo defaults.
 */
package com.zentetec.personal.net;

import com.zentetec.personal.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoParser {
    
    public static UserInfo parseUserInfo(String strJson){
        UserInfo user;
        try {
            // Malformed JSON or a missing key makes the constructor, getString or getInt throw
            // JSONException, and the method then returns null rather than a partly filled user.
            JSONObject jsonObj = new JSONObject(strJson);
            user = new UserInfo();
            user.setMid(jsonObj.getString("mid"));
            user.setACoins((jsonObj.getInt("a_coins")));
            user.setECoins((jsonObj.getInt("e_coins")));
            user.setMyAppUrl(jsonObj.getString("myapp_url"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return user;
    }

}
