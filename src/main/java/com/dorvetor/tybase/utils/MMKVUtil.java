/*
 * A static wrapper around the default MMKV key-value store, with typed getters and setters and a
 * put that dispatches on the value's runtime type. init must run first: it starts MMKV and records
 * whether the app is debuggable. In debuggable builds, putString on one of the three auth keys
 * also computes a masked form of the value, a process label and a caller location before writing.
 */
package com.dorvetor.tybase.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.tencent.mmkv.MMKV;

import java.util.Set;

import unnamed.ArrayUtils2;
import unnamed.ObjectUtils;
import unnamed.StringUtils;

public final class MMKVUtil {
    public static final MMKVUtil INSTANCE = new MMKVUtil();
    private static volatile boolean debugLoggingEnabled = false;
    private static final String TAG = "AuthTrace";
    /**
     * String writes to these keys take the debug branch in putString.
     */
    private static final Set<String> authKeys = ArrayUtils2.toSet(new String[]{"user_token", "im_token", "user_info"});

    private MMKVUtil() {
    }

    public static String init(Context context) {
        // Bit value 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE.
        debugLoggingEnabled = (context.getApplicationInfo().flags & 2) != 0;
        // Returns the MMKV root directory path given by initialize.
        String initialize = MMKV.initialize(context);
        return initialize;
    }

    private static MMKV kv() {
        // Looked up on every call rather than cached, and opened with mode 1 and no encryption
        // key.
        MMKV defaultMMKV = MMKV.defaultMMKV(1, (String) null);
        return defaultMMKV;
    }

    public static int getInt(String strKey, int defaultValue) {
        return kv().decodeInt(strKey, defaultValue);
    }

    public static boolean putInt(String strKey, int values) {
        return kv().encode(strKey, values);
    }

    public static long getLong(String strKey, long defaultValue) {
        return kv().decodeLong(strKey, defaultValue);
    }

    public static boolean putLong(String strKey, long values) {
        return kv().encode(strKey, values);
    }

    public static float getFloat(String strKey, float defaultValue) {
        return kv().decodeFloat(strKey, defaultValue);
    }

    public static boolean putFloat(String strKey, float values) {
        return kv().encode(strKey, values);
    }

    public static double getDouble(String strKey, double defaultValue) {
        return kv().decodeDouble(strKey, defaultValue);
    }

    public static boolean putDouble(String strKey, double values) {
        return kv().encode(strKey, values);
    }

    public static String getString(String strKey, String defaultValue) {
        return kv().decodeString(strKey, defaultValue);
    }

    public static boolean putString(String strKey, String values) {
        // The debug branch runs only after init has seen a debuggable app, and only for keys in
        // authKeys.
        if (debugLoggingEnabled && authKeys.contains(strKey)) {
            maskValue(strKey, values);
            processLabel();
            callerHint();
        }
        return kv().encode(strKey, values);
    }

    public static boolean putBoolean(String strKey, boolean value) {
        return kv().encode(strKey, value);
    }

    public static boolean getBoolean(String strKey, boolean defaultValue) {
        return kv().decodeBool(strKey, defaultValue);
    }

    public static boolean contains(String strKey) {
        return kv().contains(strKey);
    }

    /**
     * Integer 5 goes to putInt and "5" to putString; any other type, including null, Short, Byte
     * and Character, writes nothing and returns false.
     */
    public static boolean put(String key, Object value) {
        if (value instanceof Integer) {
            return putInt(key, ((Number) value).intValue());
        }
        if (value instanceof Long) {
            return putLong(key, ((Number) value).longValue());
        }
        if (value instanceof Float) {
            return putFloat(key, ((Number) value).floatValue());
        }
        if (value instanceof Double) {
            return putDouble(key, ((Number) value).doubleValue());
        }
        if (value instanceof String) {
            return putString(key, (String) value);
        }
        return value instanceof Boolean ? putBoolean(key, ((Boolean) value).booleanValue()) : false;
    }

    private static String maskValue(String key, String value) {
        // Null counts as blank and gives "(blank)".
        String val2 = value == null ? "" : value;
        if (StringUtils.isBlank(val2)) {
            return "(blank)";
        }
        if (ObjectUtils.equals(key, "user_info")) {
            // user_info shows only its length, e.g. "json(len=42)" for a 42-character value.
            return "json(len=" + val2.length() + ")";
        }
        // Values of up to 12 characters keep the first 3, so "abcdefgh" becomes "abc***"; longer
        // values keep the first 6 and last 4, so "abcdefghijklmnop" becomes "abcdef***mnop".
        if (val2.length() <= 12) {
            return StringUtils.take(3, val2) + "***";
        }
        return StringUtils.take(6, val2) + "***" + StringUtils.takeLast(4, val2);
    }

    public static String processLabel() {
        String processName;
        // Application.getProcessName exists only from API 28; older devices fall back to
        // "unknown".
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            processName = "";
        }
        String name = processName;
        if (StringUtils.isBlank(name)) {
            name = "unknown";
        }
        // Example label: "unknown#1234" for pid 1234 on an older device.
        return name + "#" + android.os.Process.myPid();
    }

    // First stack frame outside this class and Throwable itself
    private static String callerHint() {
        Object match;
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement[] frames = stackTrace;
        int i = 0;
        int length = frames.length;
        while (true) {
            if (i < length) {
                Object candidate = frames[i];
                StackTraceElement frame = (StackTraceElement) candidate;
                String className = frame.getClassName();
                String str = className;
                // Matching is by substring, so any class whose name contains "MMKVUtil" or
                // "Throwable" is skipped as well.
                if (!StringUtils.contains(str, "MMKVUtil", false)) {
                    String className2 = frame.getClassName();
                    if (!StringUtils.contains(className2, "Throwable", false)) {
                        match = candidate;
                        break;
                    }
                }
                i++;
            } else {
                match = null;
                break;
            }
        }
        StackTraceElement frame2 = (StackTraceElement) match;
        if (frame2 == null) {
            // An empty string when every frame was skipped.
            return "";
        }
        // Formatted as class.method:line.
        return frame2.getClassName() + "." + frame2.getMethodName() + ":" + frame2.getLineNumber();
    }
}
