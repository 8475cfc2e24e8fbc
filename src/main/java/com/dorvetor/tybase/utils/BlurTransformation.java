/*
 * An image transformation for the coil3 loader that blurs a bitmap with a stack blur. The
 * constructor validates radius and sampling and derives a cache key from both. transform first
 * shrinks the bitmap by the sampling factor, then blurs it with a radius scaled down by the same
 * factor, and returns the smaller blurred bitmap without scaling it back up. stackBlur works on a
 * mutable copy: a horizontal pass fills separate red, green and blue planes, and a vertical pass
 * writes back into the pixel array while keeping each pixel's alpha. equals and hashCode use only
 * radius and sampling.
 */
package com.dorvetor.tybase.utils;

import android.graphics.Bitmap;

import coil3.size.Size;
import coil3.transform.Transformation;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ThrowHelper;

public final class BlurTransformation extends Transformation {
    private final float radius;
    private final float sampling;
    private final String cacheKey;
    private static final float DEFAULT_RADIUS = 20.0f;
    private static final float DEFAULT_SAMPLING = 1.0f;
    private static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public BlurTransformation(float radius, float sampling) {
        this.radius = radius;
        this.sampling = sampling;
        double d = radius;
        // Both bounds are inclusive, so 0 and 25 pass; NaN fails both comparisons and is rejected
        // too.
        if (!(0.0d <= d ? d <= 25.0d : false)) {
            ThrowHelper.throwIllegal("radius must be in [0, 25].");
            throw null;
        }
        // A NaN sampling also fails this test and is rejected.
        if (!(sampling > 0.0f)) {
            ThrowHelper.throwIllegal("sampling must be > 0.");
            throw null;
        }
        // The key changes with either parameter, so differently configured blurs are cached apart,
        // e.g. "com.dorvetor.tybase.utils.BlurTransformation-20.0-1.0".
        this.cacheKey = BlurTransformation.class.getName() + '-' + radius + '-' + sampling;
    }

    public BlurTransformation(float f, float f2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask substitutes the default radius 20, and bit 2 the default sampling 1.
        this((i & 1) != 0 ? 20.0f : f, (i & 2) != 0 ? DEFAULT_SAMPLING : f2);
    }

    public BlurTransformation() {
        // Mask 3 sets both bits, giving radius 20 and sampling 1.
        this(0.0f, 0.0f, 3, (DefaultConstructorMarker) null);
    }

    @Override
    public String getCacheKey() {
        return this.cacheKey;
    }

