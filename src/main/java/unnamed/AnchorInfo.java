/*
 * Mutable holder for a start and end ViewGroup, their offsets, a reversed flag and a hasAnchor
 * flag, with no logic of its own.
 */
package unnamed;

import android.view.ViewGroup;

public final class AnchorInfo {
    public ViewGroup startView;
    public ViewGroup endView;
    public int startOffset;
    public int endOffset;
    public boolean reversed;
    public boolean hasAnchor;
}
