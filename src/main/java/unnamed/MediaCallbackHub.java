/*
 * Collects static throw helpers that build a message by appending values to a prefix and throw the
 * chosen exception type, so a call site needs one call in place of building the message. The
 * instance side serves as a Consumer that shuts down an ExecutorService and as a
 * TrackSelector.Factory that creates a DefaultTrackSelector for a context. The helpers share no
 * state, and each of them ends by throwing.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.drake.net.exception.ConvertException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import kotlinx.serialization.UnknownFieldException;

import okhttp3.Response;

/**
 * One class serving several single-method callback roles.
 */
public final class MediaCallbackHub
        implements TrackSelector.Factory,
        Consumer {
    public final int kind;

    public MediaCallbackHub(int kind) {
        this.kind = kind;
    }

    public static void throwUnsupportedOperation() {
        throw new AppException();
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }

    /**
     * The prefix always comes first despite the parameter order. Example: (5, "Bad index: ") gives
     * "Bad index: 5"; a null object argument in these helpers appends "null".
     */
    public static void throwIllegalArgumentWithInt(int value, String prefix) {
        String message = (new StringBuilder(prefix)).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIoException(Object first, Object second) throws IOException {
        throw new IOException("" + first + second);
    }

    public static void throwAssertionError(Object first, Object second, Object third) {
        // Values are joined with no separators after "Thread ", so any spacing must be inside the
        // values themselves.
        String message = "Thread " + first + second + third;
        throw new AssertionError(message);
    }

    public static void throwIllegalStateWithValues(Object first, Object second, String prefix) {
        String message = (new StringBuilder(prefix)).append(first).append(second).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIoWithObject(Object value, String prefix) throws IOException {
        throw new IOException((new StringBuilder(prefix)).append(value).toString());
    }

    // Throws the checked IOException without declaring it
    public static void throwIoError(String message) {
        // Callers write throw sneakyThrow(...) so the compiler sees a throw statement, although
        // sneakyThrow itself always throws and never returns.
        throw sneakyThrow(new IOException(message));
    }

    public static void throwIoWithValues(String prefix, Object first, Object second, Object third) throws IOException {
        throw new IOException((new StringBuilder(prefix)).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalStateWithFourValues(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException((new StringBuilder(prefix)).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    // Throws the ConvertException without declaring it
    public static void throwConvertException(Response response, String message, Throwable cause, int mask) {
        throw sneakyThrow(new ConvertException(response, message, cause, null, mask, null));
    }

    public static void throwConvertException(Response response, String message, Throwable cause) {
        // Passes 8 as the mask argument of the four-argument overload; onConverterError below
        // makes exactly the same call.
        throwConvertException(response, message, cause, 8);
    }

    public static void onConverterError(Response response, String message, Throwable cause) {
        throwConvertException(response, message, cause, 8);
    }

    public static void throwIllegalStateWithInt(int value, String prefix) {
        String message = (new StringBuilder(prefix)).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateWithObject(Object value, String prefix) {
        String message = (new StringBuilder(prefix)).append(value).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwIoWithInt(int value, String prefix) throws IOException {
        String message = (new StringBuilder(prefix)).append(value).toString();
        throw new IOException(message);
    }

    public static void throwIllegalArgumentWithObject(Object value, String prefix) {
        throw new IllegalArgumentException((new StringBuilder(prefix)).append(value).toString());
    }

    public static void throwIllegalStateWithValue(Object value, String prefix) {
        throw new IllegalStateException((new StringBuilder(prefix)).append(value).toString());
    }

    public static void throwIllegalStateWithMessage(Object value, String prefix) {
        String message = (new StringBuilder(prefix)).append(value).toString();
        throw new IllegalStateException(message);
    }


    @Override
    public void accept(Object executor) {
        ((ExecutorService)executor).shutdown();
    }

    @Override
    public TrackSelector createTrackSelector(Context context) {
        return new DefaultTrackSelector(context);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
