/*
 * Adds expand and collapse controls on top of `ViewContract`.
 */
package unnamed;

public interface ExpandableView extends ViewContract {
    void setExpanded(boolean expanded);

    void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded);
}
