/*
 * Static helpers used across the app: appending mixed values to StringBuilders, small hash
 * combinations, Kotlin comparison and type lookups, building maps, and logging through the Media3
 * Log or RLog. The network pair works in sequence: buildTypedRequest attaches a Kotlin type to an
 * OkHttp builder and builds the request, then executeRequest runs it synchronously on the
 * request's own client.
 */
package unnamed;

import androidx.media3.common.util.Log;

import com.drake.net.request.RequestBuilderKt;
import com.drake.net.request.UrlRequest;
import com.kongzue.dialogx.util.TextInfo;
import com.dorvetor.qyty.data.MatchItem;

import io.rong.common.rlog.RLog;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.serialization.json.JsonElement;

import okhttp3.Request;
import okhttp3.Response;

public abstract class AppUtils {
    /** Equality that takes null on either side. */
    public static boolean isEqual(Object a, Object b) {
        return ObjectUtils.areEqual(a, b);
    }

    public static void appendAlternating(StringBuilder builder, int p1, String p2, int p3, String p4) {
        builder.append(p1);
        builder.append(p2);
        builder.append(p3);
        builder.append(p4);
    }
    public static void appendWithLong(StringBuilder builder, String prefix, long value, String separator) {
        builder.append(prefix);
        builder.append(value);
        builder.append(separator);
    }
    /**
     * Returns value minus one; a zero input throws NullPointerException through throw null, so 5
     * gives 4 but 0 never returns.
     */
    public static int checkedDecrement(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /**
     * Holds 1 through 17 in order; copySequencePrefix copies from its start, so any change here
     * shows up in every later copy.
     */
    public static final int[] sequence = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
    /**
     * A count of 3 yields {1, 2, 3}; a count above 17 makes arraycopy throw
     * IndexOutOfBoundsException, and a negative count fails at array creation.
     */
    public static int[] copySequencePrefix(int count) {
        int[] result = new int[count];
        System.arraycopy(sequence, 0, result, 0, count);
        return result;
    }

    /**
     * Folds the long with Long.hashCode (upper and lower 32 bits XORed), adds a, then multiplies
     * by b with int wraparound; hashCode 5, a 2 and b 31 give 217.
     */
    public static int combineLongHash(int a, int b, long hashCode) {
        return ((Long.hashCode(hashCode) + a) * b);
    }
    public static int combineStringHash(int a, int b, String key) {
        return (key.hashCode() + a) * b;
    }
    /**
     * The target is the first operand, so the result is negative when the target sorts before the
     * item's timestamp, and Kotlin compareValues orders null before any value.
     */
    public static int compareMatchTimestamp(MatchItem item, Long target) {
        return kotlin.comparisons.ComparisonsKt.compareValues(target, item.getMatchTimestamp());
    }
    public static TextInfo boldTextInfo(boolean p2) {
        return new TextInfo().setBold(p2);
    }
    /**
     * The index counts back from the end: 1 gives the last element, while 0 or anything above size
     * throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList list, int index) {
        return list.get(list.size() - index);
    }
    /**
     * The int is placed first: 3 and "px" give "3px".
     */
    public static String concatIntString(int suffix, String prefix) {
        return suffix + prefix;
    }
    public static String concatThreeStrings(String p0, String p1, String p2) {
        return p0 + p1 + p2;
    }

    public static String appendIntCharAndBuild(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringCharAndBuild(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringsAndBuild(StringBuilder builder, String part1, String part2, String part3) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        return builder.toString();
    }

    public static String appendBooleanAndBuild(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilderWithInt(int base, String p1, String p2, String p3, String p4) {
        return new StringBuilder(p1).append(base).append(p2).append(p3).append(p4);
    }
    public static StringBuilder newBuilderWithLong(long value, String p0, String p1) {
        return new StringBuilder(p0).append(value).append(p1);
    }
    public static StringBuilder newStringBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder newBuilderThreeStrings(String prefix, String separator, String suffix) {
        return new StringBuilder(prefix).append(separator).append(suffix);
    }

    /**
     * Parameter order differs from output order: the result is p0, key, p1, value, p2.
     */
    public static StringBuilder newBuilderWithBooleans(String p0, String p1, String p2, boolean key, boolean value) {
        return new StringBuilder(p0).append(key).append(p1).append(value).append(p2);
    }

    /**
     * getClass forces a NullPointerException for a null list; otherwise the list's contents play
     * no part and a new empty list is returned.
     */
    public static ArrayList newEmptyArrayList(List list) {
        list.getClass();
        return new ArrayList();
    }

    public static HashMap newConversationMap(Conversation.ConversationType type, String keyName, String valueName, String value) {
        HashMap map = new HashMap();
        map.put(keyName, type);
        map.put(valueName, value);
        return map;
    }

    /**
     * The type is set on the builder before buildRequest runs, so it is already in place when the
     * request is built.
     */
    public static Request buildTypedRequest(Class clazz, Request.Builder builder, UrlRequest request) {
        RequestBuilderKt.setKType(builder, ClassRefs.typeOf(clazz));
        return request.buildRequest();
    }

    /**
     * Runs the call synchronously on the request's own OkHttp client; IOException and any other
     * throwable reach the caller unchanged, even though none are declared.
     */
    public static Response executeRequest(UrlRequest urlRequest, Request request) {
        try {
            return urlRequest.getOkHttpClient().newCall(request).execute();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void logWarningWithCount(int count, String message, String tag) {
        Log.w(tag, new StringBuilder(message).append(count).toString());
    }

    public static void putIntPairs(int p0, HashMap map, String p2, int p3, String p4) {
        map.put(p2, p0);
        map.put(p4, p3);
    }

    /**
     * Appends the Kotlin simple name of clazz and of the element's runtime class, separated by
     * separator and followed by suffix.
     */
    public static void appendTypeNames(Class clazz, StringBuilder builder, String separator, JsonElement element, String suffix) {
        builder.append(ClassRefs.kotlinClass(clazz).getSimpleName());
        builder.append(separator);
        builder.append(ClassRefs.kotlinClass(element.getClass()).getSimpleName());
        builder.append(suffix);
    }

    public static void logCoreError(String p0, IRongCoreEnum.CoreErrorCode p1, String p2) {
        RLog.e(p2, new StringBuilder(p0).append(p1).toString());
    }

    public static void logException(String p0, Exception p1, String p2) {
        RLog.e(p2, new StringBuilder(p0).append(p1).toString());
    }

    public static void logWarningMessage(String p0, String p1, String tag) {
        Log.w(tag, new StringBuilder(p0).append(p1).toString());
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared RuntimeException return lets callers write throw sneakyThrow(t), so the
        // compiler sees the path end; the method itself always throws.
        throw (T) thrown;
    }
}
