package com.solsaza.baselib.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An HTTP reply read off the network thread: its body text and the code of the app's
 * {"code":…,"data":…} envelope.
 */
public class CommonResponse {

    private String body;
    private int code;

    /**
     * Reads the whole body (an empty text when there is none). code is the envelope's code, or
     * the HTTP status when the body is not such an envelope.
     */
    public static CommonResponse transform(Response response) {
        CommonResponse result = new CommonResponse();
        result.code = response.code();
        ResponseBody responseBody = response.body();
        try {
            result.body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            e.printStackTrace();
            result.body = "";
        }
        try {
            JSONObject json = new JSONObject(result.body);
            if (json.has("code")) {
                result.code = json.getInt("code");
            }
        } catch (JSONException ignored) {
            // not an envelope: keep the HTTP status
        }
        return result;
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }
}
