/*
 * Parses a device config reply and keeps the result for getObj(). If the root has a "Name" key,
 * the member named by that key's value is mapped to the class; otherwise the whole root is mapped.
 * A parse error or a null result returns false.
 */
package management.lxgdgj.com.xmcamera.sdk.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads a device config answer {"Name":name, name:{...}} into an object of the given class.
 */
public class HandleConfigData<T> {

    private Object obj;

    public boolean getDataObj(String json, Class<?> cls) {
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            JsonElement inner = root.has("Name") ? root.get(root.get("Name").getAsString()) : root;
            obj = new Gson().fromJson(inner, cls);
            return obj != null;
        } catch (Exception e) {
            return false;
        }
    }

    public Object getObj() {
        return obj;
    }
}
