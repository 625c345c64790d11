// Stand-in for Umeng U-Verify's com.umeng.umverify.model.UMTokenRet (a token result parsed from its JSON).
package com.umeng.umverify.model;

import org.json.JSONObject;

public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public static UMTokenRet fromJson(String json) {
        UMTokenRet ret = new UMTokenRet();
        try {
            JSONObject o = new JSONObject(json);
            ret.code = o.optString("code", null);
            ret.msg = o.optString("msg", null);
            ret.token = o.optString("token", null);
        } catch (Exception e) {
            ret.msg = json;
        }
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
