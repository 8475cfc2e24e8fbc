/*
 * Decides whether the app runs on an emulator or a virtual device. isEmulator runs three stages in
 * order and returns true at the first one that finds a sign. First it reads system properties
 * through reflection and matches them against keyword lists. Then it probes a set of device-file
 * paths for existence. Last, it scores the Build fields after they pass through normalize. The
 * keyword lists are shared static state, built once in the static initializer.
 */
package unnamed;

import android.os.Build;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class EmulatorDetector {
    /**
     * All keywords are lowercase, so they are meant for values that have passed through normalize.
     * PROPERTY_CHECKS reuses the hardware, model and manufacturer lists.
     */
    public static final List MODEL_KEYWORDS;
    public static final List MANUFACTURER_KEYWORDS;
    public static final List HARDWARE_KEYWORDS;
    public static final List PRODUCT_KEYWORDS;
    public static final List DEVICE_KEYWORDS;
    public static final List BOARD_KEYWORDS;
    /**
     * Each ValuePair holds a system property name and the keywords that mark an emulator when any
     * of them is found in its value. The single-entry lists look for one specific value, such as
     * "1" or "running".
     */
    public static final List PROPERTY_CHECKS;
    /**
     * The mere existence of any one of these paths makes isEmulator return true.
     */
    public static final List EMULATOR_FILES;

    static {
        MODEL_KEYWORDS = ArrayUtils.listOf(new String[]{"android sdk built for", "sdk", "emulator", "google_sdk", "genymotion", "nox", "mumu", "ldplayer", "bluestacks", "droid4x", "windows subsystem for android"});
        MANUFACTURER_KEYWORDS = ArrayUtils.listOf(new String[]{"genymotion", "netease", "microvirt", "bluestacks", "ldplayer", "nox"});
        HARDWARE_KEYWORDS = ArrayUtils.listOf(new String[]{"goldfish", "ranchu", "vbox", "qemu", "nox", "ttvm", "android_x86"});
        PRODUCT_KEYWORDS = ArrayUtils.listOf(new String[]{"sdk", "google_sdk", "vbox", "nox", "mumu", "ldplayer", "bluestacks", "emulator"});
        DEVICE_KEYWORDS = ArrayUtils.listOf(new String[]{"generic", "vbox", "nox", "mumu", "ldplayer", "bluestacks", "emulator"});
        BOARD_KEYWORDS = ArrayUtils.listOf(new String[]{"goldfish", "ranchu", "vbox", "android_x86"});
        PROPERTY_CHECKS = ArrayUtils.listOf(new ValuePair[]{new ValuePair("ro.kernel.qemu", TypeUtils.listOf("1")), new ValuePair("ro.boot.qemu", TypeUtils.listOf("1")), new ValuePair("ro.hardware", HARDWARE_KEYWORDS), new ValuePair("ro.boot.hardware", HARDWARE_KEYWORDS), new ValuePair("ro.product.model", MODEL_KEYWORDS), new ValuePair("ro.product.manufacturer", MANUFACTURER_KEYWORDS), new ValuePair("init.svc.qemud", TypeUtils.listOf("running")), new ValuePair("init.svc.qemu-props", TypeUtils.listOf("running"))});
        EMULATOR_FILES = ArrayUtils.listOf(new String[]{"/dev/qemu_pipe", "/dev/qemu_trace", "/system/bin/qemu-props", "/sys/qemu_trace", "/system/lib/libc_malloc_debug_qemu.so", "/system/lib64/libc_malloc_debug_qemu.so"});
    }

    /**
     * Returns false for a blank value or an empty keyword list. Otherwise it returns true as soon
     * as StringUtils.contains finds one keyword in the value. Nothing is normalized here, so
     * callers pass values that are already normalized.
     */
    public static boolean matchesAny(final String value, final List<String> keywords) {
        if (StringUtils.isBlank(value) || (keywords != null && keywords.isEmpty())) {
            return false;
        }
        for (final String keyword : keywords) {
            if (StringUtils.contains(value, keyword, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps null to the empty string, trims, then lowercases with Locale.ROOT so the result does
     * not depend on the device locale. For example, " Goldfish " becomes "goldfish".
     */
    public static String normalize(String value) {
        Object o;
        if (value == null) {
            o = "";
        } else {
            o = value;
        }
        o = StringUtils.trim((CharSequence)o).toString();
        final Locale root = Locale.ROOT;
        return MiscUtils.toLowerCase(root, (String)o, root);
    }

    /**
     * Property stage. A throwable from the reflective lookup, or a result that is not a String,
     * becomes an empty value. Blank values are skipped and never count as a match.
     */
    public static boolean isEmulator() {
        final List property_CHECKS = EmulatorDetector.PROPERTY_CHECKS;
        if (property_CHECKS == null || !property_CHECKS.isEmpty()) {
            for (final ValuePair valuePair : (List<ValuePair>) property_CHECKS) {
                final String s = (String) valuePair.component1();
                final List list = (List) valuePair.component2();
                Object o;
                try {
                    // SystemProperties is not public API, so it is reached by reflection, and its
                    // static get(String) is invoked with a null receiver.
                    final Method method = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
                    final Object[] args = { s };
                    o = null;
                    final Object result = method.invoke(null, args);
                    if (result instanceof String) {
                        o = result;
                    }
                } catch (Throwable e) {
                    o = new ResultFailure(e);
                }
                if (o instanceof ResultFailure) {
                    o = "";
                }
                String s2 = (String) o;
                if (s2 == null) {
                    s2 = "";
                }
                if (StringUtils.isBlank(s2) || (list != null && list.isEmpty())) {
                    continue;
                }
                final Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    // The property value is normalized before matching, so upper-case values still
                    // hit the lowercase keywords.
                    if (StringUtils.contains(normalize(s2), (String) iterator.next(), false)) {
                        return true;
                    }
                }
            }
        }
        // File stage. An exception from exists() counts as the file being absent.
        final List list2 = EmulatorDetector.EMULATOR_FILES;
        if (list2 == null || !list2.isEmpty()) {
            for (final String s3 : (List<String>) list2) {
                Object o3;
                try {
                    o3 = new File(s3).exists();
                } catch (Throwable e) {
                    o3 = new ResultFailure(e);
                }
                if (o3 instanceof ResultFailure) {
                    o3 = Boolean.FALSE;
                }
                if ((Boolean) o3) {
                    return true;
                }
            }
        }
        // Scoring stage. Each matching Build field adds 2, the board adds only 1, and the
        // brand-plus-device check adds 2.
        final String normalize = normalize(Build.FINGERPRINT);
        final String normalize2 = normalize(Build.MODEL);
        final String normalize3 = normalize(Build.MANUFACTURER);
        final String normalize4 = normalize(Build.BRAND);
        final String normalize5 = normalize(Build.DEVICE);
        final String normalize6 = normalize(Build.PRODUCT);
        final String normalize7 = normalize(Build.HARDWARE);
        final String normalize8 = normalize(Build.BOARD);
        int n = 0;
        if (StringReplaceUtils.startsWith(normalize, "generic", false) || StringUtils.contains(normalize, "vbox", false) || StringUtils.contains(normalize, "sdk_gphone", false) || StringUtils.contains(normalize, "emulator", false)) {
            n = 2;
        }
        int score = n;
        if (matchesAny(normalize2, EmulatorDetector.MODEL_KEYWORDS)) {
            score = n + 2;
        }
        int score2 = score;
        if (matchesAny(normalize3, EmulatorDetector.MANUFACTURER_KEYWORDS)) {
            score2 = score + 2;
        }
        int score3 = score2;
        if (matchesAny(normalize7, EmulatorDetector.HARDWARE_KEYWORDS)) {
            score3 = score2 + 2;
        }
        int score4 = score3;
        if (matchesAny(normalize6, EmulatorDetector.PRODUCT_KEYWORDS)) {
            score4 = score3 + 2;
        }
        int score5 = score4;
        if (matchesAny(normalize5, EmulatorDetector.DEVICE_KEYWORDS)) {
            score5 = score4 + 2;
        }
        int score6 = score5;
        if (matchesAny(normalize8, EmulatorDetector.BOARD_KEYWORDS)) {
            score6 = score5 + 1;
        }
        int n2 = score6;
        // Brand is compared by equality, not substring, and it only counts when the device name
        // also starts with "generic".
        if ((normalize4.equals("generic") || normalize4.equals("android")) && StringReplaceUtils.startsWith(normalize5, "generic", false)) {
            n2 = score6 + 2;
        }
        // One strong signal alone is not enough. A fingerprint match alone scores 2 and returns
        // false, while a board of "goldfish" (1) plus a hardware of "ranchu" (2) reaches 3 and
        // returns true.
        return n2 >= 3;
    }
}
