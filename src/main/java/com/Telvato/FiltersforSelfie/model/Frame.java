/*
 * Plain data holder for a layout's photo slot. Geometry and the capture overlay come from the
 * constructor. The showing screen fills in the photo path and view through setDetails, and sets
 * the bitmap, task and requested size directly.
 */
package com.Telvato.FiltersforSelfie.model;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * One photo slot of a layout. x, y, width and height are in the units of the layout's base
 * canvas (450 wide). The view, bitmap and loading task belong to the screen that shows the frame,
 * so they are transient and never written to the catalog file.
 */
public class Frame implements Serializable {

    /**
     * Java serialization checks this number, so changing it makes catalogs stored earlier fail to
     * load.
     */
    private static final long serialVersionUID = 1L;

    public float x, y, width, height;
    /**
     * Overlay image shown by the camera while this frame is the next one to shoot.
     */
    public int preImageForCapture;
    public String path;
    public boolean isBlur;
    /**
     * Path of the photo shown in this frame.
     */
    public String imagePath;
    public transient ImageView imageView;
    public transient Bitmap bitmap;
    public transient AsyncTask asyncTask;
    /**
     * Pixel size last requested for the frame's bitmap.
     */
    public int reqWidth, reqHeight;
    public boolean isEdited;

    /**
     * Fields not set here start as null, false or 0 until the screen fills them.
     */
    public Frame(float x, float y, float width, float height, int preImageForCapture) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.preImageForCapture = preImageForCapture;
    }

    public void setDetails(String imagePath, ImageView imageView) {
        this.imagePath = imagePath;
        this.imageView = imageView;
    }
}
