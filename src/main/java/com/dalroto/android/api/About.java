/*
 * Read-only view over the data object that a GET of /api/about returns. Each getter reads one key
 * with optString, so a missing key gives an empty string instead of an exception. When the request
 * fails, UserManager passes a null object, and then every getter throws NullPointerException.
 */
package com.dalroto.android.api;

import org.json.JSONObject;

public class About {

    private final JSONObject mJson;

    public About(JSONObject json) {
        mJson = json;
    }

    public String getCompanyUrl() {
        return mJson.optString("companyUrl");
    }

    public String getServiceQQ() {
        return mJson.optString("serviceQQ");
    }

    public String getServiceTel() {
        return mJson.optString("serviceTel");
    }

    public String getServiceTime() {
        return mJson.optString("serviceTime");
    }

    public String getServiceEmail() {
        return mJson.optString("serviceEmail");
    }

    public String getWechat() {
        return mJson.optString("wechat");
    }

    public String getWeibo() {
        return mJson.optString("weibo");
    }

    public String getIntroduction() {
        return mJson.optString("introduction");
    }

}
