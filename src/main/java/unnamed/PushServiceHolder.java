/*
 * Holds a final reference to an XMPushService instance passed in at construction.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public final class PushServiceHolder {
  public final XMPushService service;

  public PushServiceHolder(final XMPushService service) {
    this.service = service;
  }
}
