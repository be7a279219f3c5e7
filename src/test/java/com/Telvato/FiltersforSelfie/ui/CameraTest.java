/*
 * Drives CameraFrag inside MainActivity through Robolectric. Each test opens the camera from the
 * home screen's capture button, then checks that filter choices, swipes, flash modes, panels,
 * timers and captures reach the camera view or, after the last shot, MainFrag's arguments. Camera
 * view state is read by reflection under the field names filterConfig, flashMode, filterIntensity,
 * supportedFlashModes and pictureConfig, so renaming those fields breaks these tests. Shared
 * preferences use the package name as the file name, matching what the app reads.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.TestSupport;
import com.Telvato.FiltersforSelfie.gpuImagePlusHelper.EffectsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera screen inside MainActivity with the stand-in camera: filters, controls and
 * capture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

    /**
     * Set by open and used by the helpers and assertions that look up views or the shown fragment.
     */
    private MainActivity activity;

    /**
     * The shown fragment is cast straight to CameraFrag, so a ClassCastException here means the
     * capture button led somewhere else.
     */
    private CameraFrag open() {
        activity = TestSupport.startMain();
        activity.findViewById(R.id.capture).performClick();
        TestSupport.idle();
        return (CameraFrag) TestSupport.shown(activity);
    }

    private static Object cam(CameraFrag f, String field) {
        // Reads a private field of the camera view by name; a wrong name fails at run time, not at
        // compile time.
        return ReflectionHelpers.getField(f.mCameraView, field);
    }

    /**
     * Press at (200, 200), move halfway at 20 ms, release at the full offset at 40 ms. An offset
     * of (0, 0) is a tap, (-400, 0) a left swipe and (0, 400) a downward drag.
     */
    private static void touch(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200 + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
    }

    private static void row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list must have been shown and idled before this call.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** ButterKnife drops a second click until the main looper has run. */
    private static void click(View v) {
        v.performClick();
        // Runs only the tasks already due without moving the clock, unlike TestSupport.idle, which
        // moves it a full second.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ms pass in steps, so that paused frames are drawn on the way. */
    private static void idle(long ms) {
        // Steps of 100 ms, rounding up: 1200 gives 12 steps and 2900 gives 29 steps, or 2.9
        // seconds.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName(), 0);
    }

    private void assertFilter(CameraFrag f, int index) {
        // The preview's config is the current beauty setting followed by the chosen effect's
        // config, so both parts must match.
        assertEquals(f.mCurrentBeauty + EffectsHelper.effects[index].getConfig(), cam(f, "filterConfig"));
    }

    private void assertTab(TextView tab) {
        // A selected filter tab is shown in the accent colour.
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), tab.getCurrentTextColor());
    }

    @Test
    public void filterChoicesReachThePreview() {
        CameraFrag f = open();
        int last = EffectsHelper.effects.length - 1;
        // A fresh camera screen starts on effect 1, not on the empty effect 0.
        assertFilter(f, 1);
        click(f.ivFilter);
        TestSupport.idle();
        // The filter list has finished loading once the progress bar is hidden, so its rows exist
        // for the click that follows.
        assertTrue(f.progressBar.getVisibility() != View.VISIBLE);
        row(f.rvFilters, 3);
        assertFilter(f, 3);

        // A left swipe moves one effect forward, from 3 to 4.
        touch(f.mCameraView, -400, 0);
        assertFilter(f, 4);
        touch(f.mCameraView, 400, 0);
        touch(f.mCameraView, 400, 0);
        touch(f.mCameraView, 400, 0);
        touch(f.mCameraView, 400, 0);
        // Four right swipes step back 4, 3, 2, 1, 0; on effect 0 the intensity bar is disabled.
        assertFilter(f, 0);
        assertFalse(f.sbValue.isEnabled());
        touch(f.mCameraView, 400, 0);
        // One more right swipe wraps from 0 to the last effect.
        assertFilter(f, last);
        touch(f.mCameraView, -400, 0);
        // A left swipe from the last effect wraps forward to 0.
        assertFilter(f, 0);

        // Random once ran past the end now and then; direct calls skip ButterKnife's debounce.
        View random = activity.findViewById(R.id.ivRandom);
        for (int i = 0; i < 300; i++) {
            f.onClick(random);
        }
        // Each tab then selects a fixed effect whatever random left behind: basic 1, classic 23
        // and color 42.
        click(f.filterbasic);
        assertFilter(f, 1);
        assertTab(f.filterbasic);
        click(f.filterclassic);
        assertFilter(f, 23);
        assertTab(f.filterclassic);
        click(f.filtercolor);
        assertFilter(f, 42);
        assertTab(f.filtercolor);
        assertTrue(f.sbValue.isEnabled());
        f.sbValue.setProgress(40);
        // The bar's progress maps to intensity as a fraction of 100 and to the label as a
        // percentage: 40 gives 0.4 and "40%".
        assertEquals(0.4f, (float) cam(f, "filterIntensity"), 0.001f);
        assertEquals("40%", f.filterpercentage.getText().toString());
    }

    @Test
    public void flashScreenFlashAndTouchShot() {
        CameraFrag f = open();
        // Flash mode after each click: a four-step cycle, so the fifth click comes back to auto.
        String[] modes = {"auto", "on", "torch", "off", "auto"};
        for (String mode : modes) {
            click(f.ivFlash);
            assertEquals(mode, cam(f, "flashMode"));
        }
        // With no supported modes, a click leaves flashMode at auto.
        ReflectionHelpers.setField(f.mCameraView, "supportedFlashModes", new ArrayList<String>());
        click(f.ivFlash);
        assertEquals("auto", cam(f, "flashMode"));
        // A downward drag on the preview switches to the front camera, as the next assertion
        // checks.
        touch(f.mCameraView, 0, 400);
        assertFalse(f.mCameraView.isCameraBackForward());
        // On the front camera, the flash button sets frontflash and does not change flashMode.
        click(f.ivFlash);
        assertTrue(f.frontflash);
        click(f.touchmode);
        assertTrue(prefs().getBoolean("touchmode", false));
        // With touch mode on and front flash set, a tap on the preview shoots: the front flash
        // overlay shows, is gone after a second, and the editor has opened.
        touch(f.mCameraView, 0, 0);
        assertEquals(View.VISIBLE, f.frontflashlayout.getVisibility());
        TestSupport.idle();
        assertEquals(View.GONE, f.frontflashlayout.getVisibility());
        assertTrue(TestSupport.shown(activity) instanceof MainFrag);
    }

    @Test
    public void gridPanelsSettingsAndBack() throws Exception {
        CameraFrag f = open();
        // The grid button toggles splash: the first click shows it, the second hides it.
        click(f.grid);
        assertEquals(View.VISIBLE, f.splash.getVisibility());
        click(f.grid);
        assertEquals(View.GONE, f.splash.getVisibility());
        click(f.setting);
        // Settings open as SubActivity, with SettingFrag's class name carried as the intent
        // action.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(SettingFrag.class.getName(), settings.getAction());

        click(f.ivFilter);
        assertEquals(View.VISIBLE, f.contFilter.getVisibility());
        // Opening the frames panel closes the filter panel.
        click(f.ivSticker);
        TestSupport.idle();
        assertEquals(View.GONE, f.contFilter.getVisibility());
        assertEquals(View.VISIBLE, f.contFrames.getVisibility());
        // The first back press only closes the open panel and stays on the camera; the second
        // returns to HomeFrag.
        activity.onBackPressed();
        TestSupport.idle();
        assertEquals(View.GONE, f.contFrames.getVisibility());
        assertSame(f, TestSupport.shown(activity));
        activity.onBackPressed();
        TestSupport.idle();
        assertTrue(TestSupport.shown(activity) instanceof HomeFrag);

        // A second camera screen, where a gallery pick skips capture and goes straight to the
        // editor.
        open();
        click(activity.findViewById(R.id.ivGallery));
        TestSupport.pick(activity, TestSupport.jpeg(300, 200, Color.RED));
        assertTrue(TestSupport.shown(activity) instanceof MainFrag);
    }

    @Test
    public void oneShotReachesTheEditorMirroredOnTheFront() throws Exception {
        // Mirroring of front shots on and watermark off; both must be committed before the camera
        // screen opens.
        prefs().edit().putBoolean("isFlipFront", true).putBoolean("isWaterMark", false).commit();
        Bitmap halves = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // A 200 by 100 image, red on the left half and blue on the right half, so a horizontal
        // mirror swaps the colours.
        new Canvas(halves).drawRect(100, 0, 200, 100, blue);
        File frame = new File(RuntimeEnvironment.getApplication().getCacheDir(), "halves.jpg");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            halves.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The property is set only around the capture and cleared in finally, so a failure here
        // does not leave it set for other tests.
        System.setProperty("camera.frame", frame.getPath());
        try {
            CameraFrag f = open();
            // Switches to the front camera, where the isFlipFront setting applies to the shot.
            click(activity.findViewById(R.id.ivSwitchCamera));
            touch(f.ivCapture, 0, 0);
            TestSupport.idle();
        } finally {
            System.clearProperty("camera.frame");
        }
        Bundle args = TestSupport.shown(activity).getArguments();
        ArrayList<String> images = args.getStringArrayList("SELECTED_IMAGES");
        assertEquals(1, images.size());
        assertTrue(images.get(0).endsWith(".jpg"));
        // A single shot uses layout id 0, and the watermark flag reaches the editor switched off.
        assertEquals(0, args.getInt("id"));
        assertFalse(args.getBoolean("isWaterMark", true));
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(images.get(0))) {
            saved = BitmapFactory.decodeStream(in);
        }
        // Pixel (20, 50) lay in the red left half and is now blue, and (180, 50) is now red, so
        // the saved shot is mirrored. The loose thresholds allow for JPEG error.
        assertTrue(Color.blue(saved.getPixel(20, 50)) > 200 && Color.red(saved.getPixel(20, 50)) < 60);
        assertTrue(Color.red(saved.getPixel(180, 50)) > 200);
    }

    @Test
    public void fourFrameLayoutNeedsFourShots() {
        CameraFrag f = open();
        click(f.ivSticker);
        TestSupport.idle();
        // Row 3 is layout 3, one of the two four-frame layouts in the catalog.
        row(f.rvFrames, 3);
        assertEquals(3, f.selectedLayoutDef.layoutID);
        for (int i = 0; i < 3; i++) {
            touch(f.ivCapture, 0, 0);
            TestSupport.idle();
            assertSame(f, TestSupport.shown(activity));
            // Each of the first three shots keeps the camera screen and moves focusViewFrame to
            // the next frame: after the first shot, frame 1.
            assertSame(f.selectedLayoutDef.frames.get(i + 1), ReflectionHelpers.getField(f.focusViewFrame, "frame"));
        }
        assertEquals(View.VISIBLE, f.ivFrameNumber.getVisibility());
        // The fourth shot fills the last frame and opens the editor with four images and layout id
        // 3.
        touch(f.ivCapture, 0, 0);
        TestSupport.idle();
        Bundle args = TestSupport.shown(activity).getArguments();
        assertEquals(4, args.getStringArrayList("SELECTED_IMAGES").size());
        assertEquals(3, args.getInt("id"));
    }

    @Test
    public void captureButtonPickerTimerAndInterval() {
        CameraFrag f = open();
        // Picking row 2 stores position 2 and isCaptureCheck, and the picker hides after the
        // looper runs.
        row(f.capture_recycler, 2);
        assertEquals(2, prefs().getInt("positionCapture", 0));
        assertTrue(prefs().getBoolean("isCaptureCheck", false));
        TestSupport.idle();
        assertEquals(View.GONE, f.capture_recycler.getVisibility());
        long t0 = SystemClock.uptimeMillis();
        f.ivCapture.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(1200);
        // Holding the capture button for 1200 ms brings the picker back instead of shooting, so
        // pictureConfig stays null.
        f.ivCapture.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 1200, MotionEvent.ACTION_UP, 10, 10, 0));
        TestSupport.idle();
        assertEquals(View.VISIBLE, f.capture_recycler.getVisibility());
        assertNull(cam(f, "pictureConfig"));

        // Otherwise each redraw of the countdown moves the clock on by a frame at once.
        ShadowChoreographer.setPaused(true);
        // Timer panel, then frames panel, layout 3 and the one-second timer, so one tap starts a
        // timed run of four shots.
        click(f.ivTimer);
        click(f.ivSticker);
        TestSupport.idle();
        row(f.rvFrames, 3);
        click(f.time1sec);
        touch(f.ivCapture, 0, 0);
        idle(2900);
        // After 2.9 seconds the first shot still has not been taken.
        assertNull(cam(f, "pictureConfig"));
        idle(4000);
        // About four seconds later all four shots are done and the editor holds four images.
        assertEquals(4, TestSupport.shown(activity).getArguments().getStringArrayList("SELECTED_IMAGES").size());
    }
}
