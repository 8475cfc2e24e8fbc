/*
 * Provides four shared Spec constants: a null router or DeepLinkRouter.setFactory, each paired
 * with the flag false and the flag true.
 */
package unnamed;

public abstract class SpecHolder {

    public static final Spec NULL_UNCHECKED = new Spec((DeepLinkRouter) null, false);
    public static final Spec NULL_CHECKED = new Spec((DeepLinkRouter) null, true);
    public static final Spec FIRST_UNCHECKED;
    public static final Spec FIRST_CHECKED;

    static {
        DeepLinkRouter router = DeepLinkRouter.setFactory;
        FIRST_UNCHECKED = new Spec(router, false);
        FIRST_CHECKED = new Spec(router, true);
    }
}
