/*
 * Trie of key codes in which each node maps a key to a child node through a SparseArray, and the
 * node that ends a path stores the full KeySequence.
 */
package unnamed;

import android.util.SparseArray;

public final class KeySequenceTree {
    public final SparseArray<KeySequenceTree> children;
    public KeySequence value;

    public KeySequenceTree(int i) {
        this.children = new SparseArray<>(i);
    }

    // Adds the keys from start to end of the sequence as a path of child nodes
    public final void insertPath(KeySequence sequence, int i, int i2) {
        KeySequenceTree child;
        int keyAt = sequence.keyAt(i);
        SparseArray<KeySequenceTree> sparseArray = this.children;
        if (sparseArray == null) {
            child = null;
        } else {
            child = sparseArray.get(keyAt);
        }
        if (child == null) {
            child = new KeySequenceTree(1);
            this.children.put(sequence.keyAt(i), child);
        }
        // i2 is the inclusive last index. Inserting keys 0 to 2 creates or reuses three nested
        // nodes and stores the sequence on the third; inserting the same path again overwrites
        // that value.
        if (i2 > i) {
            child.insertPath(sequence, i + 1, i2);
        } else {
            child.value = sequence;
        }
    }
}
