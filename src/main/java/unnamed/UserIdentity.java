/*
 * Supplies an identity string for the current user and writes identity pairs into JSON objects,
 * using a character-level key sanitizer.
 */
package unnamed;

import com.dorvetor.tybase.cache.UserCache;
import com.dorvetor.tybase.model.UseInfo;
import com.dorvetor.tybase.utils.CrossDeviceIdProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserIdentity {

    public static final AtomicBoolean sent = new AtomicBoolean(false);

    public static String getUserId() {
        int i;
        UserCache userCache = UserCache.Companion.getInstance();
        UseInfo user = userCache.getUser();
        if (user != null) {
            i = user.getId();
        } else {
            i = 0;
        }
        // Only positive ids count. A missing user is treated as id 0 and falls through to the
        // cross-device id, and a blank cross-device id gives "anonymous"; a user with id 42 yields
        // "42".
        if (i > 0) {
            return String.valueOf(i);
        }
        String crossDeviceId = CrossDeviceIdProvider.INSTANCE.snapshot().getCrossDeviceId();
        if (TextHelpers.isBlank(crossDeviceId)) {
            return "anonymous";
        }
        return crossDeviceId;
    }

    public static void putIdentity(JSONObject jSONObject, String str) throws JSONException {
        String key = sanitizeKey();
        String value = TextHelpers.truncate(128, TextHelpers.trimSpaces(str).toString());
        // The value is space-trimmed and truncated with a bound of 128, and the pair is skipped
        // when either the key or the value is blank.
        if (!TextHelpers.isBlank(key) && !TextHelpers.isBlank(value)) {
            jSONObject.put(key, value);
        }
    }

    public static String sanitizeKey() {
        StringBuilder sb = new StringBuilder();
        CharSequence source = TextHelpers.trimSpaces(sb);
        for (int i = 0; i < source.length(); i++) {
            char c = '_';
            char lowerCase = Character.toLowerCase(source.charAt(i));
            // Characters are lowercased first. Letters, digits, '_', '-' and '|' are kept and any
            // other character becomes '_'; then '_' is stripped through stripChar before the 128
            // bound is applied.
            if (Character.isLetterOrDigit(lowerCase) || lowerCase == '_' || lowerCase == '-' || lowerCase == '|') {
                c = lowerCase;
            } else {
                CharUtils.classify(lowerCase);
            }
            sb.append(c);
        }
        return TextHelpers.truncate(128, TextHelpers.stripChar(sb.toString(), '_'));
    }
}
