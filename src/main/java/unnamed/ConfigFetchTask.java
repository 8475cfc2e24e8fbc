/*
 * Loads configuration as a task: execute() decodes a bundled payload into a new buffer on the
 * config manager, and onFinish() then clears the manager's current-task slot and walks a snapshot
 * of its listeners. The fetched flag carries success from execute() to onFinish().
 */
package unnamed;

import android.util.Base64;

import java.util.ArrayList;

public final class ConfigFetchTask extends AbstractTask {
    public final ConfigManager config;
    public boolean fetched;

    public ConfigFetchTask(ConfigManager config) {
        this.config = config;
        this.fetched = false;
    }

    @Override
    public final void execute() {
        try {
            // The payload is first decoded by StringDecoder and then as Base64; flags 10 combine
            // URL_SAFE (8) and NO_WRAP (2) from android.util.Base64.
            byte[] decode = Base64.decode(StringDecoder.decode(RemoteConfigData.payload), 10);
            ConfigBuffer buffer = new ConfigBuffer();
            buffer.write(0, decode.length, decode);
            this.config.buffer = buffer;
            // fetched is set only after the buffer is stored, so a decode failure leaves both the
            // old buffer and fetched == false in place.
            this.fetched = true;
            ConfigManager.onConfigFetched(this.config);
        } catch (Exception e) {
            LogHelper.logException(e, new StringBuilder("fetch config failure: "));
        }
    }

    @Override
    public final void onFinish() {
        // The slot is cleared even after a failed fetch, so another fetch can be started.
        this.config.currentTask = null;
        if (this.fetched) {
            ConfigListener[] listeners = null;
            // The listener list is copied while holding the manager's lock, so adding or removing
            // listeners during the loop cannot break the iteration.
            synchronized (this.config) {
                ArrayList arrayList = this.config.listeners;
                listeners = (ConfigListener[]) arrayList.toArray(new ConfigListener[arrayList.size()]);
            }
            for (ConfigListener listener : listeners) {
                ConfigBuffer buffer = this.config.buffer;
                listener.getClass();
            }
        }
    }
}