    @Override
    public Object transform(Bitmap bitmap, Size size, Continuation continuation) {
        // Dividing by sampling shrinks the image: a 400x300 bitmap with sampling 2 becomes
        // 200x150, and radius 20 becomes 10, so the blur covers the same share of the picture.
        Bitmap input = Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) / this.sampling), (int) (((float) bitmap.getHeight()) / this.sampling), true);
        Bitmap output = stackBlur(input, (int) (this.radius / this.sampling));
        // stackBlur hands the input back unchanged for radii below 1
        if (output != input) {
            // Once stackBlur has returned a separate copy, the scaled bitmap is only an
            // intermediate, so it is freed here.
            input.recycle();
        }
        return output;
    }

    // Stack blur: a horizontal pass into the r/g/b planes, then a vertical pass back into the pixels
    private final Bitmap stackBlur(Bitmap input, int radius2) {
        Bitmap bitmap = input;
        int radius3 = radius2;
        // Truncation in transform makes radius 0.8 with sampling 1, or radius 3 with sampling 4,
        // arrive here as 0.
        if (radius3 < 1) {
            return input;
        }
        // Works on a mutable copy so the bitmap passed in is not modified; a bitmap without a
        // config is copied as ARGB_8888.
        Bitmap bitmap2 = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        int w = bitmap2.getWidth();
        int h = bitmap2.getHeight();
        int numOfPixels = w * h;
        int[] pixels = new int[numOfPixels];
        bitmap2.getPixels(pixels, 0, w, 0, 0, w, h);
        int widthMinus1 = w - 1;
        int heightMinus1 = h - 1;
        // divSum is the window width 2r+1, e.g. 5 for radius 2.
        int divSum = ((radius3 + radius3) + 1) * 1;
        int[] r = new int[numOfPixels];
        int[] g = new int[numOfPixels];
        int[] b = new int[numOfPixels];
        int[] vmin = new int[Math.max(w, h)];
        // divisor works out to r+1, and its square equals the sum of the triangular weights
        // r+1-|i| over the window: for radius 2 the weights 1,2,3,2,1 add up to 9 = 3*3.
        int divisor = ((1 + divSum) + 1) >> 1;
        int divisor2 = divisor * divisor;
        // dv maps a weighted channel sum straight to its average; the largest possible sum, 255
        // times divisor2, stays below its length of 256 times divisor2.
        int[] dv = new int[(256 * divisor2)];
        int i = 0;
        int length = dv.length;
        while (i < length) {
            dv[i] = i / divisor2;
            i++;
        }
        // stack is a ring buffer holding the r, g and b values of the 2r+1 samples currently in
        // the window.
        int[][] stack = new int[divSum][];
        for (int j = 0; j < divSum; j++) {
            stack[j] = new int[3];
        }
        int rposition = 0;
        int gposition = 1;
        int bposition = 2;
        int i2 = radius3 + 1;
        int yi = 0;
        int yw = 0;
        for (int y = 0; y < h; y++) {
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            // Primes the window for this row; column indices are clamped to [0, w-1], so the edge
            // pixel is repeated past both ends.
            for (int i3 = -radius3; i3 <= radius3; i3++) {
                int p = pixels[Math.min(widthMinus1, Math.max(i3, 0)) + yi];
                int[] sir = stack[i3 + radius3];
                sir[rposition] = (p & 16711680) >> 16;
                sir[gposition] = (p & 65280) >> 8;
                sir[bposition] = p & 255;
                int rbs = i2 - Math.abs(i3);
                rsum += sir[rposition] * rbs;
                gsum += sir[gposition] * rbs;
                bsum += sir[bposition] * rbs;
                // outsum collects the centre and left half of the window, and insum the right
                // half; moving the window shifts values from insum to outsum and drops the oldest
                // sample from outsum.
                if (i3 > 0) {
                    rinsum += sir[rposition];
                    ginsum += sir[gposition];
                    binsum += sir[bposition];
                } else {
                    routsum += sir[rposition];
                    goutsum += sir[gposition];
                    boutsum += sir[bposition];
                }
            }
            int stackpointer = radius3;
            int x2 = 0;
            while (x2 < w) {
                // The horizontal result is kept in the r, g and b planes, which the vertical pass
                // reads as its input.
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                // One step of the slide: subtracting outsum lowers the left half's weight, the
                // sample leaving the window (ring index stackpointer - r) is removed from outsum,
                // and the incoming sample at x+r+1 is added to insum and to the total.
                int rsum2 = rsum - routsum;
                int gsum2 = gsum - goutsum;
                int bsum2 = bsum - boutsum;
                int i4 = (((stackpointer - radius3) + divSum) % divSum);
                int[] sir2 = stack[i4];
                int rsum3 = rsum2;
                int routsum2 = routsum - sir2[rposition];
                int goutsum2 = goutsum - sir2[gposition];
                int boutsum2 = boutsum - sir2[bposition];
                // vmin depends only on x, so it is filled once on the first row and reused for
                // every later row.
                if (y == 0) {
                    vmin[x2] = Math.min(x2 + radius3 + 1, widthMinus1);
                }
                int p2 = pixels[yw + vmin[x2]];
                int rsum4 = gsum2;
                int gsum3 = bsum2;
                sir2[rposition] = (p2 & 16711680) >> 16;
                sir2[gposition] = (p2 & 65280) >> 8;
                sir2[bposition] = p2 & 255;
                int rinsum2 = rinsum + sir2[rposition];
                int ginsum2 = ginsum + sir2[gposition];
                int binsum2 = binsum + sir2[bposition];
                rsum = rsum3 + rinsum2;
                gsum = rsum4 + ginsum2;
                bsum = gsum3 + binsum2;
                // The new centre sample moves from insum to outsum, keeping the two halves aligned
                // with the advanced window.
                stackpointer = (stackpointer + 1) % divSum;
                int[] sir3 = stack[stackpointer % divSum];
                routsum = routsum2 + sir3[rposition];
                goutsum = goutsum2 + sir3[gposition];
                boutsum = boutsum2 + sir3[bposition];
                rinsum = rinsum2 - sir3[rposition];
                ginsum = ginsum2 - sir3[gposition];
                binsum = binsum2 - sir3[bposition];
                yi++;
                x2++;
            }
            yw += w;
        }
        for (int x3 = 0; x3 < w; x3++) {
            int yp = (-radius3) * w;
            int rsum5 = 0;
            int gsum5 = 0;
            int bsum5 = 0;
            int routsum4 = 0;
            int goutsum4 = 0;
            int boutsum4 = 0;
            int rinsum4 = 0;
            int ginsum4 = 0;
            int binsum4 = 0;
            // The same priming runs down a column; max(0, yp) repeats the top row for positions
            // above it.
            for (int i5 = -radius3; i5 <= radius3; i5++) {
                int yi2 = Math.max(0, yp) + x3;
                int[] sir4 = stack[i5 + radius3];
                sir4[rposition] = r[yi2];
                sir4[gposition] = g[yi2];
                sir4[bposition] = b[yi2];
                int rbs2 = i2 - Math.abs(i5);
                rsum5 += r[yi2] * rbs2;
                gsum5 += g[yi2] * rbs2;
                bsum5 += b[yi2] * rbs2;
                if (i5 > 0) {
                    rinsum4 += sir4[rposition];
                    ginsum4 += sir4[gposition];
                    binsum4 += sir4[bposition];
                } else {
                    routsum4 += sir4[rposition];
                    goutsum4 += sir4[gposition];
                    boutsum4 += sir4[bposition];
                }
                // yp stops advancing at the last row, so with h=1 every sample comes from row 0.
                if (i5 < heightMinus1) {
                    yp += w;
                }
            }
            int yi3 = x3;
            int yw2 = rsum5;
            int stackpointer2 = radius3;
            int y2 = 0;
            while (y2 < h) {
                // Writes the averaged channels back while keeping the pixel's original alpha; the
                // red sum is carried in yw2. Writing in place works because this pass reads only
                // the r, g and b planes.
                pixels[yi3] = (pixels[yi3] & 0xff000000) | (dv[yw2] << 16) | (dv[gsum5] << 8) | dv[bsum5];
                int rsum6 = yw2 - routsum4;
                int gsum6 = gsum5 - goutsum4;
                int bsum6 = bsum5 - boutsum4;
                int routsum5 = (((stackpointer2 - radius3) + divSum) % divSum);
                int[] sir5 = stack[routsum5];
                int rout2 = routsum4 - sir5[rposition];
                int gout = goutsum4 - sir5[gposition];
                int bout = boutsum4 - sir5[bposition];
                if (x3 == 0) {
                    // Caches the row offset of the sample entering below, y+r+1 clamped to the
                    // last row, on the first column only.
                    vmin[y2] = Math.min(y2 + i2, heightMinus1) * w;
                }
                int p3 = x3 + vmin[y2];
                int gsum7 = bsum6;
                int bsum7 = rinsum4;
                sir5[rposition] = r[p3];
                sir5[gposition] = g[p3];
                sir5[bposition] = b[p3];
                int rinsum5 = bsum7 + sir5[rposition];
                int ginsum5 = ginsum4 + sir5[gposition];
                int binsum5 = binsum4 + sir5[bposition];
                yw2 = rsum6 + rinsum5;
                gsum5 = gsum6 + ginsum5;
                bsum5 = gsum7 + binsum5;
                stackpointer2 = (stackpointer2 + 1) % divSum;
                int[] sir6 = stack[stackpointer2];
                routsum4 = rout2 + sir6[rposition];
                goutsum4 = gout + sir6[gposition];
                boutsum4 = bout + sir6[bposition];
                rinsum4 = rinsum5 - sir6[rposition];
                ginsum4 = ginsum5 - sir6[gposition];
                binsum4 = binsum5 - sir6[bposition];
                yi3 += w;
                y2++;
            }
        }
        bitmap2.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap2;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + this.radius + ", sampling=" + this.sampling + ")";
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.radius);
        return (result * 31) + Float.hashCode(this.sampling);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlurTransformation) || this.radius != ((BlurTransformation) other).radius || this.sampling != ((BlurTransformation) other).sampling) {
            return false;
        }
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
