/*
 * Shared steps for the Robolectric tests: granting the camera and storage permissions, starting
 * MainActivity and draining its main looper, clicking with a looper pass afterwards, finding the
 * fragment in content_main, writing one-colour JPEGs into the cache directory, and answering the
 * last started-for-result intent with those files. startMain grants the permissions before it
 * builds the activity. pick needs a click that opened the picker first, because it consumes the
 * most recent startActivityForResult. Every helper that changes UI state ends with idle, so
 * callers can assert straight after.
 */
package com.Telvato.FiltersforSelfie;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.Telvato.FiltersforSelfie.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the permissions a user grants, the main screen, picked photos and
 * letting the main thread run.
 */
public final class TestSupport {
    /**
     * Counts jpeg calls across the whole process, so each call names a new file: photo0.jpg, then
     * photo1.jpg and so on. Nothing here resets it, so names never repeat within one run.
     */
    private static int fileCount;

    private TestSupport() {
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * MainActivity with HomeFrag showing, the permissions already granted.
     */
    public static MainActivity startMain() {
        grantPermissions();
        // setup() drives the activity through create, start and resume; idle then runs what those
        // steps posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs what is due on the main thread, then lets a second pass for animations and layout.
     */
    public static void idle() {
        // Moves the paused main looper's clock on by one second and runs every task that falls due
        // in that span. Delayed posts of up to a second therefore fire before the caller's next
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * ButterKnife takes no second click until the main thread has run.
     */
    public static void click(View view) {
        view.performClick();
        // Without this pass a second click that follows straight away would be ignored.
        idle();
    }

    public static Fragment shown(Activity activity) {
        // Returns null when nothing is attached to content_main; callers cast the result to the
        // fragment they expect.
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /**
     * A JPEG of one colour, written to a file of its own.
     */
    public static String jpeg(int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Cache-directory file whose name comes from the shared counter, so two photos of the same
        // size and colour still land in separate files.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + (fileCount++) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy even at quality 100, so colour checks on decoded images use ranges,
            // not exact values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Answers the photo picker that the activity opened last with these files.
     */
    public static void pick(Activity activity, String... paths) {
        // Removes the most recent started-for-result intent from the shadow's queue and reuses it
        // as the request, so the result matches what the activity asked for.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        // The first path seeds the ClipData, so paths needs at least one entry; an empty call
        // throws ArrayIndexOutOfBoundsException. Later paths become extra items, which makes the
        // reply look like a multiple selection.
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(new File(paths[0])));
        for (int i = 1; i < paths.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(new File(paths[i]))));
        }
        data.setClipData(clip);
        // The reply reaches the activity's result handling as RESULT_OK; the idle after it lets
        // any fragment switch that it posts complete.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        idle();
    }
}
