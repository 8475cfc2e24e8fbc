package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;

import com.drake.net.request.BaseRequest;
import com.drake.net.request.BodyRequest;
import com.drake.net.request.RequestBuilderKt;
import com.drake.net.request.UrlRequest;
import com.dorvetor.tybase.cache.UserCache;

import io.rong.common.rlog.RLog;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public abstract class MiscUtils {
    /**
     * After checkedDecrement, 0 removes the view from its parent. 1 adds the view to viewGroup if
     * it has no parent, then shows it. 2 sets it GONE, 3 sets it INVISIBLE. Any other value does
     * nothing.
     */
    public static final void applyVisibility(int i, View view, ViewGroup viewGroup) {
        view.getClass();
        viewGroup.getClass();
        FragmentManager.isLoggingEnabled(2);
        int checkedDecrement = AppUtils.checkedDecrement(i);
        ViewGroup viewGroup2 = null;
        if (checkedDecrement != 0) {
            if (checkedDecrement == 1) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    view.toString();
                }
                ViewParent parent = view.getParent();
                // A view that already has a ViewGroup parent is not moved into viewGroup. It is
                // only made visible.
                if ((parent instanceof ViewGroup ? (ViewGroup) parent : null) == null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        view.toString();
                        viewGroup.toString();
                    }
                    viewGroup.addView(view);
                }
                view.setVisibility(0);
                return;
            } else if (checkedDecrement == 2) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    view.toString();
                }
                view.setVisibility(8);
                return;
            } else if (checkedDecrement == 3) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    view.toString();
                }
                view.setVisibility(4);
                return;
            } else {
                return;
            }
        }
        ViewParent parent2 = view.getParent();
        if (parent2 instanceof ViewGroup) {
            viewGroup2 = (ViewGroup) parent2;
        }
        if (viewGroup2 != null) {
            if (FragmentManager.isLoggingEnabled(2)) {
                view.toString();
                viewGroup2.toString();
            }
            viewGroup2.removeView(view);
        }
    }

    public static BodyRequest newBodyRequest(CoroutineScope coroutineScope) {
        // Throws CancellationException if the scope's job is already cancelled, before any request
        // is made.
        JobKt.ensureActive(coroutineScope.getCoroutineContext());
        return new BodyRequest();
    }

    public static UrlRequest newUrlRequest(CoroutineScope coroutineScope) {
        JobKt.ensureActive(coroutineScope.getCoroutineContext());
        return new UrlRequest();
    }

    public static Object getFromEnd(List list, int i) {
        // i counts from the end: 1 gives the last element. 0, or a value above the size, throws.
        return list.get(list.size() - i);
    }

    public static String concatWithChar(char c, String str, String str2) {
        // The char goes last: ('!', "a", "b") gives "ab!".
        return new StringBuilder(str).append(str2).append(c).toString();
    }

    public static String concatWithInt(int i, String str) {
        // ("n=", 5) gives "n=5".
        return new StringBuilder(str).append(i).toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        // A null str or str2 becomes "null", but a null str3 throws in concat.
        return (str + str2).concat(str3);
    }

    /**
     * Mutates sb. The number is appended before str, and the whole builder content is returned.
     */
    public static String appendLong(StringBuilder sb, String str, long j) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder buildIntPair(int i, int i2, String str, String str2, String str3) {
        // Output order differs from argument order: (3, 4, "(", ",", ")") gives "(3,4)".
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder buildMixed(int i, String str, String str2, String str3, String str4) {
        // The int goes after the third string: (7, "a", "b", "c", "d") gives "abc7d".
        return new StringBuilder(str).append(str2).append(str3).append(i).append(str4);
    }

    public static StringBuilder newBuilderPair(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder buildFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static Request buildRequestWithType(Class cls, Request.Builder builder, BodyRequest bodyRequest) {
        // The result type is set on the builder before bodyRequest builds the request.
        RequestBuilderKt.setKType(builder, ClassRefs.typeOf(cls));
        return bodyRequest.buildRequest();
    }

    /**
     * Blocks the calling thread until the response arrives. Any failure, checked IOException
     * included, is rethrown unwrapped.
     */
    public static Response executeCall(BodyRequest bodyRequest, Request request) {
        try {
            return bodyRequest.getOkHttpClient().newCall(request).execute();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void putPair(int i, HashMap hashMap, String str, int i2, String str2) {
        // Values are boxed. If both keys are equal, i2 replaces i.
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    public static void setRequestGroupAndTag(CoroutineContext coroutineContextHolder, CoroutineExceptionHandler.Key key, BodyRequest bodyRequest, Object obj) {
        // The group is whatever element the context holds for key, possibly null.
        bodyRequest.setGroup(coroutineContextHolder.get(key));
        bodyRequest.tag(obj);
    }

    public static void setUrlGroupAndTag(CoroutineContext coroutineContextHolder, CoroutineExceptionHandler.Key key, UrlRequest urlRequest, Object obj) {
        urlRequest.setGroup(coroutineContextHolder.get(key));
        urlRequest.tag(obj);
    }

    public static void notifyOperationError(IRongCoreEnum.CoreErrorCode coreErrorCode, RongIMClient.OperationCallback operationCallback) {
        // Converts between the two error enums by numeric value, so both must share the code.
        operationCallback.onError(RongIMClient.ErrorCode.valueOf(coreErrorCode.getValue()));
    }

    public static void notifyResultError(IRongCoreEnum.CoreErrorCode coreErrorCode, RongIMClient.ResultCallback resultCallback) {
        resultCallback.onError(RongIMClient.ErrorCode.valueOf(coreErrorCode.getValue()));
    }

    public static void logException(Exception exc, StringBuilder sb, String str) {
        // Mutates sb. A null message is appended as "null".
        sb.append(exc.getMessage());
        RLog.e(str, sb.toString());
    }

    public static void appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * Duplicate strings collapse into one entry.
     */
    public static void addFour(HashSet hashSet, String str, String str2, String str3, String str4) {
        hashSet.add(str);
        hashSet.add(str2);
        hashSet.add(str3);
        hashSet.add(str4);
    }

    public static void logJsonException(JSONException jSONException, StringBuilder sb, String str) {
        sb.append(jSONException.getMessage());
        RLog.e(str, sb.toString());
    }

    public static boolean isLoggedIn(UserCache.Companion companion) {
        return StringUtils.hasText(companion.getInstance().getToken());
    }

    public static boolean isNotLoggedIn(UserCache.Companion companion) {
        return !isLoggedIn(companion);
    }

    /**
     * Maps a unit name to 1 through 9 in the order below. Matching is case-sensitive, and an
     * unknown name or null is reported as an error.
     */
    public static int parseUnit(String str) {
        if (str != null) {
            if (str.equals("px")) {
                return 1;
            }
            if (str.equals("em")) {
                return 2;
            }
            if (str.equals("ex")) {
                return 3;
            }
            if (str.equals("in")) {
                return 4;
            }
            if (str.equals("cm")) {
                return 5;
            }
            if (str.equals("mm")) {
                return 6;
            }
            if (str.equals("pt")) {
                return 7;
            }
            if (str.equals("pc")) {
                return 8;
            }
            if (str.equals("percent")) {
                return 9;
            }
            ThrowHelper.throwIllegal("No enum constant com.caverock.androidsvg.SVG.Unit.".concat(str));
            return 0;
        }
        ThrowHelper.throwNullPointer("Name is null");
        return 0;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static <E extends CoroutineContext.Element> void applyCoroutineContext(CoroutineContext c, CoroutineContext.Key<E> k, BaseRequest r, Object tag) {
        NetCallsKt.setUrlGroupAndTag(c, k, r, tag);
    }

    public static <E extends CoroutineContext.Element> void applyUrlRequestContext(CoroutineContext c, CoroutineContext.Key<E> k, BaseRequest r, Object tag) {
        NetCallsKt.setUrlGroupAndTag(c, k, r, tag);
    }

    public static <E extends CoroutineContext.Element> void applyBodyRequestContext(CoroutineContext c, CoroutineContext.Key<E> k, BaseRequest r, Object tag) {
        NetCallsKt.setUrlGroupAndTag(c, k, r, tag);
    }

    public static <E extends CoroutineContext.Element> void bindRequestContext(CoroutineContext c, CoroutineContext.Key<E> k, BaseRequest r, Object tag) {
        NetCallsKt.setUrlGroupAndTag(c, k, r, tag);
    }

    public static Request newCall(Class cls, Request.Builder builder, BaseRequest r) {
        return NetCallsKt.buildTypedRequest(cls, builder, r);
    }

    public static Request buildTypedRequest(Class cls, Request.Builder builder, BaseRequest r) {
        return NetCallsKt.buildTypedRequest(cls, builder, r);
    }

    public static Request buildTypedBodyRequest(Class cls, Request.Builder builder, BaseRequest r) {
        return NetCallsKt.buildTypedRequest(cls, builder, r);
    }

    public static Response execute(BaseRequest r, Request request) {
        return executeRequest(r, request);
    }

    public static Response executeResponse(BaseRequest r, Request request) {
        return executeRequest(r, request);
    }

    public static Response executeBodyRequest(BaseRequest r, Request request) {
        return executeRequest(r, request);
    }

    // Blocks the calling thread; failures, IOException included, propagate undeclared.
    public static Response executeRequest(BaseRequest r, Request request) {
        try {
            return r.getOkHttpClient().newCall(request).execute();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static String buildUrl(String str, String str2, String str3) {
        return concatThree(str, str2, str3);
    }
}
