/*
 * Inflates pushed packet payloads and falls back to the original bytes when unzipping throws; the
 * failure is then only logged.
 */
package unnamed;

import android.util.Log;

public abstract class Decompressor {
    public static final boolean DEBUG_LOG;

    static {
        // Read once at class load, with 3 as the debug level, so changing the tag's level later
        // has no effect on a loaded class.
        DEBUG_LOG = Log.isLoggable("BCompressed", 3);
    }

    public static byte[] decompress(PushPacket packet, byte[] compressed) {
        try {
            byte[] decompressed = CacheDirs.unzip(compressed);
            if (DEBUG_LOG) {
                AppLogger.log("BCompressed", "decompress " + compressed.length + " to " + decompressed.length + " for " + packet);
                if (packet.direction == 1) {
                    AppLogger.log("BCompressed", "decompress not support upStream");
                }
            }
            return decompressed;
        } catch (Exception e) {
            AppLogger.log("BCompressed", "decompress error " + e);
            return compressed;
        }
    }
}
