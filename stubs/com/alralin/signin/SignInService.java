package com.alralin.signin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's sign-in service (a server, not rebuilt here): it takes any account and
 * answers that user as the service's JSON, {"data":{"userInfo":{"name":...}}}.
 */
public final class SignInService {

    public static String signIn(String account, String password) {
        try {
            JSONObject userInfo = new JSONObject().put("name", account);
            return new JSONObject().put("data", new JSONObject().put("userInfo", userInfo)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
