/*
 * Tests two components on their own: BlurBuilder gives different pixels for different radii and
 * leaves its source bitmap unchanged, and an OnSwipeTouchListener subclass reports synthetic drags
 * and taps as the right callbacks. Native graphics mode makes bitmap pixels real, so pixel arrays
 * can be compared.
 */
package com.Telvato.FiltersforSelfie.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.Telvato.FiltersforSelfie.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComponentTest {
    /**
     * Application context, which both BlurBuilder and the swipe listener take.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void blurRadiusChangesThePixels() {
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // A checkerboard of 10-pixel squares, so the image has sharp edges that blur
                // changes. For (15, 5): 15/10 + 5/10 = 1 + 0 = 1, which is odd, so the pixel is
                // white.
                source.setPixel(x, y, (x / 10 + y / 10) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        int[] light = pixels(BlurBuilder.blur(context, source, 1));
        int[] strong = pixels(BlurBuilder.blur(context, source, 25));
        // On sharp edges, radius 1 and radius 25 must give different arrays; the check after it
        // reads the source again to show blur did not write into it.
        assertFalse(Arrays.equals(light, strong));
        assertEquals(Color.WHITE, source.getPixel(15, 5));
    }

    @Test
    public void swipesAndTapAreTold() {
        final StringBuilder told = new StringBuilder();
        View view = new View(context);
        view.setOnTouchListener(new OnSwipeTouchListener(context) {
            public void onSwipeLeft() { told.append("L"); }
            public void onSwipeRight() { told.append("R"); }
            public void onSwipeTop() { told.append("T"); }
            public void onSwipeBottom() { told.append("B"); }
            public void onClick() { told.append("C"); }
        });
        gesture(view, 100, 100, 400, 150);
        gesture(view, 400, 100, 100, 50);
        gesture(view, 100, 500, 150, 100);
        gesture(view, 100, 100, 50, 500);
        // An 80-pixel drag that adds no letter, so six gestures give five letters: R, L, T and B
        // from the four long drags, then C from the final zero-length tap.
        gesture(view, 100, 100, 180, 100);
        gesture(view, 50, 50, 50, 50);
        assertEquals("RLTBC", told.toString());
    }

    /**
     * Sends DOWN, five evenly spaced MOVEs 10 ms apart and UP at 60 ms, then idles so that
     * callbacks posted from the listener run. For 100 to 400 in x, the moves pass through 160,
     * 220, 280, 340 and 400.
     */
    private static void gesture(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y2, 0));
        TestSupport.idle();
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Stride equals the width, so row y starts at index y * width in the flat array.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }
}
