/*
 * Drives the square-fit screen end to end under Robolectric with native graphics, so bitmaps hold
 * real pixels and can be compared with sameAs. One test writes a striped JPEG to the cache folder
 * and opens it through the home screen's square-art button and the picker. It then checks a colour
 * background, a blurred photo and a blurred texture background, the reset action and the back
 * button on one fragment instance. A second instance, opened the same way, checks that done hands
 * MainFrag a square JPEG. open and bg are the shared helpers.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.TestSupport;
import com.Telvato.FiltersforSelfie.component.BlurBuilder;
import com.Telvato.FiltersforSelfie.model.DataHelper;
import com.Telvato.FiltersforSelfie.utility.ImageUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Square fit from the home screen: colour and image backgrounds, blur, reset, back and done.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareFitTest {

    /**
     * Clicks the square-art button, lets TestSupport.pick answer the picker with the given file
     * path, and returns whatever fragment TestSupport.shown reports; the cast fails the test if
     * another screen is showing.
     */
    private static SquareFitFrag open(MainActivity activity, String photo) {
        activity.findViewById(R.id.squareart).performClick();
        TestSupport.pick(activity, photo);
        return (SquareFitFrag) TestSupport.shown(activity);
    }

    /**
     * Reads the bitmap set as ivBg's drawable, which the image backgrounds use, rather than its
     * background, which the colour step uses.
     */
    private static Bitmap bg(SquareFitFrag sf) {
        return ((BitmapDrawable) sf.ivBg.getDrawable()).getBitmap();
    }

    @Test
    public void backgroundsResetBackDone() throws Exception {
        // Left half red, right half blue, so a blur shows.
        Bitmap stripes = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        stripes.eraseColor(Color.RED);
        for (int x = 200; x < 400; x++) {
            for (int y = 0; y < 200; y++) {
                stripes.setPixel(x, y, Color.BLUE);
            }
        }
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stripes.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Quality 100 keeps the two colours close, but the test never compares with these
            // pixels: every expected bitmap is built from the file as it is decoded back.
            stripes.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        MainActivity activity = TestSupport.startMain();
        SquareFitFrag sf = open(activity, photo.getPath());
        assertEquals(activity.getString(R.string.squareFit), sf.tvTitle.getText().toString());

        // getChildAt counts only laid-out children, so at least three colour cells must be on
        // screen; cell 2 must set ivBg's background to rainbow[2].
        TestSupport.click(sf.rvColors.getChildAt(2).findViewById(R.id.cont));
        int[] rainbow = activity.getResources().getIntArray(R.array.rainbow);
        assertEquals(rainbow[2], ((ColorDrawable) sf.ivBg.getBackground()).getColor());

        sf.bottomNavigationView.setSelectedItemId(R.id.actionImage);
        // Tab selection posts its work, so the looper is idled before the list and seekbar are
        // checked.
        TestSupport.idle();
        assertEquals(View.VISIBLE, sf.rvImages.getVisibility());
        assertEquals(View.VISIBLE, sf.seekbar.getVisibility());
        TestSupport.click(sf.rvImages.getChildAt(0).findViewById(R.id.cont));
        // The expected bitmap decodes the same file with the same 1500 bound and blurs it at
        // radius 8, the blur the first image cell must start with.
        Bitmap source = ImageUtility.getInstance().checkExifAndManageRotation(photo.getPath(), 1500, 1500);
        assertTrue(BlurBuilder.blur(activity, source, 8).sameAs(bg(sf)));
        Bitmap blur8 = bg(sf);
        long now = SystemClock.uptimeMillis();
        // A press and release at the right edge (width - 1, y = 5) move the seekbar to its
        // maximum, which must give radius 25.
        float x = sf.seekbar.getWidth() - 1;
        sf.seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        sf.seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        assertTrue(BlurBuilder.blur(activity, source, 25).sameAs(bg(sf)));
        // Radius 8 and 25 give different bitmaps for this image, so the check above can only pass
        // if the seekbar changed the blur.
        assertFalse(blur8.sameAs(bg(sf)));

        TestSupport.click(sf.rvImages.getChildAt(1).findViewById(R.id.cont));
        // Cell 1 is the first bundled texture; the radius of 25 picked on the seekbar carries over
        // to it.
        Bitmap texture = ImageUtility.getInstance().decodeBitmap(activity.getResources(), DataHelper.bgs[0]);
        assertTrue(BlurBuilder.blur(activity, texture, 25).sameAs(bg(sf)));

        sf.ivMain.setTranslationX(40);
        sf.ivMain.setTranslationY(30);
        sf.ivMain.setScaleX(2);
        sf.ivMain.setScaleY(2);
        // No idle follows, so the reset must happen within the selection call itself, whatever
        // translation and scale were left before it.
        sf.bottomNavigationView.setSelectedItemId(R.id.actionReset);
        assertEquals(0f, sf.ivMain.getTranslationX(), 0f);
        assertEquals(0f, sf.ivMain.getTranslationY(), 0f);
        assertEquals(1f, sf.ivMain.getScaleX(), 0f);
        assertEquals(1f, sf.ivMain.getScaleY(), 0f);

        // Back must return to the home screen.
        TestSupport.click(sf.fabBack);
        assertTrue(TestSupport.shown(activity) instanceof HomeFrag);

        sf = open(activity, photo.getPath());
        TestSupport.click(sf.fabDone);
        MainFrag mf = (MainFrag) TestSupport.shown(activity);
        String saved = mf.getArguments().getStringArrayList("SELECTED_IMAGES").get(0);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Only the header is read, giving size and type without decoding pixels.
        o.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(saved)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        assertEquals("image/jpeg", o.outMimeType);
        assertTrue(o.outWidth > 0);
        // Done must save a non-empty JPEG with equal sides, whatever the photo's 2:1 shape.
        assertEquals(o.outWidth, o.outHeight);
    }
}
