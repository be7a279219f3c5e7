/*
 * Tracks one gesture at a time in its fields. A first finger starts a drag, and a second finger
 * records the span and scale to zoom from. Lifting a finger stops the drag until the next move
 * re-anchors it. Translation and scale are written straight onto the view, and both axes always
 * get the same scale.
 */
package com.Telvato.FiltersforSelfie.component;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and zooms it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY;
    /**
     * False until the next move after a finger count change, so the drag starts again from there.
     */
    private boolean dragging;
    private float startSpan;
    private float startScale;

    /**
     * Drags use screen coordinates, which the view's own moves do not change. The pinch span is
     * measured in the view's coordinates, which shrink as it grows, so it is multiplied by the
     * current scale to get the span on screen.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // For example, fingers 100 view units apart on a view scaled 1.5 give a start span
                // of 150 screen pixels.
                startSpan = span(event) * view.getScaleX();
                startScale = view.getScaleX();
                // Stops the drag so the move after the zoom does not jump by the distance the
                // fingers travelled.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // For example, fingers 100px apart moved to 200px apart double the scale.
                    if (startSpan > 0) {
                        float scale = startScale * span(event) * view.getScaleX() / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    if (dragging) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                dragging = false;
                break;
        }
        // Returning true claims every event, so the moves and pointer changes keep coming to this
        // listener.
        return true;
    }

    private float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
