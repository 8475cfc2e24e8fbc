/*
 * Estimates sunrise and sunset in epoch milliseconds for a position and a time. It stores them
 * with a day or night flag in three mutable fields, which each calculate call overwrites, so read
 * them right after the call. A static instance field is also kept.
 */
package unnamed;

public final class SunTimeCalculator {
    public static SunTimeCalculator instance;
    public long sunset;
    public long sunrise;
    public int state;

    // Computes the sunrise and sunset around the given time; state is 0 by day and 1 by night.
    public final void calculate(double latitude, double longitude, long time) {
        // f is days since the 946728000000 ms reference at 8.64E7 ms per day; the results are
        // converted back the same way.
        float f = (time - 946728000000L) / 8.64E07F;
        float f2 = 0.01720197F * f + 6.24006F;
        double d3 = f2;
        double d4 = Math.sin(d3) * 0.03341960161924362 + d3;
        double d5 = Math.sin(2.0F * f2) * 0.00034906598739326 + d4;
        double d6 = Math.sin(f2 * 3.0F) * 5.236000106378924e-06 + d5 + 1.796593063 + 3.141592653589793;
        // Longitude in degrees becomes a negated fraction of a day; d8 rounds to a whole day and
        // shifts by it.
        double d7 = -longitude / 360.0;
        double d8 = Math.round(f - 0.0009F - d7) + 0.0009F + d7;
        double d9 = Math.sin(d3) * 0.0053 + d8;
        double d10 = Math.sin(2.0 * d6) * -0.0069 + d9;
        double sin2 = Math.sin(d6);
        double asin = Math.asin(Math.sin(0.4092797040939331) * sin2);
        // Latitude in degrees becomes radians.
        double d11 = 0.01745329238474369 * latitude;
        double sin3 = (Math.sin(-0.10471975803375244) - Math.sin(asin) * Math.sin(d11)) / (Math.cos(asin) * Math.cos(d11));
        // At or beyond ±1 the acos has no solution. At 1 or more the sun stays down (night, state
        // 1); at -1 or less it stays up (day, state 0). Both times become -1.
        if (sin3 >= 1.0) {
            this.state = 1;
            this.sunset = -1L;
            this.sunrise = -1L;
            return;
        } else if (sin3 <= -1.0) {
            this.state = 0;
            this.sunset = -1L;
            this.sunrise = -1L;
            return;
        } else {
            // acos / 2π is half the daylight as a day fraction: a term of 0 gives 0.25, so sunrise
            // falls 6 h before d10 and sunset 6 h after.
            double acos = (float) (Math.acos(sin3) / 6.283185307179586);
            this.sunset = Math.round((d10 + acos) * 8.64E07) + 946728000000L;
            this.sunrise = Math.round((d10 - acos) * 8.64E07) + 946728000000L;
            // Day only strictly between the two times; a time exactly at sunrise or sunset counts
            // as night.
            if (this.sunrise < time && this.sunset > time) {
                this.state = 0;
            } else {
                this.state = 1;
            }
        }
    }
}
