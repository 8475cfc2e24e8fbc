package unnamed;

/** Character classes, as Java's Character gives them. */
public final class CharUtils {
    public static int classify(char c) {
        return Character.getType(c);
    }
}
