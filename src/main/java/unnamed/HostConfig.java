/*
 * Keeps a host name and a list of per-network fallback entries, serialized as JSON under "host"
 * and "fbs". addOrUpdateEntry keeps one entry per networkKey by replacing in place. getActiveEntry
 * picks the entry whose key matches the current network. removeExpiredEntries prunes entries by
 * age. The methods that read or change the list lock on the instance.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HostConfig {

    /**
     * Set by the first constructor and overwritten by fromJson.
     */
    public String host;

    /**
     * Holds FallbackEntry objects in list order. addOrUpdateEntry replaces an entry with the same
     * key, while fromJson only appends.
     */
    public final ArrayList entries = new ArrayList();

    public HostConfig(String host) {
        // A null or empty host is rejected. The throw null after throwIllegal ensures this path
        // never finishes construction.
        if (TextUtils.isEmpty(host)) {
            ThrowHelper.throwIllegal("the host is empty");
            throw null;
        }
        this.host = host;
    }

    /**
     * Scans from the end of the list, so a later entry wins over an earlier one with the same key.
     * The match compares the entry's networkKey with NetworkMonitor.currentNetworkKey(). The
     * matched entry is marked used before it is returned. With no match, or an empty list, the
     * result is null.
     */
    public final FallbackEntry getActiveEntry() {
        synchronized (this) {
            for (int index = this.entries.size() - 1; index >= 0; index--) {
                FallbackEntry entry = (FallbackEntry) this.entries.get(index);
                if (TextUtils.equals(entry.networkKey, NetworkMonitor.currentNetworkKey())) {
                    NetworkMonitor.getInstance();
                    entry.markUsed();
                    return entry;
                }
            }
            return null;
        }
    }

    public final synchronized JSONObject toJson() throws JSONException {
        JSONObject json;
        json = new JSONObject();
        json.put("host", this.host);
        JSONArray array = new JSONArray();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            array.put(((FallbackEntry) it.next()).toJson());
        }
        json.put("fbs", array);
        return json;
    }

    // Drops entries older than max(ttl, 10 days), and WIFI entries older than their ttl.
    public final synchronized void removeExpiredEntries() {
        // Iterating backwards lets remove(index) shift only entries that were already checked.
        for (int index = this.entries.size() - 1; index >= 0; index--) {
            FallbackEntry entry = (FallbackEntry) this.entries.get(index);
            long maxAge = entry.ttl;
            // Example: ttl of 1 day gives maxAge of 864000000 ms (10 days). A non-WIFI entry aged
            // 5 days is kept. A WIFI entry of the same age is dropped because it is past its 1-day
            // ttl.
            if (864000000 >= maxAge) {
                maxAge = 864000000;
            }
            long age = System.currentTimeMillis() - entry.timestamp;
            if (age > maxAge || (age > entry.ttl && entry.networkKey.startsWith("WIFI-"))) {
                this.entries.remove(index);
            }
        }
    }

    public final synchronized void addOrUpdateEntry(FallbackEntry entry) {
        int i = 0;
        while (true) {
            if (i >= this.entries.size()) {
                break;
            } else if (TextUtils.equals(((FallbackEntry) this.entries.get(i)).networkKey, entry.networkKey)) {
                this.entries.set(i, entry);
                break;
            } else {
                i++;
            }
        }
        // True only when the loop ran off the end, meaning no key matched and the entry is new.
        if (i >= this.entries.size()) {
            this.entries.add(entry);
        }
    }

    /**
     * getString and getJSONArray throw JSONException if a key is missing. If an element fails
     * partway, host is already replaced and the earlier entries stay added. Each entry is created
     * with the new host before loadFrom fills it.
     */
    public final synchronized void fromJson(JSONObject json) throws JSONException {
        this.host = json.getString("host");
        JSONArray array = json.getJSONArray("fbs");
        for (int i = 0; i < array.length(); i++) {
            FallbackEntry entry = new FallbackEntry(this.host);
            entry.loadFrom(array.getJSONObject(i));
            this.entries.add(entry);
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.host);
        sb.append("\n");
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            // Entries are appended through their own toString with no separator between them.
            sb.append(it.next());
        }
        return sb.toString();
    }

    /**
     * Skips the empty-host check, so host stays null until fromJson sets it.
     */
    public HostConfig() {
    }
}
