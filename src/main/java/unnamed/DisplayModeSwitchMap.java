/*
 * Holds a static table from a DisplayMode ordinal to a case label, filled once when the class
 * loads. Ordinals 0 to 7 map to labels 1 to 8 in order, but ordinals 10 and 11 get labels 9 and 10
 * and ordinals 8 and 9 get labels 11 and 12. Any ordinal not written keeps 0, which matches no
 * case label.
 */
package unnamed;

// Maps DisplayMode ordinals to the case labels used by switch statements
public abstract class DisplayModeSwitchMap {
    /**
     * The array is sized by the enum's constant count, and it is indexed by ordinal.
     */
    public static final int[] $SwitchMap$unnamed$DisplayMode = new int[DisplayMode.values().length];

    static {
        try {
            $SwitchMap$unnamed$DisplayMode[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DisplayMode[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DisplayMode[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DisplayMode[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DisplayMode[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DisplayMode[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DisplayMode[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DisplayMode[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, ordinal 10 yields label 9, which comes before the labels of ordinals 8
            // and 9.
            $SwitchMap$unnamed$DisplayMode[10] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DisplayMode[11] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DisplayMode[8] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DisplayMode[9] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
