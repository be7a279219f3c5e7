// Working replacement of the StickerView library's Sticker (com.xiaopo.flying.sticker), written for this project.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something drawn on a StickerView. Its matrix places it on the view; contains tests a point
 * through the inverse of that matrix.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();

    Matrix getMatrix() {
        return matrix;
    }

    /**
     * True when the view point (x, y) falls on the sticker.
     */
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Returns 0..255.
     */
    public abstract int getAlpha();
}
