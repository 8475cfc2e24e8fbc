/*
 * Records a path as a list of PathSegment entries, each built from a point and its offset from the
 * point or control point before it. The constructor lets the visitor issue commands on this
 * builder, then stores the still-open current segment, first relinking it into the subpath's
 * opening slot if a close came last. Every command but moveTo dereferences current, so the visitor
 * must begin with moveTo. close draws back to the subpath start and arms pendingRelink. arcTo sets
 * flags so that, of the cubicTo calls made while ArcHelper.arcTo runs, only the first appends the
 * open segment.
 */
package unnamed;

import java.util.ArrayList;

public final class PathBuilder2 implements PathBuilder {
    public final ArrayList segments = new ArrayList();
    public PathSegment current = null;
    public boolean pendingClose = false;
    public boolean canAppend = true;
    public float startX;
    public float startY;
    public int subpathIndex = -1;
    public boolean pendingRelink;

    public PathBuilder2(ArcHelper arcHelper, PathVisitor pathVisitor) {
        if (pathVisitor != null) {
            pathVisitor.visit(this);

            if (this.pendingRelink) {
                this.current.link((PathSegment) this.segments.get(this.subpathIndex));
                this.segments.set(this.subpathIndex, this.current);
                this.pendingRelink = false;
            }

            if (this.current != null) {
                this.segments.add(this.current);
            }
        }

    }

    @Override
    public final void quadTo(float x1, float y1, float x2, float y2) {
        this.current.setEnd(x1, y1);
        this.segments.add(this.current);
        // The new segment's offset runs from the control point to the end point: control (1,1) and
        // end (3,2) give offset (2,1).
        this.current = new PathSegment(x2, y2, x2 - x1, y2 - y1);
        this.pendingRelink = false;
    }

    @Override
    public final void moveTo(float x, float y) {
        if (this.pendingRelink) {
            this.current.link((PathSegment) this.segments.get(this.subpathIndex));
            this.segments.set(this.subpathIndex, this.current);
            this.pendingRelink = false;
        }

        if (this.current != null) {
            this.segments.add(this.current);
        }

        this.startX = x;
        this.startY = y;
        this.current = new PathSegment(x, y, 0.0F, 0.0F);
        // subpathIndex is the slot the segment started here will fill when the next command
        // appends it; the next moveTo or the constructor may later overwrite that slot after a
        // close.
        this.subpathIndex = this.segments.size();
    }

    @Override
    public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        // Outside an arc canAppend is true and every cubic appends. Inside one, pendingClose lets
        // only the first cubic append, and later cubics just replace current.
        if (this.canAppend || this.pendingClose) {
            this.current.setEnd(x1, y1);
            this.segments.add(this.current);
            this.pendingClose = false;
        }

        this.current = new PathSegment(x3, y3, x3 - x2, y3 - y2);
        this.pendingRelink = false;
    }

    @Override
    public final void close() {
        this.segments.add(this.current);
        this.lineTo(this.startX, this.startY);
        // Set after lineTo, because lineTo clears it.
        this.pendingRelink = true;
    }

    @Override
    public final void arcTo(float rx, float ry, float angle, boolean largeArc, boolean sweep, float x, float y) {
        this.pendingClose = true;
        this.canAppend = false;
        PathSegment segment = this.current;
        ArcHelper.arcTo(segment.x, segment.y, rx, ry, angle, largeArc, sweep, x, y, this);
        this.canAppend = true;
        this.pendingRelink = false;
    }

    @Override
    public final void lineTo(float x, float y) {
        this.current.setEnd(x, y);
        this.segments.add(this.current);
        // current still holds the previous point here, so the offset is measured from it: from
        // (0,0), lineTo(3,4) makes a segment at (3,4) with offset (3,4).
        this.current = new PathSegment(x, y, x - this.current.x, y - this.current.y);
        this.pendingRelink = false;
    }
}
