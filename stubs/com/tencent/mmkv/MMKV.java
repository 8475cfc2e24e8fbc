// Working replacement for MMKV: each store is a SharedPreferences file of the context given to initialize.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public final class MMKV {
    private static Context context;
    private final SharedPreferences sp;

    private MMKV(String id) {
        sp = context.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public static String initialize(Context c) {
        context = c.getApplicationContext();
        return new File(context.getDataDir(), "shared_prefs").getPath();
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) { return new MMKV("mmkv.default"); }
    public static MMKV mmkvWithID(String id) { return new MMKV(id); }

    public boolean encode(String k, int v) { return sp.edit().putInt(k, v).commit(); }
    public boolean encode(String k, long v) { return sp.edit().putLong(k, v).commit(); }
    public boolean encode(String k, float v) { return sp.edit().putFloat(k, v).commit(); }
    public boolean encode(String k, double v) { return encode(k, Double.doubleToRawLongBits(v)); }
    public boolean encode(String k, String v) { return sp.edit().putString(k, v).commit(); }
    public boolean encode(String k, boolean v) { return sp.edit().putBoolean(k, v).commit(); }

    public int decodeInt(String k, int d) { return sp.getInt(k, d); }
    public long decodeLong(String k, long d) { return sp.getLong(k, d); }
    public float decodeFloat(String k, float d) { return sp.getFloat(k, d); }
    public double decodeDouble(String k, double d) { return sp.contains(k) ? Double.longBitsToDouble(sp.getLong(k, 0)) : d; }
    public String decodeString(String k, String d) { return sp.getString(k, d); }
    public boolean decodeBool(String k, boolean d) { return sp.getBoolean(k, d); }
    public boolean contains(String k) { return sp.contains(k); }
}
