/*
 * Callback that receives one push packet per handleEvent call.
 */
package unnamed;

public interface EventListener2 {

    public void handleEvent(final PushPacket packet);
}
