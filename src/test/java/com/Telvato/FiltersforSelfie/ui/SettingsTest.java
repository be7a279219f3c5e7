/*
 * Covers SettingFrag in SubActivity, opened with the intent that the camera's settings button
 * starts: toggles stored in shared preferences, the email, rate, share and privacy intents, and
 * the watermark setting reaching a later shot. It also checks TrimBitmap in BaseActivity and
 * BaseCollageFragment, which crop a bitmap to its non-transparent pixels. Clicks go through
 * StartTest.click, which returns the intent that a click started, or null.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.TestSupport;
import com.Telvato.FiltersforSelfie.baseclass.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.Telvato.FiltersforSelfie.ui.StartTest.click;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    @Before
    public void enableClicks() {
        // The debounce flag is static and shared by every test in the process, so it is set to
        // true before each test instead of relying on its value at that point.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void settingsAreStoredSendTheirIntentsAndReachTheCamera() {
        TestSupport.grantPermissions();
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        TestSupport.idle();
        click(main, R.id.capture);
        Intent intent = click(main, R.id.ivSetting);
        // Main is paused before SubActivity is built, as when one screen covers another, and
        // resumed after SubActivity is destroyed so the camera can shoot again.
        mainController.pause();
        ActivityController<SubActivity> subController = Robolectric.buildActivity(SubActivity.class, intent).setup();
        SubActivity sub = subController.get();
        TestSupport.idle();
        assertTrue(TestSupport.shown(sub) instanceof SettingFrag);

        sub.findViewById(R.id.shuttersound).performClick();
        sub.findViewById(R.id.flipselfie).performClick();
        sub.findViewById(R.id.watermark).performClick();
        SharedPreferences prefs = sub.getSharedPreferences(sub.getPackageName(), Context.MODE_PRIVATE);
        // Each getBoolean default is the opposite of the expected value, so a key that was never
        // written fails the check. Each toggle flips its setting from the default: shutter sound
        // off, flip front on, watermark off.
        assertFalse(prefs.getBoolean("isShutterSound", true));
        assertTrue(prefs.getBoolean("isFlipFront", false));
        assertFalse(prefs.getBoolean("isWaterMark", true));

        Intent email = click(sub, R.id.email);
        Intent target = email.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        assertEquals(Intent.ACTION_SENDTO, target.getAction());
        // The email chooser wraps ACTION_SENDTO addressed to the support address string resource.
        assertEquals("mailto:" + sub.getString(R.string.emailSupport), target.getDataString());
        assertEquals("market://details?id=" + sub.getPackageName(), click(sub, R.id.rate).getDataString());
        target = click(sub, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, target.getAction());
        assertTrue(target.getStringExtra(Intent.EXTRA_TEXT).contains(sub.getString(R.string.app_name)));
        // The privacy click starts nothing while nothing can handle the privacy Uri; after
        // StartTest.resolve(privacy) the same click starts an intent that carries it.
        assertNull(click(sub, R.id.privacy));
        Uri privacy = Uri.parse(sub.getString(R.string.privacy));
        StartTest.resolve(privacy);
        assertEquals(privacy, click(sub, R.id.privacy).getData());

        subController.pause().stop().destroy();
        mainController.resume();
        TestSupport.idle();
        // The shot taken after resuming opens the editor, whose watermark view is hidden because
        // the setting was switched off.
        StartTest.shoot(main);
        MainFrag editor = (MainFrag) TestSupport.shown(main);
        assertEquals(View.GONE, editor.getView().findViewById(R.id.watermark).getVisibility());
    }

    @Test
    public void trimBitmapCropsToContent() {
        Bitmap block = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A red block at x 2 to 5 and y 3 to 7, so the crop is 4 wide and 5 high.
        for (int x = 2; x <= 5; x++) {
            for (int y = 3; y <= 7; y++) {
                block.setPixel(x, y, Color.RED);
            }
        }
        Bitmap base = BaseActivity.TrimBitmap(block);
        assertEquals(4, base.getWidth());
        assertEquals(5, base.getHeight());
        // Both versions give 4 by 5, but they place the red differently: BaseActivity is checked
        // at (3, 4), BaseCollageFragment at (0, 0).
        assertEquals(Color.RED, base.getPixel(3, 4));
        Bitmap collage = BaseCollageFragment.TrimBitmap(block);
        assertEquals(4, collage.getWidth());
        assertEquals(5, collage.getHeight());
        assertEquals(Color.RED, collage.getPixel(0, 0));

        Bitmap dots = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Two single pixels, at (2, 3) and (6, 7), bound a 5 by 5 box with blue at its top-left
        // and green at its bottom-right.
        dots.setPixel(2, 3, Color.BLUE);
        dots.setPixel(6, 7, Color.GREEN);
        Bitmap trimmed = BaseActivity.TrimBitmap(dots);
        assertEquals(5, trimmed.getWidth());
        assertEquals(5, trimmed.getHeight());
        assertEquals(Color.BLUE, trimmed.getPixel(0, 0));
        assertEquals(Color.GREEN, trimmed.getPixel(4, 4));

        Bitmap empty = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap comes back as 1 by 1 from both versions, not empty.
        assertEquals(1, BaseActivity.TrimBitmap(empty).getWidth());
        assertEquals(1, BaseActivity.TrimBitmap(empty).getHeight());
        assertEquals(1, BaseCollageFragment.TrimBitmap(empty).getWidth());
        assertEquals(1, BaseCollageFragment.TrimBitmap(empty).getHeight());
    }
}
