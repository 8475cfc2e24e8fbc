/*
 * Notified with the source, the target and the target position when an item is moved.
 */
package unnamed;

public interface ItemSwapListener {
  void onItemMoved(ConnectionState fromViewHolder, ConnectionState toViewHolder, int toPosition);
}
