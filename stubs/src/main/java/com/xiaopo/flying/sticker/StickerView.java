// Working replacement of the StickerView library (com.xiaopo.flying.sticker), written for this project.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that draws its stickers over its children. A touch on a sticker selects it
 * (the topmost one wins) and a move drags it; lifting the finger without moving is a click.
 * No selection border is drawn, so the view can be saved as an image as it is.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker handlingSticker;
    private boolean locked;
    private boolean constrained;
    private OnStickerOperationListener onStickerOperationListener;
    private final int touchSlop;
    private float downX, downY, lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Centres the sticker and makes it current. Before the view has a size the sticker waits at
     * the origin and is centred in onSizeChanged.
     */
    public void addSticker(Sticker sticker) {
        if (getWidth() > 0 && getHeight() > 0) {
            centre(sticker, getWidth(), getHeight());
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
    }

    private void centre(Sticker sticker, int width, int height) {
        sticker.getMatrix().setTranslate((width - sticker.getWidth()) / 2f, (height - sticker.getHeight()) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stickers added while the view had no size could not be touched yet; centre them now.
        if (oldw == 0 && oldh == 0) {
            for (Sticker sticker : stickers) {
                centre(sticker, w, h);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    private Sticker findStickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * A touch that starts on a sticker is taken from the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && findStickerAt(ev.getX(), ev.getY()) != null) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Only one pointer is handled: stickers move but never zoom or rotate, unlike the library's
     * two-finger gesture, so onStickerZoomFinished, onStickerFlipped and onStickerDoubleTapped are
     * never called here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Sticker touched = findStickerAt(x, y);
                if (touched == null) {
                    return false;
                }
                handlingSticker = touched;
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedDown(touched);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker != null) {
                    handlingSticker.getMatrix().postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (handlingSticker != null && onStickerOperationListener != null) {
                    if (Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                        onStickerOperationListener.onStickerClicked(handlingSticker);
                    } else {
                        onStickerOperationListener.onStickerDragFinished(handlingSticker);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A locked view ignores touches, so they go to the children.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Stored but never read, so a sticker can be dragged past the view's edges, unlike the
     * library, which keeps a constrained sticker inside the view.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /**
     * Returns false when no sticker is current.
     */
    public boolean removeCurrentSticker() {
        if (handlingSticker == null) {
            return false;
        }
        Sticker removed = handlingSticker;
        stickers.remove(removed);
        handlingSticker = null;
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(removed);
        }
        return true;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
