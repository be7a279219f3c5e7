/*
 * Runs the app's start on Robolectric: it answers every permission request, starts the activity
 * the splash launches, reports which fragment fills content_main and renders the window to a PNG.
 * Each step depends on the one before. The splash must have asked and been answered before it
 * starts the next activity, and that activity must be set up before its window can be drawn.
 */
package com.Telvato.FiltersforSelfie;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.Telvato.FiltersforSelfie.ui.SplashPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would, on the Robolectric host: `mvn -q test -Dtest=Launch`.
 * Grants the permissions the splash asks for, lets it hand over, prints what is showing and saves
 * a picture of that screen to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashPage splash = Robolectric.buildActivity(SplashPage.class, launcher).setup().get();
        // Advances the splash's main looper by 300 ms, so anything it posts within that span runs
        // before the permission loop looks for requests.
        shadowOf(splash.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // Each request is answered as a user tapping "allow" would.
        String[] asked;
        // Loops while the last request names a permission that is still missing. Each answer lets
        // the splash make its next request, and the loop ends once the last asked permission is
        // granted or nothing was asked.
        while ((asked = shadowOf(splash).getLastRequestedPermission() == null ? null
                : shadowOf(splash).getLastRequestedPermission().requestedPermissions) != null
                && app.checkSelfPermission(asked[0]) != PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(asked);
            // A single GRANTED entry answers asked[0], so each request is treated as holding one
            // permission.
            splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                    asked, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // The splash must have started an activity by now; with none, next is null and the
        // following line fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(shown.getMainLooper()).idle();
        Fragment fragment = ((AppCompatActivity) shown).getSupportFragmentManager()
                .findFragmentById(R.id.content_main);
        System.out.println("Showing " + shown.getClass().getSimpleName() + " with "
                + (fragment == null ? "no fragment" : fragment.getClass().getSimpleName()));

        View root = shown.getWindow().getDecorView();
        // The decor view's size comes from Robolectric's simulated display; native graphics mode
        // makes the drawing produce real pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, so the target folder must exist, as it
        // does in a Maven build.
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }
}
