/*
 * Alignment choices for preserving aspect ratio: none, or an x and a y position, each min, mid or
 * max.
 */
package unnamed;

public enum PreserveAspectRatioAlign {
    none,
    xMinYMin,
    xMidYMin,
    xMaxYMin,
    xMinYMid,
    xMidYMid,
    xMaxYMid,
    xMinYMax,
    xMidYMax,
    xMaxYMax
}
