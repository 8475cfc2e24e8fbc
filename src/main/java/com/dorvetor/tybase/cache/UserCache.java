/*
 * Keeps the current user and two token strings in MMKVUtil storage under the keys user_info,
 * user_token and im_token. The first getInstance call builds the one instance, and its constructor
 * decodes the stored user JSON into a StateFlow, so getUser and userFlow show the persisted user
 * from the start. setUser keeps the flow and storage in step, while the token getters and setters
 * read and write storage directly with no in-memory copy. setToken logs a masked warning, built
 * from maskToken, callerHint and callerStack, when a stored token is cleared.
 */
package com.dorvetor.tybase.cache;

import android.util.Log;

import com.dorvetor.tybase.model.UseInfo;
import com.dorvetor.tybase.utils.AppExtKt;
import com.dorvetor.tybase.utils.MMKVUtil;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.json.Json;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CollectionUtils;
import unnamed.StringUtils;

public final class UserCache {
	private static final String KEY_IM_TOKEN = "im_token";
	private static final String KEY_USER_INFO = "user_info";
	private static final String KEY_USER_TOKEN = "user_token";
	public static final Companion Companion = new Companion(null);
	private static final Lazy instance$delegate;
	private final String tag;
	/**
	 * Writable holder of the current user, where null means no user; userFlow is a read-only view
	 * of this same flow, so setUser's writes reach its collectors.
	 */
	private final MutableStateFlow<UseInfo> _userFlow;
	private final StateFlow<UseInfo> userFlow;

