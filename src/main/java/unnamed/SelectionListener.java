package unnamed;

/**
 * Both callbacks receive the item whose state changed or whose enabled flag is asked.
 */
public interface SelectionListener {
    void onItemChanged(x01 menu, boolean state);

    boolean isItemEnabled(x01 menu);
}
