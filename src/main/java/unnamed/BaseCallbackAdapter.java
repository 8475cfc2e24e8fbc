/*
 * Abstract type joining BaseAdapter2 with the TransitionHost interface; adds no members.
 */
package unnamed;

public abstract class BaseCallbackAdapter extends BaseAdapter2 implements TransitionHost {
}
