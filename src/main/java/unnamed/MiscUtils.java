/*
 * Grab bag of static helpers: view visibility changes, network request creation, typing and
 * blocking execution, and string and builder joins in fixed argument orders. It also covers error
 * forwarding and logging for the messaging client, code-to-name tables, hash mixing and resource
 * release. Most methods are stateless one-liners, and several are aliases of one shared
 * implementation. The network helpers rely on an unchecked rethrow, so checked exceptions leave
 * without a throws clause.
 */
package unnamed;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.net.request.BaseRequest;
import com.drake.net.request.BodyRequest;
import com.drake.net.request.RequestBuilderKt;
import com.drake.net.request.UrlRequest;
import com.dorvetor.tybase.cache.UserCache;
import com.drake.brv.BindingAdapter;

import io.rong.common.rlog.RLog;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowKt;

import okhttp3.Request;
import okhttp3.Response;

import okio.Path;

import org.json.JSONException;

public abstract class MiscUtils {
    /**
     * Applies a state chosen by AppUtils.checkedDecrement(i). Result 0 detaches the view from a
     * ViewGroup parent, and 1 adds it to viewGroup when it has no ViewGroup parent and makes it
     * VISIBLE. Result 2 sets GONE, 3 sets INVISIBLE, and any other result does nothing.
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
                // Only a view without a ViewGroup parent is added, so a view already inside some
                // container, even a different one, stays there and is merely shown.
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
        // Removal goes through the view's actual parent rather than viewGroup, so it works
        // wherever the view currently sits.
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
        // ensureActive throws CancellationException when the scope's job is cancelled, so no
        // request is created for a cancelled scope; newUrlRequest does the same.
        JobKt.ensureActive(coroutineScope.getCoroutineContext());
        return new BodyRequest();
    }

    public static UrlRequest newUrlRequest(CoroutineScope coroutineScope) {
        JobKt.ensureActive(coroutineScope.getCoroutineContext());
        return new UrlRequest();
    }

    public static Object getFromEnd(List list, int i) {
        // i counts from the end: on a list of size 5, i = 1 returns index 4 and i = 5 index 0,
        // while i = 0 or i above the size throws IndexOutOfBoundsException.
        return list.get(list.size() - i);
    }

    public static String concatWithChar(char c, String str, String str2) {
        // Order is str, str2, then c: ("a", "b", '/') gives "ab/".
        return new StringBuilder(str).append(str2).append(c).toString();
    }

    public static String concatWithInt(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        return (str + str2).concat(str3);
    }

    public static String appendLong(StringBuilder sb, String str, long j) {
        // Appends j then str to the caller's builder, which stays changed, and returns everything
        // it holds, earlier text included.
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder buildIntPair(int i, int i2, String str, String str2, String str3) {
        // Output order is str, i, str2, i2, str3: (3, 4, "w=", ",h=", "") gives "w=3,h=4".
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder buildMixed(int i, String str, String str2, String str3, String str4) {
        // The int lands fourth, after the first three strings, even though it is the first
        // parameter.
        return new StringBuilder(str).append(str2).append(str3).append(i).append(str4);
    }

    public static StringBuilder newBuilderPair(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder buildFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static Request buildRequestWithType(Class cls, Request.Builder builder, BodyRequest bodyRequest) {
        // The type for cls is written into builder first, and only then is the request built from
        // bodyRequest.
        RequestBuilderKt.setKType(builder, ClassRefs.typeOf(cls));
        return bodyRequest.buildRequest();
    }

    public static Response executeCall(BodyRequest bodyRequest, Request request) {
        try {
            // execute() runs the call on the current thread and blocks until a response or
            // failure. rethrow passes checked exceptions such as IOException up undeclared.
            return bodyRequest.getOkHttpClient().newCall(request).execute();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void putPair(int i, HashMap hashMap, String str, int i2, String str2) {
        // Both ints are boxed; if str equals str2, the second put replaces the first, leaving one
        // entry holding i2.
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    public static void setRequestGroupAndTag(CoroutineContext coroutineContextHolder, CoroutineExceptionHandler.Key key, BodyRequest bodyRequest, Object obj) {
        // CoroutineContext.get returns null when the context has no element for key, so the group
        // is then null; setUrlGroupAndTag works the same way.
        bodyRequest.setGroup(coroutineContextHolder.get(key));
        bodyRequest.tag(obj);
    }

    public static void setUrlGroupAndTag(CoroutineContext coroutineContextHolder, CoroutineExceptionHandler.Key key, UrlRequest urlRequest, Object obj) {
        urlRequest.setGroup(coroutineContextHolder.get(key));
        urlRequest.tag(obj);
    }

    public static void notifyOperationError(IRongCoreEnum.CoreErrorCode coreErrorCode, RongIMClient.OperationCallback operationCallback) {
        // Converts the core code through its int value into the client's ErrorCode before calling
        // onError; notifyResultError does the same for result callbacks.
        operationCallback.onError(RongIMClient.ErrorCode.valueOf(coreErrorCode.getValue()));
    }

    public static void notifyResultError(IRongCoreEnum.CoreErrorCode coreErrorCode, RongIMClient.ResultCallback resultCallback) {
        resultCallback.onError(RongIMClient.ErrorCode.valueOf(coreErrorCode.getValue()));
    }

    public static void logException(Exception exc, StringBuilder sb, String str) {
        // A null message appends as the text null. The builder keeps the message afterwards and is
        // logged whole at error level under tag str.
        sb.append(exc.getMessage());
        RLog.e(str, sb.toString());
    }

    public static void appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static void addFour(HashSet hashSet, String str, String str2, String str3, String str4) {
        // Equal strings collapse, so the set may grow by fewer than four.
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
        // Logged in means the cached token passes StringUtils.hasText.
        return StringUtils.hasText(companion.getInstance().getToken());
    }

    public static boolean isNotLoggedIn(UserCache.Companion companion) {
        return !isLoggedIn(companion);
    }

    /**
     * Maps a unit name to 1 through 9 in the listed order, px first and percent last. Matching is
     * exact and case-sensitive, so PX does not match. Unknown names and null are handed to
     * ThrowHelper with a message instead of yielding a unit.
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
        // The cast to T is unchecked and erased, so the original throwable itself is thrown. The
        // RuntimeException return type lets callers write throw rethrow(th) to satisfy flow
        // analysis.
        throw (T) th;
    }

    /**
     * This method and the next three are identical: each forwards to NetCallsKt.setUrlGroupAndTag,
     * whatever kind of request is passed.
     */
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

