// Stand-in for the XM camera device SDK (a native library talking to cameras, not served). The cameras
// are records a test or a try puts in with addDevice/addRecording; calls are answered on the main thread
// through the caller's IFunSDKResult (arg1 the result, 0 or an error code; arg2 the caller's seq).
// Recordings it writes are its own plain files ("XMSTANDIN devSn begin end"), snapshots a plain frame.
package com.lib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FunSDK {
    private static final int MSG_DEV_LOGIN = 5100;
    private static final int MSG_DEV_GET_CONFIG = 5128;
    private static final int MSG_DEV_SET_CONFIG = 5129;
    private static final int MSG_DEV_CMD_GENERAL = 5131;
    private static final int MSG_DEV_WIFI_CONFIG = 5132;
    private static final int MSG_DEV_OPTION = 5133;
    private static final int MSG_DEV_FIND_FILE = 5134;
    private static final int MSG_START_PLAY = 5501;
    private static final int ERROR_NO_DEVICE = -10005;
    private static final int ERROR_PASSWORD = -11301;
    private static final Map<Integer, IFunSDKResult> USERS = new HashMap<>();
    private static final Map<String, String[]> LOCAL_PASSWORDS = new HashMap<>();
    private static final Set<Integer> WIFI_CONFIGS = new HashSet<>();
    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();
    private static final Map<Integer, Player> PLAYERS = new HashMap<>();
    private static int nextId = 1;

    /** A camera: its serial, login password, the Wi-Fi it joined (null while waiting), configs by name and recordings. */
    public static final class Device {
        public final String devSn;
        public String password;
        public String ssid;
        public String wifiPassword;
        public int channels = 1;
        public int reboots;
        public boolean talking;
        public final Map<String, String> configs = new HashMap<>();
        public final List<Recording> recordings = new ArrayList<>();

        Device(String devSn, String password) {
            this.devSn = devSn;
            this.password = password;
        }
    }

    /** One file on a camera's card; times in seconds. */
    public static final class Recording {
        public String FileName;
        public long BeginTime;
        public long EndTime;
        public int FileLength;
    }

    private static final class Player {
        String devSn;
        boolean sound = true;
        boolean paused;
        String recordPath;
        long recordBegin;
    }

    private FunSDK() {
    }

    /** Puts a camera (waiting to be put on Wi-Fi) into the stand-in. */
    public static synchronized Device addDevice(String devSn, String password) {
        Device device = new Device(devSn, password);
        DEVICES.put(devSn, device);
        return device;
    }

    public static synchronized Device getDevice(String devSn) {
        return DEVICES.get(devSn);
    }

    public static synchronized void addRecording(String devSn, String fileName, long begin, long end, int size) {
        Recording r = new Recording();
        r.FileName = fileName;
        r.BeginTime = begin;
        r.EndTime = end;
        r.FileLength = size;
        DEVICES.get(devSn).recordings.add(r);
    }

    public static synchronized String getLocalPassword(String devSn) {
        String[] p = LOCAL_PASSWORDS.get(devSn);
        return p == null ? null : p[1];
    }

    /** Binds cb to hUser when that handle exists, else to a new handle. */
    public static synchronized int GetId(int hUser, IFunSDKResult cb) {
        int id = hUser > 0 && USERS.containsKey(hUser) ? hUser : nextId++;
        USERS.put(id, cb);
        return id;
    }

    /** Releases hUser: no more answers reach its callback. */
    public static synchronized void UnRegUser(int hUser) {
        USERS.remove(hUser);
    }

    private static int reply(int hUser, int what, int result, int seq, String str, String data) {
        final IFunSDKResult cb;
        synchronized (FunSDK.class) {
            cb = USERS.get(hUser);
        }
        if (cb == null) return ERROR_NO_DEVICE;
        new Handler(Looper.getMainLooper()).post(() -> {
            MsgContent mc = new MsgContent();
            mc.str = str;
            mc.pData = data == null ? null : data.getBytes(StandardCharsets.UTF_8);
            cb.OnFunSDKResult(Message.obtain(null, what, result, seq), mc);
        });
        return 0;
    }

    public static synchronized int DevLogin(int hUser, String devSn, String user, String pwd, int seq) {
        Device d = DEVICES.get(devSn);
        int result = d == null ? ERROR_NO_DEVICE : (d.password == null ? "" : d.password).equals(pwd == null ? "" : pwd) ? 0 : ERROR_PASSWORD;
        return reply(hUser, MSG_DEV_LOGIN, result, seq, devSn, result == 0 ? String.valueOf(d.channels) : null);
    }

    /** A config is held as {"Name":name, name:{...}}; one never set answers its defaults ({}). */
    public static synchronized int DevGetConfigByJson(int hUser, String devSn, String name, int channel, int seq) {
        Device d = DEVICES.get(devSn);
        return reply(hUser, MSG_DEV_GET_CONFIG, d == null ? ERROR_NO_DEVICE : 0, seq, name, config(d, name));
    }

    private static String config(Device d, String name) {
        if (d == null) return null;
        String json = d.configs.get(name);
        return json != null ? json : "{\"Name\":\"" + name + "\",\"" + name + "\":{}}";
    }

    public static synchronized int DevSetConfigByJson(int hUser, String devSn, String name, String json, int channel, int seq) {
        Device d = DEVICES.get(devSn);
        if (d != null) d.configs.put(name, json);
        return reply(hUser, MSG_DEV_SET_CONFIG, d == null ? ERROR_NO_DEVICE : 0, seq, name, null);
    }

    /** Answers with the config held under name, as DevGetConfigByJson. */
    public static synchronized int DevCmdGeneral(int hUser, String devSn, int cmd, String name, int channel, int timeout,
                                                 byte[] data, int len, int seq) {
        Device d = DEVICES.get(devSn);
        return reply(hUser, MSG_DEV_CMD_GENERAL, d == null ? ERROR_NO_DEVICE : 0, seq, name, config(d, name));
    }

    public static synchronized int DevSetLocalPwd(String devSn, String user, String pwd) {
        LOCAL_PASSWORDS.put(devSn, new String[]{user, pwd});
        return 0;
    }

    /** "Reboot", "DefaultConfig" (drops the configs), "MpsLink"/"MpsUnLink" (alarm push, held as NetWork.PMS). */
    public static synchronized int DevOption(int hUser, String devSn, String option, int seq) {
        Device d = DEVICES.get(devSn);
        if (d != null) {
            if ("Reboot".equals(option)) d.reboots++;
            else if ("DefaultConfig".equals(option)) d.configs.clear();
            else d.configs.put("NetWork.PMS", "{\"Name\":\"NetWork.PMS\",\"NetWork.PMS\":{\"Enable\":" + "MpsLink".equals(option) + "}}");
        }
        return reply(hUser, MSG_DEV_OPTION, d == null ? ERROR_NO_DEVICE : 0, seq, option, null);
    }

    /** The camera's recordings as a JSON array. */
    public static synchronized int DevFindFile(int hUser, String devSn, int channel, int seq) {
        Device d = DEVICES.get(devSn);
        return reply(hUser, MSG_DEV_FIND_FILE, d == null ? ERROR_NO_DEVICE : 0, seq, devSn, d == null ? null : new Gson().toJson(d.recordings));
    }

    public static synchronized int DevStartTalk(String devSn) {
        Device d = DEVICES.get(devSn);
        if (d == null) return ERROR_NO_DEVICE;
        d.talking = true;
        return 0;
    }

    public static synchronized int DevStopTalk(String devSn) {
        Device d = DEVICES.get(devSn);
        if (d != null) d.talking = false;
        return 0;
    }

    /** Quick Wi-Fi config (data "S:ssidP:pswT:type"): the first camera waiting joins and is answered with its serial; none waiting is an error. */
    public static int DevStartWifiConfig(int hUser, String ssid, String data, String info, String gateway, int type,
                                         int isBroad, String mac, int timeout) {
        final IFunSDKResult cb;
        synchronized (FunSDK.class) {
            cb = USERS.get(hUser);
            if (cb == null) return ERROR_NO_DEVICE;
            WIFI_CONFIGS.add(hUser);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            MsgContent mc = new MsgContent();
            synchronized (FunSDK.class) {
                if (!WIFI_CONFIGS.remove(hUser)) return;
                for (Device d : DEVICES.values()) {
                    if (d.ssid == null) {
                        d.ssid = ssid;
                        d.wifiPassword = data.substring(data.indexOf("P:", 2 + ssid.length()) + 2, data.lastIndexOf("T:"));
                        mc.str = d.devSn;
                        break;
                    }
                }
            }
            cb.OnFunSDKResult(Message.obtain(null, MSG_DEV_WIFI_CONFIG, mc.str == null ? ERROR_NO_DEVICE : 0, 0), mc);
        });
        return 0;
    }

    public static synchronized int DevStopWifiConfig(int hUser) {
        WIFI_CONFIGS.remove(hUser);
        return 0;
    }

    /** Live view of a camera: a player handle; MSG_START_PLAY answers when it plays. */
    public static synchronized int MediaRealPlay(int hUser, String devSn, int channel, int stream, int seq) {
        Player p = new Player();
        p.devSn = devSn;
        int id = nextId++;
        PLAYERS.put(id, p);
        reply(hUser, MSG_START_PLAY, DEVICES.containsKey(devSn) ? 0 : ERROR_NO_DEVICE, seq, devSn, null);
        return id;
    }

    /** Plays one of the files this stand-in recorded; str of the answer is "begin end" in seconds. */
    public static synchronized int MediaLocalPlay(int hUser, String path, int seq) {
        String[] f;
        try {
            f = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim().split(" ");
        } catch (Exception e) {
            f = new String[0];
        }
        int id = nextId++;
        PLAYERS.put(id, new Player());
        boolean ok = f.length == 4 && "XMSTANDIN".equals(f[0]);
        reply(hUser, MSG_START_PLAY, ok ? 0 : -1, seq, ok ? f[2] + " " + f[3] : null, null);
        return id;
    }

    public static synchronized int MediaStop(int player) {
        MediaStopRecord(player);
        PLAYERS.remove(player);
        return 0;
    }

    public static synchronized int MediaPause(int player, boolean pause) {
        Player p = PLAYERS.get(player);
        if (p != null) p.paused = pause;
        return 0;
    }

    public static synchronized int MediaSetSound(int player, boolean sound) {
        Player p = PLAYERS.get(player);
        if (p != null) p.sound = sound;
        return 0;
    }

    /** Writes the live frame (a plain one) as a JPEG to path. */
    public static synchronized int MediaSnapImage(int player, String path) {
        Player p = PLAYERS.get(player);
        if (p == null || p.devSn == null) return -1;
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static synchronized int MediaStartRecord(int player, String path) {
        Player p = PLAYERS.get(player);
        if (p == null || p.devSn == null) return -1;
        p.recordPath = path;
        p.recordBegin = System.currentTimeMillis() / 1000;
        return 0;
    }

    public static synchronized int MediaStopRecord(int player) {
        Player p = PLAYERS.get(player);
        if (p == null || p.recordPath == null) return -1;
        String line = "XMSTANDIN " + p.devSn + " " + p.recordBegin + " " + System.currentTimeMillis() / 1000 + "\n";
        String path = p.recordPath;
        p.recordPath = null;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
