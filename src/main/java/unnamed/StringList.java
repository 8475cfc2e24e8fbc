/*
 * ArrayList of strings whose constructor adds the seed as its first element.
 */
package unnamed;

import java.util.ArrayList;

public final class StringList extends ArrayList<String> {
    final String seed;

    public StringList(String seed) {
        this.seed = seed;
        this.add(seed);
    }
}
