/*
 * Every draw rebuilds a rounded-rectangle path from the current size and RADIUS_IN_PIXELS and
 * draws the children inside it. If isSelected(true) was the last call, it then strokes a 2dp
 * border on top.
 */
package com.Telvato.FiltersforSelfie.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.model.Frame;
import com.Telvato.FiltersforSelfie.utility.AppUtilityMethods;

/**
 * Holds the image of one collage frame. Children are clipped to a rectangle with corners of
 * RADIUS_IN_PIXELS, and a selected frame gets a border in the accent colour.
 */
public class CustomClipView extends FrameLayout {

    /**
     * Corner radius; call invalidate after changing it.
     */
    public int RADIUS_IN_PIXELS;
    private Frame frame;
    private boolean frameSelected;
    /**
     * These are reused on each draw so drawing allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomClipView(Frame frame, Context context) {
        super(context);
        this.frame = frame;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        borderPaint.setStrokeWidth(AppUtilityMethods.getInstance().dipToPixels(context, 2));
    }

    /**
     * Invalidating makes the border appear or vanish on the next frame.
     */
    public void isSelected(boolean selected) {
        frameSelected = selected;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rect is reset on every draw because the border step insets it in place.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, RADIUS_IN_PIXELS, RADIUS_IN_PIXELS, Path.Direction.CW);
        // The clip is restored before the border so the stroke is not cut off at the rounded edge.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
        if (frameSelected) {
            // Half the stroke falls outside the view, so the border is inset by that half.
            float inset = borderPaint.getStrokeWidth() / 2;
            // For example, a 6px stroke insets the rect by 3px on each side.
            rect.inset(inset, inset);
            canvas.drawRoundRect(rect, RADIUS_IN_PIXELS, RADIUS_IN_PIXELS, borderPaint);
        }
    }
}
