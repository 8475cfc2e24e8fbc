package unnamed;

/** String concatenation as the compiler emits it. */
public final class StringConcat {
    public static String concat2(String a, String b) {
        return a + b;
    }
}
