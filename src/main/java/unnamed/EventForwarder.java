/*
 * Event handler that ignores the incoming event and dispatches its stored target instead.
 */
package unnamed;

public final class EventForwarder implements EventHandler {
  public final ComponentActivityRef target;

  public EventForwarder(ComponentActivityRef target) {
    this.target = target;
  }

  @Override
  public final void onEvent(ComponentActivityRef event) {
    ComponentActivityRef.dispatch(target);
  }
}
