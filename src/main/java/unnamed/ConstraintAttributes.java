/*
 * Reads a set of bounds and an optional layout reference from an XML element's styled attributes,
 * then tests points against those bounds. The constructor visits only the attributes present on
 * the element. A bound that is never set stays NaN, and contains treats a NaN bound as open on
 * that side.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

public final class ConstraintAttributes {
    public float maxX;
    public float maxY;
    public float minX;
    public float minY;
    public int layoutId = -1;
    public jq constraintSet = null;

    public ConstraintAttributes(Context context, XmlResourceParser xml) {
        // NaN marks a bound as absent. getDimension below keeps that default when the attribute
        // has no value.
        this.minX = Float.NaN;
        this.minY = Float.NaN;
        this.maxX = Float.NaN;
        this.maxY = Float.NaN;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xml), hg1.j);
        int indexCount = obtainStyledAttributes.getIndexCount();
        int i = 0;
        while (i < indexCount) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                int resourceId = obtainStyledAttributes.getResourceId(index, this.layoutId);
                this.layoutId = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(this.layoutId);
                // Only a reference whose resource type is layout builds a jq and loads it from
                // that layout. Other reference types leave constraintSet null, while layoutId
                // still holds the id.
                if ("layout".equals(resourceTypeName)) {
                    this.constraintSet = new jq();
                    this.constraintSet.b(context, this.layoutId);
                }
            } else if (index == 1) {
                this.maxY = obtainStyledAttributes.getDimension(index, this.maxY);
            } else if (index == 2) {
                this.minY = obtainStyledAttributes.getDimension(index, this.minY);
            } else if (index == 3) {
                this.maxX = obtainStyledAttributes.getDimension(index, this.maxX);
            } else if (index == 4) {
                this.minX = obtainStyledAttributes.getDimension(index, this.minX);
            }
            i++;
        }
        // Returns the TypedArray to the system; it must not be read after this.
        obtainStyledAttributes.recycle();
    }

    /**
     * Bounds are inclusive, so a point on an edge counts as inside. Example: with minX 10 and the
     * other bounds NaN, x 10 passes and x 9.9 fails.
     */
    public final boolean contains(float x, float y) {
        if (!Float.isNaN(this.minX) && x < this.minX) {
            return false;
        }
        if (!Float.isNaN(this.minY) && y < this.minY) {
            return false;
        }
        if (!Float.isNaN(this.maxX) && x > this.maxX) {
            return false;
        }
        if (Float.isNaN(this.maxY) || !(y > this.maxY)) {
            return true;
        }
        return false;
    }
}
