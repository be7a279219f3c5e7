/*
 * Tests LayoutDefinition: setWidthHeight fits the layout's aspect ratio inside a bounding point
 * and writes the result into the view's layout params, and destroyItems recycles frame bitmaps and
 * clears them.
 */
package com.Telvato.FiltersforSelfie.model;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LayoutDefinitionTest {

    @Test
    public void setWidthHeightFitsTheLayoutRatioInsideThePoint() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The view needs layout params before setWidthHeight can write width and height into them.
        view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        // A 600 by 450 layout, a 4:3 ratio, inside 1000 by 1000 is limited by width: 1000 wide and
        // 1000 * 450 / 600 = 750 high.
        new LayoutDefinition(5, new ArrayList<Frame>(), null, "1", 600f, 450f, 2).setWidthHeight(view, new Point(1000, 1000));
        assertEquals(1000, view.getLayoutParams().width);
        assertEquals(750, view.getLayoutParams().height);
        // A 450 by 600 layout inside 1080 by 1200: filling the width would need 1080 * 600 / 450 =
        // 1440 of height, more than 1200. So height is capped at 1200 and width becomes 1200 * 450
        // / 600 = 900.
        new LayoutDefinition(1, new ArrayList<Frame>(), null, "1", 450f, 600f, 1).setWidthHeight(view, new Point(1080, 1200));
        assertEquals(900, view.getLayoutParams().width);
        assertEquals(1200, view.getLayoutParams().height);
    }

    @Test
    public void destroyItemsRecyclesFrameBitmaps() {
        ArrayList<Frame> frames = new ArrayList<>();
        frames.add(new Frame(0, 0, 225, 450, 0));
        frames.add(new Frame(225, 0, 225, 450, 0));
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        frames.get(0).bitmap = bitmap;
        // Only the first frame holds a bitmap, so destroyItems has to pass over the second frame's
        // null bitmap without failing.
        new LayoutDefinition(4, frames, null, "1", 450f, 450f, 2).destroyItems();
        assertTrue(bitmap.isRecycled());
        assertNull(frames.get(0).bitmap);
    }
}
