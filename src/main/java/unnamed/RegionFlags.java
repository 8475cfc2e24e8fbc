/*
 * Holds build-wide flags that are all computed once in the static initializer and never change
 * afterwards. State flags come from StateFlagParser. Three mode enums are resolved by matching a
 * key against each enum's ENTRIES, with a fallback constant. Several single-entry string sets act
 * as deny-lists. The static query methods each lower-case one fixed key and test it against those
 * sets, in some cases also checking checkEnabled or the youth-mode store.
 */
package unnamed;

import com.dorvetor.qyty.data.YouthModeStore;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public abstract class RegionFlags {
    public static final AppStateFlag hykqType;
    public static final AppStateFlag clubType;
    public static final AppStateFlag defaultType;

    public static final AppStateFlag hykqScope;
    public static final AppStateFlag defaultScope;

    public static final LiveType liveMode;
    public static final ShieldMode shieldMode;
    public static final PushMode pushMode;
    public static final boolean checkEnabled;
    public static final boolean compatEnabled;
    public static final Set<String> oppoSet;
    public static final Set<String> xiaomiList;
    public static final Set<String> xiaomiYouthList;
    public static final Set<String> xiaomiCheckList;
    public static final Set<String> xiaomiLimitList;

    static {
        // Each parse runs once at class load; the mode checks below compare these results by
        // identity against AppStateFlag constants.
        hykqType = StateFlagParser.parse("hykq");
        clubType = StateFlagParser.parse("default");
        defaultType = StateFlagParser.parse("default");
        hykqScope = StateFlagParser.parse("hykq");
        defaultScope = StateFlagParser.parse("default");

        // Each mode is looked up by its lower-case key, with a fixed fallback when no entry matches.
        LiveType liveType = null;
        Iterator<?> liveIterator = LiveType.ENTRIES.iterator();
        while (liveIterator.hasNext()) {
            LiveType candidate = (LiveType) liveIterator.next();
            // Keys are matched against the lower-cased literal with Locale.ROOT, so the result
            // does not vary with the device locale.
            if (Intrinsics.areEqual(candidate.getKey(), "live".toLowerCase(Locale.ROOT))) {
                liveType = candidate;
                break;
            }
        }
        if (liveType == null) {
            liveType = LiveType.LIVE;
        }
        liveMode = liveType;

        ShieldMode shieldType = null;
        Iterator<?> shieldIterator = ShieldMode.ENTRIES.iterator();
        while (shieldIterator.hasNext()) {
            ShieldMode candidate = (ShieldMode) shieldIterator.next();
            if (Intrinsics.areEqual(candidate.getKey(), "none".toLowerCase(Locale.ROOT))) {
                shieldType = candidate;
                break;
            }
        }
        if (shieldType == null) {
            shieldType = ShieldMode.NONE;
        }
        shieldMode = shieldType;

        PushMode pushType = null;
        Iterator<?> pushIterator = PushMode.ENTRIES.iterator();
        while (pushIterator.hasNext()) {
            PushMode candidate = (PushMode) pushIterator.next();
            if (Intrinsics.areEqual(candidate.getKey(), "always".toLowerCase(Locale.ROOT))) {
                pushType = candidate;
                break;
            }
        }
        if (pushType == null) {
            // Unlike the two lookups above, the fallback here is not the constant the key names,
            // so a missing entry yields REMOTE.
            pushType = PushMode.REMOTE;
        }
        pushMode = pushType;

        checkEnabled = true;
        compatEnabled = true;
        // The sets hold one entry each; they act as deny-lists, because each check below refuses a
        // feature when the key is present.
        oppoSet = SetsKt.setOf("oppo");
        xiaomiList = SetsKt.setOf("");
        xiaomiYouthList = SetsKt.setOf("");
        xiaomiCheckList = SetsKt.setOf("");
        xiaomiLimitList = SetsKt.setOf("");
    }

    public static boolean isXiaomiAllowed() {
        String b = "xiaomi".toLowerCase(Locale.ROOT);
        // Returns true unless the key is listed.
        return !xiaomiList.contains(b);
    }

    public static boolean isXiaomiYouthAllowed() {
        String b = "xiaomi".toLowerCase(Locale.ROOT);
        // False if the key is listed or the youth-mode store reports enabled; the store is read on
        // every call, not cached.
        return (xiaomiYouthList.contains(b) || YouthModeStore.INSTANCE.isEnabled()) ? false : true;
    }

    public static boolean canUseXiaomiFeature() {
        // Needs both the support check (which itself needs checkEnabled) and absence from the
        // limit set.
        if (isXiaomiSupported()) {
            String b = "xiaomi".toLowerCase(Locale.ROOT);
            if (!xiaomiLimitList.contains(b)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomiSupported() {
        if (checkEnabled) {
            String b = "xiaomi".toLowerCase(Locale.ROOT);
            if (!xiaomiCheckList.contains(b)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isClubMode() {
        // Identity comparison, so the result depends entirely on which constant the parser
        // returned for the literal used above.
        return clubType == AppStateFlag.CLUB;
    }

    public static boolean isHykqMode() {
        return hykqType == AppStateFlag.HYKQ;
    }

    // World-cup skin and world-cup data are build flags like the ones above; this build has neither.
    public static boolean isWorldCupTheme() {
        return false;
    }

    public static boolean isWorldCupDataEnabled() {
        return false;
    }
}
