/*
 * Keeps a youth-mode flag and a guardian PIN hash in MMKV storage. enable accepts a four-digit
 * PIN, stores its SHA-256 hex hash, sets the flag and turns off the live float-on-exit setting.
 * disable succeeds only when the given PIN hashes to the stored value, and then clears both
 * entries. Only the hash is persisted, never the PIN.
 */
package com.dorvetor.qyty.data;

import com.dorvetor.tybase.utils.MMKVUtil;

import java.security.MessageDigest;
import java.util.Arrays;

import unnamed.Charsets;
import kotlin.text.Regex;
import unnamed.StringUtils;

public final class YouthModeStore {
    public static final YouthModeStore INSTANCE = new YouthModeStore();

    private static final String KEY_ENABLED = "youth_mode_enabled";

    private static final String KEY_GUARDIAN_PIN_HASH = "youth_mode_guardian_pin_hash";

    private YouthModeStore() {
    }

    public final boolean isEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_ENABLED, false);
    }

    public final boolean enable(String guardianPin) {
        // Kotlin Regex.matches requires the whole input to match, so only exactly four digits
        // pass. "0420" is accepted; "12345" and "12a4" are rejected with no state change.
        if (!new Regex("\\d{4}").matches(guardianPin)) {
            return false;
        }
        // The hash is written before the flag is set. Any earlier stored hash is replaced without
        // checking the old PIN.
        MMKVUtil.INSTANCE.putString(KEY_GUARDIAN_PIN_HASH, hash(guardianPin));
        MMKVUtil.INSTANCE.putBoolean(KEY_ENABLED, true);
        LiveFloatSettingStore.INSTANCE.setEnableFloatOnExit(false);
        return true;
    }

    public final boolean disable(String guardianPin) {
        if (!verifyPin(guardianPin)) {
            return false;
        }
        MMKVUtil.INSTANCE.putBoolean(KEY_ENABLED, false);
        // Clearing the hash means a later disable fails until enable stores a new one.
        MMKVUtil.INSTANCE.putString(KEY_GUARDIAN_PIN_HASH, null);
        return true;
    }

    private final boolean verifyPin(String guardianPin) {
        String stored = MMKVUtil.INSTANCE.getString(KEY_GUARDIAN_PIN_HASH, "");
        if (stored == null) {
            stored = "";
        }
        // A blank or absent stored hash never verifies, so disable returns false when no PIN was
        // ever set.
        return !StringUtils.isBlank(stored) && stored.equals(hash(guardianPin));
    }

    // Lowercase hex SHA-256 of the UTF-8 bytes.
    private final String hash(String value) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = value.getBytes(Charsets.UTF_8);
            byte[] digest = messageDigest.digest(bytes);
            StringBuilder buffer = new StringBuilder();
            for (byte element : digest) {
                // Formatter renders a Byte under %02x as its unsigned value, so -1 becomes "ff"
                // and 10 becomes "0a". The 32 digest bytes give 64 characters.
                buffer.append((CharSequence) String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(element)}, 1)));
            }
            return buffer.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
