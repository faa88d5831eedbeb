/*
 * JSON helpers over two shared Gson instances: the default one backs fromJson, GsonToList and
 * toJson, and the one limited to @Expose fields is handed out by getGsonExpose.
 */
package com.solsaza.baselib.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The app's JSON conversions. Blank or null text gives null.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();
    private static final Gson GSON_EXPOSE = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        // A Class cannot carry a list's element type, so List<cls> is built at run time;
        // GsonToList("[{...}]", User.class) then gives a List of User instead of a list of maps.
        Type type = TypeToken.getParameterized(List.class, cls).getType();
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * A Gson that writes and reads only fields marked @Expose.
     */
    public static Gson getGsonExpose() {
        return GSON_EXPOSE;
    }
}
