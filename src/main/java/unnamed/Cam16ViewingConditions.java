/*
 * Computes one shared set of CAM16 viewing conditions in the static initializer from MathUtils'
 * white point, background luminance and XYZ-to-CAM16 matrix. The white point becomes three channel
 * responses, which are discounted by the degree of adaptation, scaled by the luminance factor fl
 * and compressed into the achromatic response stored in DEFAULT. The constructor stores the
 * whitePoint array reference as given.
 */
package unnamed;

public final class Cam16ViewingConditions {
    public static final Cam16ViewingConditions DEFAULT;
    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float chromaticInduction;
    public final float fl;
    public final float flRoot;
    public final float impact;
    public final float nbb;
    public final float ncb;
    public final float[] whitePoint;
    public final float z;

    static {
        float[] white = MathUtils.WHITE_POINT;
        float luminance = (float) (MathUtils.backgroundLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = MathUtils.XYZ_TO_CAM16RGB;
        float whiteX = white[0];
        float whiteY = white[1];
        float whiteZ = white[2];
        float[] row0 = matrix[0];
        // rW, gW and bW are the white point multiplied by each matrix row, and they are the
        // divisors of 100 in the per-channel factors below.
        float rW = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
        float[] row1 = matrix[1];
        float gW = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
        float[] row2 = matrix[2];
        float bW = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
        // Degree of adaptation, clamped to [0, 1].
        float degree = (1.0f - (float) Math.exp((-luminance - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;
        double degreeValue = degree;
        if (degreeValue > 1.0d) {
            degree = 1.0f;
        } else if (degreeValue < 0.0d) {
            degree = 0.0f;
        }
        // Each factor blends full adaptation (100 over the channel's white response) with none
        // (1), weighted by degree; at degree 0 every factor is exactly 1.
        float rD = 100.0f / rW * degree + 1.0f - degree;
        float gD = 100.0f / gW * degree + 1.0f - degree;
        float bD = 100.0f / bW * degree + 1.0f - degree;
        float[] rgbD = {rD, gD, bD};
        float k = 1.0f / (5.0f * luminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = 0.1f * k4F * k4F * (float) Math.cbrt(luminance * 5.0d) + k4 * luminance;
        float n = MathUtils.backgroundLuminance() / white[1];
        double nValue = n;
        float z = (float) Math.sqrt(nValue) + 1.48f;
        // For a ratio n of 0.2, z is 1.48 + 0.447 ≈ 1.93 and nbb is 0.725 / 0.725 ≈ 1.0.
        float nbb = 0.725f / (float) Math.pow(nValue, 0.2d);
        float[] rgbAFactors = {(float) Math.pow(rgbD[0] * fl * rW / 100.0d, 0.42d),
                (float) Math.pow(rgbD[1] * fl * gW / 100.0d, 0.42d), (float) Math.pow(rgbD[2] * fl * bW / 100.0d, 0.42d)};
        float rA = rgbAFactors[0];
        float gA = rgbAFactors[1];
        float bA = rgbAFactors[2];
        // Compression maps x to 400x / (x + 27.13), so 27.13 gives 200 and large inputs approach
        // 400.
        float[] rgbA = {rA * 400.0f / (rA + 27.13f), gA * 400.0f / (gA + 27.13f), 400.0f * bA / (bA + 27.13f)};
        float redGreen = rgbA[0] * 2.0f + rgbA[1];
        float aw = (rgbA[2] * 0.05f + redGreen) * nbb;
        // By argument order, n goes into adaptingLuminance, the rgbD factors into whitePoint, and
        // nbb into both nbb and ncb.
        DEFAULT = new Cam16ViewingConditions(n, aw, nbb, nbb, 0.69f, 1.0f, rgbD, fl, (float) Math.pow(fl, 0.25d), z);
    }

    public Cam16ViewingConditions(float adaptingLuminance, float achromaticResponse, float nbb, float ncb, float chromaticInduction, float impact, float[] whitePoint, float fl, float flRoot, float z) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.ncb = ncb;
        this.chromaticInduction = chromaticInduction;
        this.impact = impact;
        this.whitePoint = whitePoint;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }
}
