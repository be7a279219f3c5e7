/*
 * Softens a bitmap on the CPU. blur shrinks the image to 0.4 of its size and copies it into a
 * mutable ARGB_8888 bitmap. It then runs blurLine over every row into a buffer, and over every
 * column of that buffer back into the pixel array. blurLine keeps running channel sums, so each
 * pixel costs the same whatever the radius, and clamp supplies the edge pixel for positions past
 * either end. Callers get back the smaller bitmap, not one of the source's size.
 */
package com.Telvato.FiltersforSelfie.component;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap in plain Java: the image is scaled down, then a box blur of the given radius
 * runs across its rows and then down its columns. The source bitmap is left untouched.
 */
public class BlurBuilder {

    private static final float BITMAP_SCALE = 0.4f;
    private static final int BLUR_RADIUS = 8;

    public static Bitmap blur(Context context, Bitmap image) {
        return blur(context, image, BLUR_RADIUS);
    }

    /**
     * Returns a new bitmap 0.4 times the size of image. For example, 1000x500 gives 400x200.
     */
    public static Bitmap blur(Context context, Bitmap image, int radius) {
        // Math.max keeps tiny images at least one pixel: a 2x1 source gives round(0.8)=1 by
        // round(0.4)=0, which is raised to 1.
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        Bitmap scaled = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap output = scaled.copy(Bitmap.Config.ARGB_8888, true);
        // createScaledBitmap can hand back the source itself when the size is unchanged, and the
        // source must survive, so only a separate scaled bitmap is recycled.
        if (scaled != image && scaled != output) {
            scaled.recycle();
        }

        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            blurLine(pixels, buffer, y * width, 1, width, radius);
        }
        // The column pass reads the row-blurred buffer, so each final pixel averages a square of
        // (2*radius+1) by (2*radius+1) pixels.
        for (int x = 0; x < width; x++) {
            blurLine(buffer, pixels, x, width, height, radius);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * Averages each pixel of one row or column with the radius pixels on either side, repeating
     * the edge pixel past the ends. The line starts at start and its pixels are step apart.
     */
    private static void blurLine(int[] in, int[] out, int start, int step, int length, int radius) {
        int div = 2 * radius + 1;
        int sumA = 0, sumR = 0, sumG = 0, sumB = 0;
        // Primes the window for the first pixel; with radius 8 the indices -8 to -1 all clamp to
        // 0, so the edge pixel counts 9 times out of 17.
        for (int i = -radius; i <= radius; i++) {
            int p = in[start + clamp(i, length) * step];
            // Alpha uses an unsigned shift so its top bit does not make the value negative; the
            // other channels are masked to 0-255.
            sumA += p >>> 24;
            sumR += (p >> 16) & 0xff;
            sumG += (p >> 8) & 0xff;
            sumB += p & 0xff;
        }
        for (int i = 0; i < length; i++) {
            out[start + i * step] = ((sumA / div) << 24) | ((sumR / div) << 16) | ((sumG / div) << 8) | (sumB / div);
            // Slides the window one pixel on: the leftmost pixel leaves, the next one enters.
            int pOut = in[start + clamp(i - radius, length) * step];
            int pIn = in[start + clamp(i + radius + 1, length) * step];
            sumA += (pIn >>> 24) - (pOut >>> 24);
            sumR += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
            sumG += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
            sumB += (pIn & 0xff) - (pOut & 0xff);
        }
    }

    private static int clamp(int index, int length) {
        if (index < 0) {
            return 0;
        }
        if (index >= length) {
            return length - 1;
        }
        return index;
    }
}
