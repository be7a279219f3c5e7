/*
 * Describes one collage layout and helps the screen that shows it. setImage and
 * getForegroundDrawable turn the stored id text into images. setWidthHeight fits a view to the
 * layout's aspect ratio. destroyItems releases what the screen attached to each frame once it is
 * done.
 */
package com.Telvato.FiltersforSelfie.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A collage layout: its frames on a base canvas of width x height, the preview shown in the
 * layout lists and an optional foreground. previewPath and foreground hold resource ids as text.
 */
public class LayoutDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    public int layoutID;
    public ArrayList<Frame> frames;
    public String foreground;
    public String previewPath;
    public float width, height;
    /**
     * Number of photos the layout takes; the count filter of SaveSerializableFile compares it.
     */
    public int framesCount;

    public LayoutDefinition(int layoutID, ArrayList<Frame> frames, String foreground, String previewPath,
                            float width, float height, int framesCount) {
        this.layoutID = layoutID;
        this.frames = frames;
        this.foreground = foreground;
        this.previewPath = previewPath;
        this.width = width;
        this.height = height;
        this.framesCount = framesCount;
    }

    /**
     * Shows the preview image whose resource id is previewPath.
     */
    public void setImage(ImageView imageView, Context context, int size) {
        // previewPath must hold a whole number, as Integer.parseInt throws NumberFormatException
        // otherwise.
        imageView.setImageResource(Integer.parseInt(previewPath));
    }

    /**
     * Sizes the view to the largest box with this layout's width:height ratio that fits inside
     * point. Example: a 450x600 layout in a 1080x1200 box gives 1080/0.75 = 1440, more than 1200,
     * so the view becomes 900x1200.
     */
    public void setWidthHeight(View view, Point point) {
        float ratio = width / height;
        float resultHeight = point.x / ratio;
        float resultWidth = point.x;
        // The width is fitted first; only when that height overflows is the height fixed to
        // point.y and the width derived from it.
        if (resultHeight > point.y) {
            resultHeight = point.y;
            resultWidth = ratio * resultHeight;
        }
        // The view must already have layout params, as it does once it is inside a parent or has
        // had them set.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The casts truncate, so 899.6 becomes 899 and the view never exceeds the box.
        layoutParams.width = (int) resultWidth;
        layoutParams.height = (int) resultHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Null when the layout has no foreground.
     */
    public Drawable getForegroundDrawable(Resources res) {
        if (foreground == null) {
            return null;
        }
        return res.getDrawable(Integer.parseInt(foreground));
    }

    /**
     * Frees every frame's bitmap and cancels any load still running for it.
     */
    public void destroyItems() {
        for (int i = 0; i < frames.size(); i++) {
            Frame frame = frames.get(i);
            // Bitmaps already recycled elsewhere are skipped.
            if (frame.bitmap != null && !frame.bitmap.isRecycled()) {
                frame.bitmap.recycle();
            }
            frame.bitmap = null;
            if (frame.asyncTask != null) {
                // cancel(true) also interrupts the task's thread if it is running; the reference
                // is then dropped.
                frame.asyncTask.cancel(true);
                frame.asyncTask = null;
            }
        }
    }
}
