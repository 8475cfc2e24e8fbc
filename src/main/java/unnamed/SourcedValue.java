/*
 * Pairs a selector and its body with a source code. toString prints the selector, elides the body
 * and names the source: 1 is Document, 2 is RenderOptions, anything else is null.
 */
package unnamed;

public final class SourcedValue {
    public RuleSelector value;
    public RuleBody extra;
    public int source;

    public SourcedValue() {
    }

    @Override
    public String toString() {
        String where;
        if (source == 1) {
            where = "Document";
        } else if (source == 2) {
            where = "RenderOptions";
        } else {
            where = "null";
        }
        return value + " {...} (src=" + where + ")";
    }
}
