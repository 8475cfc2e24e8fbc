/*
 * Abstract base whose four fields take different meanings depending on which methods a subclass
 * uses. As an iterator over an ArrayMapBuilder, index is the cursor, lastReturned the last slot
 * and expectedModCount the mod-count snapshot. readShort treats source as a ByteBuffer, and
 * setAccessibilityDelegate treats source as a Class, index as a tag key and lastReturned as an SDK
 * level. A subclass must fill source with the type that the called method casts it to.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class ViewTagIterator {
    public int index;
    public int lastReturned;
    public int expectedModCount;
    public Object source;

    public ViewTagIterator() {
        // Creates DeepLinkRouter.lastInstance the first time this constructor runs, when none
        // exists yet.
        if (DeepLinkRouter.lastInstance == null) {
            DeepLinkRouter.lastInstance = new DeepLinkRouter(21);
        }
    }

    public int readShort(int i) {
        // Reads a short at base offset lastReturned plus i, and returns 0 for any i at or beyond
        // expectedModCount. With lastReturned 4 and expectedModCount 6, readShort(2) reads the
        // short at byte 6 and readShort(6) returns 0.
        return i < this.expectedModCount ? ((ByteBuffer) this.source).getShort(this.lastReturned + i) : 0;
    }

    public void checkModCount() {
        // Fails fast when the map's mod count no longer equals the snapshot taken at setup or at
        // this iterator's last removal.
        if (ArrayMapBuilder.modCountOf((ArrayMapBuilder) this.source) != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public abstract Object getTagValue(View view);

    public boolean hasNext() {
        return this.index < ArrayMapBuilder.lengthOf((ArrayMapBuilder) this.source);
    }

    public void remove() {
        ArrayMapBuilder arrayMapBuilder = (ArrayMapBuilder) this.source;
        // Checked first, so an outside change is reported even when no element has been returned
        // yet.
        checkModCount();
        if (this.lastReturned == -1) {
            CoroutineErrors.fail("Call next() before removing element from the iterator.");
            return;
        }
        arrayMapBuilder.checkIsMutable();
        arrayMapBuilder.removeEntryAt(this.lastReturned);
        // Reset to -1 so that a second remove() without an intervening next() fails. The snapshot
        // is then refreshed so this iterator's own removal does not trip checkModCount.
        this.lastReturned = -1;
        this.expectedModCount = ArrayMapBuilder.modCountOf(arrayMapBuilder);
    }

    // Below the given API level the value is kept as a view tag and accessibility is notified on change.
    public void setAccessibilityDelegate(Object obj, View view) {
        // lastReturned acts as an SDK level here: at or above it, the value goes straight to
        // setTagValue and nothing else runs.
        if (Build.VERSION.SDK_INT >= this.lastReturned) {
            setTagValue(obj, view);
            return;
        }
        Object tagValue;
        if (Build.VERSION.SDK_INT >= this.lastReturned) {
            tagValue = getTagValue(view);
        } else {
            // Reads the view tag keyed by index, treating it as null unless it is an instance of
            // the Class held in source.
            tagValue = view.getTag(this.index);
            if (!((Class) this.source).isInstance(tagValue)) {
                tagValue = null;
            }
        }
        // The delegate is installed and the tag written only when the subclass's valuesEqual
        // reports a match.
        if (valuesEqual(tagValue, obj)) {
            // Reuses the wrapper inside an existing wrapped delegate, wraps a plain delegate, or
            // creates an empty wrapper when the view has none. Either way a wrapper is installed
            // before the tag is set.
            View.AccessibilityDelegate accessibilityDelegate = ViewCompatHelper.getDelegate(view);
            AccessibilityDelegateWrapper delegateWrapper = null;
            if (accessibilityDelegate != null) {
                if (accessibilityDelegate instanceof WrappedAccessibilityDelegate) {
                    delegateWrapper = ((WrappedAccessibilityDelegate) accessibilityDelegate).wrapper;
                } else {
                    delegateWrapper = new AccessibilityDelegateWrapper(accessibilityDelegate);
                }
            }
            if (delegateWrapper == null) {
                delegateWrapper = new AccessibilityDelegateWrapper();
            }
            ViewCompatHelper.setDelegate(view, delegateWrapper);
            view.setTag(this.index, obj);
            // expectedModCount is passed here as the change type for the accessibility state
            // notification.
            ViewCompatHelper.notifyStateChanged(this.expectedModCount, view);
        }
    }

    public void skipInvalidEntries() {
        // Moves index past slots whose presence entry is negative. It stops at the first present
        // slot or at the map length, and leaves index unchanged when it is already at the end.
        while (this.index < ArrayMapBuilder.lengthOf((ArrayMapBuilder) this.source)) {
            int[] presence = ArrayMapBuilder.presenceArrayOf((ArrayMapBuilder) this.source);
            int i = this.index;
            if (presence[i] < 0) {
                this.index = i + 1;
            } else {
                return;
            }
        }
    }

    public abstract void setTagValue(Object obj, View view);

    public abstract boolean valuesEqual(Object obj, Object obj2);

    /**
     * Unlike the no-argument constructor, this one skips the DeepLinkRouter setup and ignores its
     * argument.
     */
    public ViewTagIterator(int i) {
    }
}
