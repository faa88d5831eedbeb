package com.bravedex.management.common.utils;

import com.blankj.utilcode.util.SPUtils;
import com.bravedex.management.common.bean.UserInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbemex.baselibrary.utils.Preferences;
import com.solsaza.baselib.gson.GsonUtils;

import java.util.List;

/**
 * The signed-in user: the JSON of the Login (and RefreshOnlineUser) reply, kept in Preferences so
 * it outlives the process, read back as UserInfo.
 */
public class UserUtils {

    private static final String KEY_USER_INFO = "login_user_info";
    private static final String KEY_LOGIN_FLAG = "login_shop_flag";
    private static final String KEY_XAPIS = "XApis";

    private static volatile UserUtils instance;

    private UserUtils() {
    }

    public static UserUtils getInstance() {
        if (instance == null) {
            synchronized (UserUtils.class) {
                if (instance == null) {
                    instance = new UserUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the user that Login answered with.
     */
    public synchronized void saveLoginUserInfo(String json) {
        store(json);
    }

    /**
     * Stores a refreshed user. A refresh reply that leaves out session, server or xserver keeps
     * the stored ones, so later requests still reach the same server with the same session.
     */
    public synchronized void saveUserInfo(String json) {
        String old = Preferences.getInstance().getString(KEY_USER_INFO, "");
        try {
            JsonObject fresh = JsonParser.parseString(json).getAsJsonObject();
            JsonObject stored = old.isEmpty() ? null : JsonParser.parseString(old).getAsJsonObject();
            if (stored != null) {
                for (String key : new String[]{"session", "server", "xserver"}) {
                    JsonElement value = fresh.get(key);
                    if ((value == null || value.isJsonNull()) && stored.has(key)) {
                        fresh.add(key, stored.get(key));
                    }
                }
            }
            store(fresh.toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void store(String json) {
        UserInfo info;
        try {
            info = GsonUtils.fromJson(json, UserInfo.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        if (info == null) {
            return;
        }
        Preferences.getInstance().putString(KEY_USER_INFO, json);
    }

    /**
     * The stored user, or null when nobody has signed in.
     */
    public synchronized UserInfo getUserInfoFromLocal() {
        String json = Preferences.getInstance().getString(KEY_USER_INFO, "");
        if (json.isEmpty()) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, UserInfo.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public UserInfo getLoginUserInfo() {
        return getUserInfoFromLocal();
    }

    /**
     * status 1: the user belongs to a company.
     */
    public boolean isJoinCompany() {
        UserInfo info = getUserInfoFromLocal();
        return info != null && info.status == 1;
    }

    public boolean compareId(int id) {
        UserInfo info = getUserInfoFromLocal();
        return info != null && info.id == id;
    }

    public boolean compareOwner(int owner) {
        UserInfo info = getUserInfoFromLocal();
        return info != null && info.owner == owner;
    }

    /**
     * True when the user holds any of the roles.
     */
    public boolean isComparisonRole(int... roles) {
        UserInfo info = getUserInfoFromLocal();
        if (info == null || info.role == null) {
            return false;
        }
        List<Integer> userRoles = info.role;
        for (int role : roles) {
            if (userRoles.contains(role)) {
                return true;
            }
        }
        return false;
    }

    public int getUserId() {
        UserInfo info = getUserInfoFromLocal();
        return info == null ? 0 : info.id;
    }

    /**
     * The user's mobile number.
     */
    public String getTelephone() {
        UserInfo info = getUserInfoFromLocal();
        return info == null ? "" : info.mobile;
    }

    /**
     * Forgets the user: the stored user, the signed-in flag the start screen reads, and the
     * cached list of actions served by xserver.
     */
    public synchronized void signOut() {
        Preferences.getInstance().remove(KEY_USER_INFO);
        Preferences.getInstance().putBoolean(KEY_LOGIN_FLAG, false);
        SPUtils.getInstance().remove(KEY_XAPIS);
    }
}
