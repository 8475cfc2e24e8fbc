/*
 * An element node whose only behaviour is reporting its name as "view".
 */
package unnamed;

public final class ViewNode extends AbstractElement implements NamedNode {

    @Override
    public final String getName() {
        return "view";
    }
}
