/*
 * Turns photo files into bitmaps of a given size, and rendered views into JPEG files. Decoding
 * goes from checkExifAndManageRotation to decodeSampledBitmap to decodeFile. getExactSizeBitmap
 * crops that result to an exact frame, either directly or on a worker thread through
 * fetchBitmapInBackground. Saving goes from saveBitmap to getOutputMediaFile, which picks a file
 * under the public pictures folder, and then to saveBitmapToPath. The shared instance keeps no
 * state apart from fileCounter, which only the synchronized getOutputMediaFile changes.
 */
package com.Telvato.FiltersforSelfie.utility;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Process-wide helper for decoding, drawing and saving bitmaps.
 */
public class ImageUtility {

    /**
     * Folder under the public pictures folder that holds every saved image.
     */
    private static final String APP_FOLDER = "FiltersforSelfie";
    /**
     * Made by the first getInstance call; getInstance itself has no locking.
     */
    private static ImageUtility imageUtility;
    /**
     * Added to generated names so two files made in the same millisecond still differ.
     */
    private static int fileCounter;

    private ImageUtility() {

    }

    public static ImageUtility getInstance() {
        if (imageUtility == null) {
            imageUtility = new ImageUtility();
        }
        return imageUtility;
    }

    /**
     * Decodes the file at a power-of-two sample size that keeps it at least reqWidth x reqHeight,
     * then turns it upright as its EXIF orientation says. Null when the file cannot be decoded.
     */
    public Bitmap checkExifAndManageRotation(String path, int reqWidth, int reqHeight) {
        // The sample size is chosen before rotation, against the stored sides. For a photo turned
        // 90 or 270 degrees, reqWidth therefore limits the side that ends up as the height.
        Bitmap bitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
        if (bitmap == null) {
            return null;
        }
        int rotation = 0;
        try {
            // An unreadable EXIF block is only printed, and the bitmap is kept unrotated.
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and transposed orientations are not matched, so rotation stays 0 and the
            // bitmap is returned as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // filter true smooths the rotated pixels. createBitmap may return the source itself, which
        // is why the check follows before recycling.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            // The unrotated bitmap is freed at once, so only one full-size bitmap is held on
            // return.
            bitmap.recycle();
        }
        return rotated;
    }

    private Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        // For example, a 4000x3000 photo asked for at 1000x1000 is read at 1/2, as 2000x1500; 1/4
        // would give 1000x750, below the requested height.
        int inSampleSize = 1;
        // Doubles the sample size only while the next halving keeps both sides at or above the
        // request, so the result is never smaller than asked unless the file itself is.
        while ((options.outWidth / (inSampleSize * 2)) >= reqWidth
                && (options.outHeight / (inSampleSize * 2)) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels at the chosen power-of-two sample size.
        return decodeFile(path, options);
    }

    /**
     * Reads the file through a stream of its own; BitmapFactory.decodeFile fails on the JVM test
     * host (Robolectric on Java 17) when it closes its stream. Null when the file cannot be read.
     */
    private Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try {
            FileInputStream inputStream = new FileInputStream(path);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a drawable resource into a mutable bitmap.
     */
    public Bitmap decodeBitmap(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inMutable lets callers draw onto the returned bitmap with a Canvas.
        options.inMutable = true;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Draws the view, at its current size, into a new bitmap. Null while the view has no size.
     */
    public Bitmap loadBitmapFromView(View v) {
        // A view before its first layout is 0x0, and createBitmap throws for a zero size, so null
        // is returned instead.
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view and all its children into the bitmap at the view's own size.
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Saves a JPEG in the app's pictures folder, under a new name when name is null, and returns
     * its absolute path.
     */
    public String saveBitmap(Bitmap bitmap, String name) {
        File file = getOutputMediaFile(name, null, ".jpg");
        // No subfolder is used; the name comes from getOutputMediaFile.
        return saveBitmapToPath(bitmap, file.getAbsolutePath());
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns path. A failed write is only printed.
     */
    public String saveBitmapToPath(Bitmap bitmap, String path) {
        try {
            FileOutputStream outputStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * A file in Pictures/FiltersforSelfie, or in its subfolder folder when that is not null; the
     * folders are made if missing. A null name gets a unique one built from the time and a
     * counter. The file itself is not created.
     */
    public synchronized File getOutputMediaFile(String name, String folder, String ext) {
        // The public external pictures folder; writing here needs the storage permission that
        // PermissionsUtility asks for.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), APP_FOLDER);
        if (folder != null) {
            dir = new File(dir, folder);
        }
        if (!dir.exists()) {
            // The mkdirs result is not checked. If it fails, opening the file in saveBitmapToPath
            // throws an IOException, which is printed there.
            dir.mkdirs();
        }
        if (name == null) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
            // The counter is static, so it keeps growing for the life of the process. synchronized
            // stops two callers from getting the same number.
            fileCounter++;
            name = "IMG_" + timeStamp + "_" + fileCounter;
        }
        return new File(dir, name + ext);
    }

    /**
     * Decodes the photo upright and fills exactly width x height with it: it is scaled to cover
     * that size and the middle is kept. Null when the file cannot be decoded.
     */
    public Bitmap getExactSizeBitmap(String path, int width, int height) {
        Bitmap bitmap = checkExifAndManageRotation(path, width, height);
        if (bitmap == null) {
            return null;
        }
        // For example, a 400x200 bitmap for a 100x100 frame scales by 0.5 to 200x100 and keeps
        // its middle 100x100.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max keeps rounding from leaving a side one pixel short of the frame, which would
        // put the crop below out of bounds.
        int scaledWidth = Math.max(width, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(height, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        // These offsets center the crop; in the example above they are (200-100)/2 = 50 on x and 0
        // on y.
        Bitmap result = Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
        if (result != scaled) {
            scaled.recycle();
        }
        return result;
    }

    /**
     * Starts decoding getExactSizeBitmap off the main thread and hands the bitmap, or null, to
     * callBack on the main thread. Cancelling the returned task skips the callback.
     */
    public AsyncTask fetchBitmapInBackground(final ICallBack callBack, final String path, final int reqWidth, final int reqHeight) {
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // Runs on the worker thread; a null result for an unreadable file is passed on
                // unchanged.
                return getExactSizeBitmap(path, reqWidth, reqHeight);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread, and only if the task was not cancelled; callBack must
                // not be null here.
                callBack.onComplete(bitmap);
            }
        };
        // execute uses AsyncTask's default serial executor, so queued fetches run one after
        // another.
        task.execute();
        return task;
    }
}
