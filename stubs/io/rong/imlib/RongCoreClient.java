// Working replacement for Rong's core client: init, and the in-process token registry that connect checks.
package io.rong.imlib;

import android.content.Context;
import io.rong.imlib.model.InitOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongCoreClient {
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    public static void init(Context context, String appKey, InitOption option) {}

    /** Called by the backend replacement when it issues an IM token: connect with this token logs in userId. */
    public static void registerToken(String token, String userId) { TOKENS.put(token, userId); }
}
