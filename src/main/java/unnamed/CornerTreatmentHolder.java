/*
 * Finds a view by id below a root's direct children. Every other static method here forwards its
 * arguments unchanged to findChildViewById.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups of the bindings: the first view with the id below one of root's children, or null.
 */
public class CornerTreatmentHolder {
    public static <T extends View> T findChildViewById(int id, View root) {
        // A root that is not a ViewGroup, or has no children, yields null. The root's own id is
        // never checked, only its children and their descendants.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are searched in index order, so when two subtrees both hold the id, the
                // lower-indexed child's match is returned. The cast to T is unchecked.
                T view = group.getChildAt(i).findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    public static <T extends View> T findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T s(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findViewById(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findRequiredView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findChild(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findView(int id, View root) {
        return findChildViewById(id, root);
    }
}
