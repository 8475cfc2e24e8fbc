/*
 * Process-wide holder for the "sync" SharedPreferences file and a ConcurrentHashMap. getInstance
 * creates it lazily with double-checked locking on the volatile instance field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

public final class SyncPreferences {
    public static volatile SyncPreferences instance;
    public ConcurrentHashMap cache;
    public Context appContext;
    public long lastSyncTime;
    public volatile boolean initialized;
    public SharedPreferences preferences;

    public SyncPreferences() {
    }

    /**
     * The unlocked check skips synchronization once the instance exists. volatile ensures other
     * threads see the fully built object. The context is used only on the first creation; later
     * calls ignore it.
     */
    public static SyncPreferences getInstance(Context ctx) {
        if (instance != null) return instance;
        synchronized (SyncPreferences.class) {
            if (instance != null) return instance;

            SyncPreferences p = new SyncPreferences();
            p.initialized = false;
            p.cache = new ConcurrentHashMap();
            // Keeping the application context rather than the caller's context avoids holding a
            // short-lived context in a process-wide object.
            p.appContext = ctx.getApplicationContext();
            p.preferences = ctx.getSharedPreferences("sync", Context.MODE_PRIVATE);
            // All fields are assigned before instance is published, so no thread sees a half-built
            // object.
            instance = p;
            return instance;
        }
    }

}
