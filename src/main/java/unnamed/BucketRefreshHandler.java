/*
 * Refreshes host fallback buckets at most once an hour when a status event reports the service as
 * available and connected. After the refresh it forces a push-service reconnect if the live
 * connection's host is no longer in the refreshed bucket. The work runs in order: clear
 * NetworkMonitor's shared fallbacks map, reload it, and fetch fresh data for hosts that still lack
 * a value. It then stores the results and compares the connection's current host with the bucket's
 * hosts.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

import java.util.ArrayList;
import java.util.Iterator;

public final class BucketRefreshHandler extends Applier {
   public long lastSyncTime;
   public XMPushService service;

   @Override
   public final void apply(StatusEvent event) {
      // The throttle needs more than 3600000 ms (one hour) since lastSyncTime. With a lastSyncTime
      // of 0, the first qualifying event always refreshes.
      if (event.available && event.connected && System.currentTimeMillis() - this.lastSyncTime > 3600000L) {
         LoggerAdapter.log("fetch bucket :" + event.connected);
         this.lastSyncTime = System.currentTimeMillis();
         NetworkMonitor monitor = NetworkMonitor.getInstance();
         // The map is locked for each access because other threads can reach the same monitor
         // instance.
         synchronized (monitor.fallbacks) {
            monitor.fallbacks.clear();
         }

         // Collect the hosts whose fallback entry has no value yet.
         ArrayList hosts;
         synchronized (monitor.fallbacks) {
            monitor.load();
            hosts = new ArrayList<>(monitor.fallbacks.keySet());
            for (int i = hosts.size() - 1; i >= 0; i--) {
               FallbackEntry entry = (FallbackEntry) monitor.fallbacks.get(hosts.get(i));
               if (entry != null && entry.getValue() != null) {
                  hosts.remove(i);
               }
            }
         }

         // The fetched list is read by the same index as hosts, so it must line up with hosts one
         // to one. A null slot stores nothing for that host.
         ArrayList fetched = monitor.fetch(hosts);
         for (int i = 0; i < hosts.size(); i++) {
            if (fetched.get(i) != null) {
               monitor.put((String) hosts.get(i), (HostFallbacks) fetched.get(i));
            }
         }

         Connection connection = this.service.a_16();
         if (connection != null) {
            ConnectionConfig config = connection.config;
            // A connection with no host gets the default host written into its config before the
            // lookup.
            if (config.host == null) {
               config.host = ConnectionConfig.defaultHost();
            }

            HostFallbacks fallback = monitor.get(config.host, true);
            ArrayList bucketHosts;
            synchronized (fallback) {
               bucketHosts = fallback.getHosts(false);
            }

            // Reconnect when the current host is no longer part of the refreshed bucket.
            Iterator iterator = bucketHosts.iterator();
            while (iterator.hasNext()) {
               // If any bucket host equals the connection's current host, the method returns
               // without reconnecting.
               if (((String) iterator.next()).equals(((ConnectionWorker) connection).currentHost)) {
                  return;
               }
            }

            // An empty bucket also skips the reconnect, so a refresh that brought back no hosts
            // never forces one.
            if (!bucketHosts.isEmpty()) {
               LoggerAdapter.log("bucket changed, force reconnect");
               this.service.a(0, null);
               this.service.a(false);
            }
         }
      }
   }
}
