/*
 * Collects static helpers that build an exception and throw it, so none of them returns normally
 * even though each is declared void; a caller can use one call in place of constructing the
 * exception inline. The class also exposes five shared instances whose kind values are 1 through
 * 5.
 */
package unnamed;

import android.database.SQLException;

import androidx.media3.database.DatabaseIOException;

import java.io.EOFException;
import java.io.IOException;
import java.util.NoSuchElementException;

public final class ThrowHelper {

    public static final ThrowHelper TAG_ONE = new ThrowHelper(1);
    public static final ThrowHelper TAG_TWO = new ThrowHelper(2);
    public static final ThrowHelper TAG_THREE = new ThrowHelper(3);
    public static final ThrowHelper TAG_FOUR = new ThrowHelper(4);
    public static final ThrowHelper TAG_FIVE = new ThrowHelper(5);
    public final int kind;

    public ThrowHelper(int i) {
        this.kind = i;
    }

    /**
     * Throws the app's AppException, built with no arguments.
     */
    public static void throwUnsupported() {
        throw new AppException();
    }

    /**
     * Message format: throwTruncated(10, 3) gives "DEF length 10 object truncated by 3".
     */
    public static void throwTruncated(int i, int i2) throws EOFException {
        StringBuilder sb = new StringBuilder("DEF length ");
        sb.append(i);
        sb.append(" object truncated by ");
        sb.append(i2);
        throw new EOFException(sb.toString());
    }

    /**
     * Wraps the SQLException as the cause of a media3 DatabaseIOException, a checked exception
     * that callers must declare.
     */
    public static void throwDatabase(SQLException sQLException) throws DatabaseIOException {
        throw new DatabaseIOException(sQLException);
    }

    public static void throwIllegal(String str) {
        throw new IllegalArgumentException(str);
    }

    /**
     * Parts are appended with no separators, so ("size ", 5, "x") yields the message "size 5x";
     * the three-value variant works the same way.
     */
    public static void throwIllegalWithValues(String str, long j, Object obj) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(j);
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalWithThree(String str, Object obj, Object obj2, Object obj3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * The builder variants append to the caller's own StringBuilder before throwing.
     */
    public static void throwIllegalBuilder(StringBuilder sb, int i) {
        sb.append(i);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalBuilderPair(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        String sb2 = sb.toString();
        throw new IllegalArgumentException(sb2);
    }

    public static void throwIllegalState(Throwable th) {
        throw new IllegalStateException(th);
    }

    public static void throwAssertion() {
        throw new AssertionError();
    }

    /**
     * Here the object is appended after the text, so (42, "bad id ") gives "bad id 42"; throwIo
     * below follows the same order.
     */
    public static void throwRuntime(Object obj, String str) {
        throw new RuntimeException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    /**
     * fail, p, throwNpe and throwException, like throwNullPointer, all throw NullPointerException
     * with the given message, whatever their names suggest.
     */
    public static void fail(String str) {
        throw new NullPointerException(str);
    }

    public static void p(String str) {
        throw new NullPointerException(str);
    }

    public static void throwNpe(String str) {
        throw new NullPointerException(str);
    }

    public static void throwException(String str) {
        throw new NullPointerException(str);
    }

    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * Both this method and noWhenBranchMatched throw Kotlin's NoWhenBranchMatchedException;
     * throwUnreachable and throwIllegalStateNoMessage both throw an IllegalStateException with no
     * message.
     */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void throwUnreachable() {
        throw new IllegalStateException();
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwRuntimeMessage(String str) {
        throw new RuntimeException(str);
    }

    public static void throwIllegalStateNoMessage() {
        throw new IllegalStateException();
    }

    public static void throwIo(Object obj, String str) throws IOException {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        String sb2 = sb.toString();
        throw new IOException(sb2);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
