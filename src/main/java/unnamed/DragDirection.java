package unnamed;

/** Drag classes of DirectionalViewPagerHost; its switch relies on this order. */
public enum DragDirection {
    NONE, HORIZONTAL, VERTICAL, ANCESTOR
}
