/*
 * Checks ImageUtility's decoding, file naming and saving with real pixels. The decode test reads a
 * 200x100 JPEG under two bounds, then marks it as turned 90 degrees in its EXIF data and expects
 * the sides swapped. The save test checks that new files get new names and that a saved bitmap
 * reads back as a JPEG of the same size.
 */
package com.Telvato.FiltersforSelfie.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.view.View;

import com.Telvato.FiltersforSelfie.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilityTest {
    private final ImageUtility imageUtility = ImageUtility.getInstance();

    @Test
    public void decodesSampledAndTurnedUprightByExif() throws Exception {
        String path = TestSupport.jpeg(200, 100, Color.RED);
        // With bound 100 the image stays 200x100; with 50 both sides halve, so the shorter side is
        // brought to the bound and the aspect ratio is kept.
        assertSize(200, 100, imageUtility.checkExifAndManageRotation(path, 100, 100));
        assertSize(100, 50, imageUtility.checkExifAndManageRotation(path, 50, 50));
        ExifInterface exif = new ExifInterface(path);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Only the EXIF tag changed, yet the result must be upright: 100x200, and 50x100 at bound
        // 50.
        assertSize(100, 200, imageUtility.checkExifAndManageRotation(path, 100, 100));
        assertSize(50, 100, imageUtility.checkExifAndManageRotation(path, 50, 50));
        // A file that does not exist gives null rather than an exception.
        assertNull(imageUtility.checkExifAndManageRotation(path + ".missing", 100, 100));
    }

    @Test
    public void savesJpegsUnderNewNames() throws Exception {
        // Two calls must give different files, and the folder must already exist.
        File first = imageUtility.getOutputMediaFile(null, ".Temp", ".jpg");
        File second = imageUtility.getOutputMediaFile(null, ".Temp", ".jpg");
        assertNotEquals(first, second);
        assertTrue(first.getParentFile().isDirectory());

        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        FileInputStream in = new FileInputStream(imageUtility.saveBitmap(bitmap, null));
        assertSize(30, 20, BitmapFactory.decodeStream(in, null, options));
        in.close();
        assertEquals("image/jpeg", options.outMimeType);

        // A view that was never measured or laid out gives null.
        assertNull(imageUtility.loadBitmapFromView(new View(RuntimeEnvironment.getApplication())));
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
