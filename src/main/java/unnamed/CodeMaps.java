/*
 * Builds two int lookup tables once, at class load. codeMap's size comes from the length of
 * AppUtils.copySequencePrefix(4), and its first four slots get 1 to 4. stateKindMap is sized by
 * the StateKind enum, and its first two slots get 1 and 2.
 */
package unnamed;

public abstract class CodeMaps {
    public static final int[] codeMap = new int[AppUtils.copySequencePrefix(4).length];
    public static final int[] stateKindMap;

    static {
        try {
            codeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            codeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            codeMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            codeMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        stateKindMap = new int[StateKind.values().length];
        try {
            stateKindMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            stateKindMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