    /**
     * This method and the next two all forward to NetCallsKt.buildTypedRequest.
     */
    public static Request newCall(Class cls, Request.Builder builder, BaseRequest r) {
        return NetCallsKt.buildTypedRequest(cls, builder, r);
    }

    public static Request buildTypedRequest(Class cls, Request.Builder builder, BaseRequest r) {
        return NetCallsKt.buildTypedRequest(cls, builder, r);
    }

    public static Request buildTypedBodyRequest(Class cls, Request.Builder builder, BaseRequest r) {
        return NetCallsKt.buildTypedRequest(cls, builder, r);
    }

    /**
     * This method and the next two all forward to executeRequest, so they share its blocking and
     * rethrow behavior.
     */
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
        // Joins the three parts in order, with nothing inserted between them.
        return concatThree(str, str2, str3);
    }

    public static String trimString(String string, String fallback) {
        // string is only checked for null; the result is the trimmed form of fallback, converted
        // to a String.
        string.getClass();

        return StringUtils.trim(fallback).toString();
    }

    /**
     * Maps 1 to 9 to anchor type names; any other value reaches throw null, which throws
     * NullPointerException.
     */
    public static String anchorTypeName(int i) {
        switch (i) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    /**
     * Maps 1 through 10 to token names in order, BEGIN_ARRAY through END_DOCUMENT, so 5 gives NAME
     * and 9 gives NULL. Any other value returns the lowercase text null, not a null reference.
     */
    public static String jsonTokenName(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                if (i != 7) {
                                    if (i != 8) {
                                        if (i == 9) {
                                            return "NULL";
                                        }
                                        if (i != 10) {
                                            return "null";
                                        }

                                        return "END_DOCUMENT";
                                    }

                                    return "BOOLEAN";
                                }

                                return "NUMBER";
                            }

                            return "STRING";
                        }

                        return "NAME";
                    }

                    return "END_OBJECT";
                }

                return "BEGIN_OBJECT";
            }

            return "END_ARRAY";
        }

        return "BEGIN_ARRAY";
    }

    public static float scaleOffset(float f, float f2, float f3, float f4) {
        // Shifts f by f2, scales by f3, then offsets by f4: (5, 1, 2, 3) gives (5 - 1) * 2 + 3 =
        // 11.
        return (f - f2) * f3 + f4;
    }

    public static int combineHash(int i, int i2, boolean z) {
        // Boolean.hashCode is 1231 for true and 1237 for false, so (10, 31, true) gives (1231 +
        // 10) * 31 = 38471. Larger inputs wrap silently in int arithmetic.
        return (Boolean.hashCode(z) + i) * i2;
    }

    public static int combineListHash(List list, int i, int i2) {
        // Same mixing, using the list's content hash; an empty list hashes to 1.
        return (list.hashCode() + i) * i2;
    }

    public static AppException noImpl() {
        FlowKt.noImpl();

        return new AppException();
    }

    public static String joinInts(int i, int i2, String str) {
        // String concatenation puts str between the numbers: (3, 4, "x") gives "3x4".
        return i + str + i2;
    }

    public static String joinIntsWithLabels(int i, int i2, String str, String str2) {
        // Output order is str, i, str2, i2.
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);

        return sb.toString();
    }

    public static String concat3(int i, String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);

        return sb.toString();
    }

    public static String concatFragment(String str, androidx.fragment.app.Fragment fragment, String str2) {
        StringBuilder sb = new StringBuilder(str);
        // The fragment is appended through String.valueOf, giving its toString or the text null.
        sb.append(fragment);
        sb.append(str2);

        return sb.toString();
    }

    public static String concatStrings(String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);

        return sb.toString();
    }

    public static String concatStrings(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);

        return sb.toString();
    }

    public static String concatStrings(String str, String str2, String str3, String str4, String str5) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);

        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, int i, String str) {
        // The appendAndBuild overloads change the caller's builder and return all of its contents,
        // not just the new part.
        sb.append(i);
        sb.append(str);

        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);

        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, boolean z, char c) {
        // The boolean appends as true or false, then the char follows.
        sb.append(z);
        sb.append(c);

        return sb.toString();
    }

    public static String toLowerCase(Locale locale, String str, Locale l) {
        return toLowerCaseWith(locale, str, l);
    }

    public static String toLowerCaseWith(Locale locale, String str, Locale l) {
        // locale is only checked for null; l alone chooses the case rules.
        locale.getClass();
        String s = str.toLowerCase(l);
        s.getClass();

        return s;
    }

    public static String concatPath(Path path, String j) {
        // j comes first, then the path's string form.
        StringBuilder sb = new StringBuilder(j);
        sb.append(path);

        return sb.toString();
    }

    public static StringBuilder startBuilder(int capacity, String str, String str2) {
        // capacity is appended as a number between str and str2, and the builder is returned for
        // further appends.
        StringBuilder sb = new StringBuilder(str);
        sb.append(capacity);
        sb.append(str2);

        return sb;
    }

    public static ArrayList putAndStartList(int i, HashMap hashMap, ArrayList arrayList, int i2, String str) {
        // Stores arrayList under the boxed key i, replacing any list already there. It then
        // returns a new list sized for i2 that holds only str.
        hashMap.put(i, arrayList);
        ArrayList arrayList2 = new ArrayList(i2);
        arrayList2.add(str);

        return arrayList2;
    }

    public static void logWithInt(int i, String str, String str2) {
        // The text is str followed by i, logged at debug level with str2 as the tag.
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);

        RLog.d(str2, sb.toString());
    }

    // Releases the resource with whatever close operation its runtime type supports.
    public static void closeQuietly(Cursor cursor) {
        try {

            // The first matching branch does its work and returns; a null argument matches none
            // and ends in IllegalArgumentException.
            if (cursor instanceof AutoCloseable) {
                ((AutoCloseable) cursor).close();
                return;
            }

            if (cursor instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) cursor;
                ForkJoinPool commonPool = ForkJoinPool.commonPool();
                // The shared common pool is never shut down here.
                if (executorService != commonPool) {
                    boolean isTerminated = executorService.isTerminated();
                    if (!isTerminated) {
                        executorService.shutdown();
                        boolean interrupted = false;
                        // Waits in one-day slices until termination. The first interrupt escalates
                        // to shutdownNow and later ones are ignored, but the loop keeps waiting
                        // either way.
                        while (!isTerminated) {
                            try {
                                isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    executorService.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            // Restores the interrupt status that the caught exception cleared, so
                            // callers still see it.
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }

            if (cursor instanceof TypedArray) {
                ((TypedArray) cursor).recycle();
                return;
            }

            if (cursor instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) cursor).release();
                return;
            }

            if ((Object) cursor instanceof MediaDrm) {
                ((MediaDrm) (Object) cursor).release();
                return;
            }

            throw new IllegalArgumentException();
        } catch (Throwable th) {
            // Checked exceptions from close() leave through here without a throws clause.
            throw sneakyThrow(th);
        }
    }

    public static void requireNonNull(String str, String str2, String str3) {
        // Each getClass throws NullPointerException on null, in argument order, so the first null
        // argument is the one that fails; the five-argument overload works the same way.
        str.getClass();
        str2.getClass();
        str3.getClass();
    }

    public static void requireNonNull(String str, String str2, String str3, String str4, String str5) {
        str.getClass();
        str2.getClass();
        str3.getClass();
        str4.getClass();
        str5.getClass();
    }

    public static void appendIntAndStrings(StringBuilder sb, int i, String str, String str2, String str3) {
        // Output order on the caller's builder is i, str, str2, str3.
        sb.append(i);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    public static void appendStringsAndInt(StringBuilder sb, String str, String str2, int i, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(i);
        sb.append(str3);
    }

    public static boolean isInterfaceType(BindingAdapter adapter, RecyclerView recyclerView, Class cls) {
        // adapter and recyclerView are only checked for null; the result depends on cls alone and
        // is true when it is an interface.
        adapter.getClass();
        recyclerView.getClass();
        return Modifier.isInterface(cls.getModifiers());
    }

    public static boolean isInterfaceOf(BindingAdapter adapter, RecyclerView recyclerView, Class cls) {
        return isInterfaceType(adapter, recyclerView, cls);
    }

    public static String plus(String str, String str2) {
        // A null operand becomes the text null.
        return str + str2;
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
