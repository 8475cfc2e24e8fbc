/*
 * Holds an error's code, text fields and item list, and renders a short text of prefix, code in
 * parentheses and detail.
 */
package unnamed;

import java.util.ArrayList;

public final class ErrorInfo {
    public int errorCode;
    public String description;
    public String prefix;
    public String source;
    public String detail;
    public ArrayList items;

    @Override
    public final String toString() {
        // Example: prefix "E", code 42, detail "timeout" gives "E(42) timeout"; a null prefix
        // gives "(42) timeout", and a null detail drops the trailing space as well.
        String desc = this.detail;
        StringBuilder result = new StringBuilder();
        String part = this.prefix;
        if (part != null) {
            result.append(part);
        }
        result.append("(");
        result.append(this.errorCode);
        result.append(")");
        if (desc != null) {
            result.append(" ");
            result.append(desc);
        }
        return result.toString();
    }
}
