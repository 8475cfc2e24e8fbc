/*
 * Three precipitation kinds, declared in the order none, rain, snow.
 */
package unnamed;

public enum Precipitation {
    NONE,
    RAIN,
    SNOW;

    Precipitation() {}
}
