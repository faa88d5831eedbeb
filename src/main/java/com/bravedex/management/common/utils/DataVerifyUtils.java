package com.bravedex.management.common.utils;

import com.bravedex.management.common.bean.Message;
import com.bravedex.management.common.http.HttpCode;
import com.bravedex.management.common.http.HttpError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the server's {"code":…,"data":…} replies.
 */
public class DataVerifyUtils {

    /**
     * The reply's code, and its data as text: a string's value, or the JSON of an object, array
     * or number ("" when data is missing or null). A reply that can't be read gives
     * HttpError.DATA_EXCEPTION.
     */
    public static Message decode(String body) {
        if (body == null || body.trim().isEmpty()) {
            return new Message(HttpError.DATA_EXCEPTION, "");
        }
        try {
            JsonElement element = JsonParser.parseString(body);
            if (!element.isJsonObject()) {
                return new Message(HttpError.DATA_EXCEPTION, "");
            }
            JsonObject object = element.getAsJsonObject();
            JsonElement code = object.get("code");
            if (code == null || !code.isJsonPrimitive()) {
                return new Message(HttpError.DATA_EXCEPTION, "");
            }
            JsonElement data = object.get("data");
            String text;
            if (data == null || data.isJsonNull()) {
                text = "";
            } else if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
                text = data.getAsString();
            } else {
                text = data.toString();
            }
            return new Message(code.getAsInt(), text);
        } catch (RuntimeException e) {
            return new Message(HttpError.DATA_EXCEPTION, "");
        }
    }

    /**
     * The same reading, used for replies whose code alone is checked (uploads, plain successes).
     */
    public static Message decodeResponse(String body) {
        return decode(body);
    }

    /**
     * True when the reply succeeded; otherwise its message is shown.
     */
    public static boolean verification2(Message message) {
        if (message.getCode() == HttpCode.SUCCESS) {
            return true;
        }
        HttpError.showMsg(message.getCode());
        return false;
    }

    public static boolean verification2(String body) {
        return verification2(decode(body));
    }

    public static boolean verification(Message message) {
        return verification2(message);
    }
}
