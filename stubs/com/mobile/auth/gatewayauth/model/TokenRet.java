// Stand-in for the one-key login SDK's answer model (com.mobile.auth.gatewayauth.model, not served).
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/** One answer of the sign-in service, read from the JSON its listener receives. */
public class TokenRet {
    private String vendorName;
    private String code;
    private String msg;
    private String carrierFailedResultData;
    private String requestId;
    private int requestCode;
    private String token;

    public static TokenRet fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        TokenRet ret = new TokenRet();
        ret.vendorName = o.optString("vendorName");
        ret.code = o.getString("code");
        ret.msg = o.optString("msg");
        ret.carrierFailedResultData = o.optString("carrierFailedResultData");
        ret.requestId = o.optString("requestId");
        ret.requestCode = o.optInt("requestCode");
        ret.token = o.optString("token");
        return ret;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCarrierFailedResultData() {
        return carrierFailedResultData;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getToken() {
        return token;
    }
}
