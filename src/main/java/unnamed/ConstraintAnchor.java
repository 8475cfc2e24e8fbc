/*
 * Models one edge connection of a layout widget. An anchor points at a target anchor with a margin
 * and a gone-margin, and the target keeps a set of the anchors that point at it, so each link is
 * recorded on both ends. connect and reset keep the two sides in step. A resolved flag and a value
 * record a solved position, and getEffectiveMargin picks which margin applies from the visibility
 * of the owner and of the target's owner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConstraintAnchor {
    public int value;
    public boolean resolved;
    public ConstraintAnchor target;
    public OrderedEntry cache;
    public HashSet dependents;
    public final WidgetLayout owner;
    public int margin;
    /**
     * Integer.MIN_VALUE marks the gone-margin as unset, and getEffectiveMargin ignores it in that
     * state.
     */
    public int goneMargin;
    public final int type;

    public ConstraintAnchor(WidgetLayout owner, int type) {
        this.dependents = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.owner = owner;
        this.type = type;
    }

    /**
     * A null target is handed to reset, which also clears the margins, value and resolved flag.
     * Otherwise the target's dependents set is created on first use and this anchor is added to
     * it. Because it is a HashSet, connecting twice to the same target adds no duplicate.
     */
    public final void connect(ConstraintAnchor to, int margin, int goneMargin) {
        if (to == null) {
            reset();
            return;
        }
        this.target = to;
        if (to.dependents == null) {
            to.dependents = new HashSet();
        }
        HashSet dependents = this.target.dependents;
        if (dependents != null) {
            dependents.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
    }

    /**
     * For each anchor that targets this one, the owner widget is passed to
     * LazyFactory.findDependents along with mode, group and the output list. Nothing is added when
     * no anchor points here.
     */
    public final void collectDependents(int mode, DependencyGroup group, ArrayList dependents) {
        HashSet anchorDependents = this.dependents;
        if (anchorDependents != null) {
            for (ConstraintAnchor constraintAnchor : (HashSet<ConstraintAnchor>) anchorDependents) {
                LazyFactory.findDependents(constraintAnchor.owner, mode, dependents, group);
            }
        }
    }

    /**
     * Returns 0 until setValue has run, and again after reset.
     */
    public final int getValue() {
        if (resolved) {
            return this.value;
        }
        return 0;
    }

    /**
     * Example with margin 10 and goneMargin 4: if the owner's visibility is 8 the result is 0. If
     * only the target owner's visibility is 8 the result is 4. Otherwise it is 10. With goneMargin
     * unset, a target owner at visibility 8 still gives 10.
     */
    public final int getEffectiveMargin() {
        if (owner.visibility == 8) {
            return 0;
        }
        int i = this.goneMargin;
        if (i != Integer.MIN_VALUE) {
            ConstraintAnchor constraintAnchor = this.target;
            if (constraintAnchor != null && constraintAnchor.owner.visibility == 8) {
                return i;
            }
        }
        return this.margin;
    }

    /**
     * Returns true as soon as any anchor pointing here belongs to a widget whose anchor on the
     * opposite side is connected. Returns false when there are no dependents.
     */
    public final boolean hasConnectedOpposite() {
        HashSet dependents = this.dependents;
        if (dependents != null) {
            for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) dependents) {
                WidgetLayout widget = anchor.owner;
                int anchorType = anchor.type;
                ConstraintAnchor oppositeAnchor;
                // After checkedDecrement, cases 1 to 4 pick the widget's right, bottom, left and
                // top anchors in that order. An unknown value is reported through
                // Errors.unexpected with the type's name and ends the check with false.
                switch (AppUtils.checkedDecrement(anchorType)) {
                    case 0:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        oppositeAnchor = null;
                        break;
                    case 1:
                        oppositeAnchor = widget.right;
                        break;
                    case 2:
                        oppositeAnchor = widget.bottom;
                        break;
                    case 3:
                        oppositeAnchor = widget.left;
                        break;
                    case 4:
                        oppositeAnchor = widget.top;
                        break;
                    default:
                        Errors.unexpected(MiscUtils.anchorTypeName(anchorType));
                        return false;
                }
                if (oppositeAnchor.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * Removes this anchor from its target's set and sets that set to null once it is empty. This
     * keeps "no dependents" represented as null, which connect, collectDependents and
     * hasConnectedOpposite all test for.
     */
    public final void reset() {
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null) {
            HashSet dependents = constraintAnchor.dependents;
            if (dependents != null) {
                dependents.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.resolved = false;
        this.value = 0;
    }

    /**
     * Reuses an existing OrderedEntry by resetting it, and creates one with argument 1 only the
     * first time.
     */
    public final void initOrResetCache() {
        OrderedEntry orderedEntry = this.cache;
        if (orderedEntry == null) {
            this.cache = new OrderedEntry(1);
        }
        else {
            orderedEntry.reset();
        }
    }

    /**
     * Marking the anchor resolved is what lets getValue return this value instead of 0.
     */
    public final void setValue(int value) {
        this.value = value;
        this.resolved = true;
    }

    @Override
    public final String toString() {
        return this.owner.debugName + ":" + MiscUtils.anchorTypeName(this.type);
    }
}
