/*
 * Draws a white 2dp outline of the frame last passed to setFrame, scaling the frame's base-canvas
 * units by the view's width over 450. Both constructors share init, so inflated views and views
 * built in code paint the same.
 */
package com.Telvato.FiltersforSelfie.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.Telvato.FiltersforSelfie.model.Frame;
import com.Telvato.FiltersforSelfie.utility.AppUtilityMethods;

/**
 * Outlines one frame of a collage layout over the camera preview. Frames are in the units of
 * the layouts' 450-wide base canvas and are scaled to the view's width.
 */
public class FocusView extends View {

    private static final float BASE_WIDTH = 450f;
    private Frame frame;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusView(Context context) {
        super(context);
        init(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(AppUtilityMethods.getInstance().dipToPixels(context, 2));
    }

    public void setFrame(Frame frame) {
        this.frame = frame;
        // Invalidating redraws with the new frame at once.
        invalidate();
    }

    /**
     * For example, in a 900-wide view the scale is 2, so a frame at (225, 0) of 225x225 is drawn
     * from (450, 0) to (900, 450). A frame of width 0 draws nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until setFrame is called there is nothing to draw.
        if (frame == null || frame.width == 0) {
            return;
        }
        // One scale taken from the width serves both axes, so the outline keeps the frame's
        // proportions whatever the view's height.
        float scale = getWidth() / BASE_WIDTH;
        canvas.drawRect(frame.x * scale, frame.y * scale, (frame.x + frame.width) * scale,
                (frame.y + frame.height) * scale, paint);
    }
}
