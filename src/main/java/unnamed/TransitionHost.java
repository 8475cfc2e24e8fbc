/*
 * Marker interface with no members of its own beyond ListenableMediaFuture.
 */
package unnamed;

public interface TransitionHost extends ListenableMediaFuture
{

}