	static {
		// SYNCHRONIZED mode runs createInstance at most once even when several threads ask at the
		// same time, and every later getValue returns that object.
		instance$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserCache::createInstance);
	}

	/** Restores the cached user from storage, if any. */
	private UserCache() {
		tag = "AuthTrace";
		UseInfo restored = null;
		_userFlow = StateFlowKt.MutableStateFlow(null);
		userFlow = FlowKt.asStateFlow(_userFlow);
		String stored = MMKVUtil.INSTANCE.getString(KEY_USER_INFO, "");
		// A missing or blank stored value means no saved user, so the flow keeps its initial null.
		if (stored != null && !StringUtils.isBlank(stored)) {
			try {
				if (!StringUtils.isBlank(stored)) {
					try {
						Json format = AppExtKt.getJson();
						format.getSerializersModule();
						// A decode failure is caught below and leaves restored null, so corrupt
						// JSON starts the cache with no user instead of failing construction.
						restored = format.decodeFromString(UseInfo.Companion.serializer(), stored);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				_userFlow.setValue(restored);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		MMKVUtil util = MMKVUtil.INSTANCE;
		maskToken(util.getString(KEY_USER_TOKEN, ""));
		maskToken(util.getString(KEY_IM_TOKEN, ""));
		if (stored != null) {
			StringUtils.isBlank(stored);
		}
		util.processLabel();
	}

	@NotNull
	public static UserCache getInstance() {
		return Companion.getInstance();
	}

	/** Entry point for the lazy instance initializer. */
	public static UserCache createInstance() {
		return instance_delegate$lambda$4();
	}

	/** Entry point for the stack frame formatter used by callerStack. */
	public static CharSequence formatFrame(StackTraceElement element) {
		return callerStack$lambda$3(element);
	}

	private static final CharSequence callerStack$lambda$3(StackTraceElement element) {
		// Formats a frame as class.method:line, e.g. pkg.Foo.bar:42, the same shape callerHint
		// produces.
		return element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber();
	}

	private static final UserCache instance_delegate$lambda$4() {
		return new UserCache();
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {}

		@NotNull
		public final UserCache getInstance() {
			return (UserCache) UserCache.instance$delegate.getValue();
		}
	}

	@Nullable
	public final UseInfo getUser() {
		return _userFlow.getValue();
	}

	@NotNull
	public final StateFlow<UseInfo> getUserFlow() {
		return userFlow;
	}

	public final void setUser(@Nullable UseInfo userInfo) {
		// The flow is updated before storage is written, so collectors see the new user even if
		// JSON encoding fails below.
		_userFlow.setValue(userInfo);
		if (userInfo != null) {
			MMKVUtil mMKVUtil = MMKVUtil.INSTANCE;
			String json = "";
			try {
				Json format = AppExtKt.getJson();
				format.getSerializersModule();
				json = format.encodeToString(UseInfo.Companion.serializer(), userInfo);
			} catch (Exception e) {
				// On an encoding failure json stays empty, and the constructor reads an empty
				// stored value back as no user.
				e.printStackTrace();
			}
			mMKVUtil.put(KEY_USER_INFO, json);
		} else {
			// Clearing stores an empty string instead of removing the key; the constructor treats
			// both as no saved user.
			MMKVUtil.INSTANCE.put(KEY_USER_INFO, "");
		}
	}


	@NotNull
	public final String getToken() {
		String tk = MMKVUtil.INSTANCE.getString(KEY_USER_TOKEN, "");
		// A null from storage becomes an empty string, so callers always get a non-null token.
		return (String)(tk == null ? "" : tk);
	}

	/** Stores the user token. When a non-blank token is replaced by a blank
	 * one, a warning with the process, thread, caller and a short stack is
	 * logged.
	 */
	public final void setToken(@NotNull String token) {
		MMKVUtil mMKVUtil = MMKVUtil.INSTANCE;
		String prev = mMKVUtil.getString(KEY_USER_TOKEN, "");
		if (prev == null) {
			prev = "";
		}
		// Warns only on a non-blank to blank change: old abc123 with new empty logs, while empty
		// to empty or abc123 to def456 does not, and the new token is stored in every case.
		if (!StringUtils.isBlank(prev) && StringUtils.isBlank(token)) {
			Log.w(
				this.tag,
				"token cleared: old=" + maskToken(prev)
					+ ", new=(blank), process=" + mMKVUtil.processLabel()
					+ ", thread=" + Thread.currentThread().getName()
					+ ", caller=" + callerHint()
					+ ", stack=" + callerStack()
			);
		} else {
			maskToken(prev);
			maskToken(token);
			callerHint();
		}
		mMKVUtil.put(KEY_USER_TOKEN, token);
	}

	@NotNull
	public final String getImToken() {
		String tk = MMKVUtil.INSTANCE.getString(KEY_IM_TOKEN, "");
		return (String)(tk == null ? "" : tk);
	}

	/**
	 * Same read-then-write as setToken, but no warning is ever logged.
	 */
	public final void setImToken(@NotNull String token) {
		MMKVUtil mMKVUtil = MMKVUtil.INSTANCE;
		String prev = mMKVUtil.getString(KEY_IM_TOKEN, "");
		if (prev == null) {
			prev = "";
		}
		maskToken(prev);
		maskToken(token);
		callerHint();
		mMKVUtil.put(KEY_IM_TOKEN, token);
	}

	/** Mask a token so it's safe to log: first 6 + last 4 chars only (first 3
	 * for tokens of 12 chars or fewer), the rest replaced with "***".
	 * Empty/null collapses to "(blank)". */
	private final String maskToken(String token) {
		// Worked example: the 10-char abcdefghij becomes abc***, and the 16-char 0123456789abcdef
		// becomes 012345***cdef.
		String t = ((String)token == null ? "" : token);
		if (StringUtils.isBlank(t)) {
			return "(blank)";
		}
		if (t.length() <= 12) {
			return StringUtils.prefix(3, t).concat("***");
		}
		return StringUtils.prefix(6, t) + "***" + StringUtils.suffix(4, t);
	}

	/** Best-effort caller hint: the first stack frame whose class name
	 * contains neither "UserCache" nor "Throwable", as class.method:line,
	 * or an empty string if there is none. */
	private final String callerHint() {
		// Frame 0 is callerHint itself, and every frame of a class whose name contains UserCache,
		// the companion included, is skipped, so the first frame left is code outside the cache.
		StackTraceElement[] stackTrace = new Throwable().getStackTrace();
		StackTraceElement caller = null;
		for (StackTraceElement element : stackTrace) {
			if (!StringUtils.contains(element.getClassName(), "UserCache", false)
					&& !StringUtils.contains(element.getClassName(), "Throwable", false)) {
				caller = element;
				break;
			}
		}
		return caller != null ? (caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber()) : "";
	}

	/** Compact stack of up to 10 frames for setToken warnings, joined with
	 * " <- ". Skips frames whose class name contains "UserCache" or
	 * "Throwable". */
	private final String callerStack() {
		StackTraceElement[] stackTrace = new Throwable().getStackTrace();
		ArrayList<StackTraceElement> frames = new ArrayList<>();
		for (StackTraceElement element : stackTrace) {
			if (!StringUtils.contains(element.getClassName(), "UserCache", false)) {
				if (!StringUtils.contains(element.getClassName(), "Throwable", false)) {
					frames.add(element);
				}
			}
		}
		// Keeps at most the 10 frames nearest the caller, each formatted by formatFrame, giving
		// for example pkg.A.run:10 <- pkg.B.main:5.
		return CollectionUtils.joinToString(CollectionUtils.take(frames, 10), " <- ", null, null, UserCache::formatFrame, 30);
	}
}
