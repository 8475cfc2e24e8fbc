/*
 * Walks a chain of TreeNode links from a start node to an end marker, following first when
 * direction is 0 and second otherwise. It also reacts to node removals: the end marker steps back
 * and the pending node steps forward, so the walk skips removed nodes. Both fields become null
 * when the only remaining node is removed, which ends iteration.
 */
package unnamed;

import java.util.Iterator;

public final class TreeNodeIterator extends NodeLinkBase implements Iterator {
    public final int direction;
    /**
     * The last node to return; the walk stops after it.
     */
    public TreeNode head;
    public TreeNode next;

    public TreeNodeIterator(TreeNode treeNode, TreeNode treeNode2, int i) {
        this.direction = i;
        this.head = treeNode2;
        this.next = treeNode;
    }

    @Override
    public final void onNodeRemoved(TreeNode treeNode) {
        TreeNode treeNode2 = this.head;
        // The only node left is being removed, so nothing remains to visit.
        if (treeNode2 == treeNode && treeNode == this.next) {
            this.next = null;
            this.head = null;
        }
        TreeNode current = this.head;
        if (current == treeNode) {
            // Step the end marker back, against the iteration direction
            TreeNode previous;
            switch (this.direction) {
                case 0:
                    previous = current.second;
                    break;
                default:
                    previous = current.first;
                    break;
            }
            this.head = previous;
        }
        TreeNode treeNode3 = this.next;
        if (treeNode3 == treeNode) {
            TreeNode treeNode4 = this.head;
            // Moves past the removed node unless it was also the end, in which case iteration
            // stops.
            this.next = (treeNode3 == treeNode4 || treeNode4 == null) ? null : stepFrom(treeNode3);
        }
    }

    public final TreeNode stepFrom(TreeNode treeNode) {
        switch (this.direction) {
            case 0:
                return treeNode.first;
            default:
                return treeNode.second;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        TreeNode treeNode = this.next;
        TreeNode treeNode2 = this.head;
        // Returning the end node, or having no end, clears next so hasNext turns false.
        this.next = (treeNode == treeNode2 || treeNode2 == null) ? null : stepFrom(treeNode);
        return treeNode;
    }
}
