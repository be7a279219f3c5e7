/*
 * Covers start-up and the home screen under Robolectric: the splash page's timed permission
 * requests and hand-off to MainActivity, where each home button leads, the banner that depends on
 * the network, and the camera screen run for a result in a SubActivity. Helpers act for the user
 * and the system: startSplash waits out the splash delay, answer grants or refuses the last
 * permission request and reports it back, click and nextActivity read the intents the shadow
 * activity recorded, resolve registers a browser for a URI, and shoot taps the capture button.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * The test's application; its shadow records granted permissions and whether started
     * activities must resolve.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * ButterKnife's static click flag may be left off by an earlier test.
     */
    @Before
    public void enableClicks() {
        // A ButterKnife click turns this flag off and posts a task that turns it back on; if that
        // task never ran, every later click would be dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void launcherAsksForBothPermissionsThenOpensHomeAndRefusalStays() {
        // Refusing request 101 must leave the splash open with nothing started.
        SplashPage refused = startSplash();
        answer(refused, 101, false);
        TestSupport.idle();
        assertNull(nextActivity(refused));
        assertFalse(refused.isFinishing());

        // Granting 101 starts nothing yet; only after 102 is granted does the splash start
        // MainActivity, so the two requests come one after the other, camera first.
        SplashPage splash = startSplash();
        answer(splash, 101, true);
        assertNull(nextActivity(splash));
        answer(splash, 102, true);
        Intent next = nextActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The intent the splash built is used to start the real MainActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        TestSupport.idle();
        assertTrue(TestSupport.shown(main) instanceof HomeFrag);
        // A swap after the state is saved also replaces the fragment that holds its tag.
        controller.pause().saveInstanceState(new Bundle()).stop();
        main.replaceFragment(HomeFrag.class.getName(), null, null);
        TestSupport.idle();
        assertTrue(TestSupport.shown(main) instanceof HomeFrag);
    }

    @Test
    public void homeButtonsReachTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        // Capture first asks for both permissions while HomeFrag stays; the camera screen appears
        // only after both answers.
        click(main, R.id.capture);
        assertTrue(TestSupport.shown(main) instanceof HomeFrag);
        answer(main, 101, true);
        answer(main, 102, true);
        TestSupport.idle();
        assertTrue(TestSupport.shown(main) instanceof CameraFrag);

        main = TestSupport.startMain();
        main.findViewById(R.id.edit).performClick();
        // Edit and square-art each pick a 300x200 red JPEG and must open MainFrag and
        // SquareFitFrag.
        TestSupport.pick(main, TestSupport.jpeg(300, 200, Color.RED));
        assertTrue(TestSupport.shown(main) instanceof MainFrag);

        main = TestSupport.startMain();
        main.findViewById(R.id.squareart).performClick();
        TestSupport.pick(main, TestSupport.jpeg(300, 200, Color.RED));
        assertTrue(TestSupport.shown(main) instanceof SquareFitFrag);

        main = TestSupport.startMain();
        // The default shadow network counts as connected, so the banner shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.startAppBanner).getVisibility());
        // Until some app resolves the privacy URI the click starts nothing; after resolve it
        // starts an intent carrying exactly that URI.
        assertNull(click(main, R.id.privacy));
        Uri privacy = Uri.parse("https://privacy-policy.example/");
        resolve(privacy);
        assertEquals(privacy, click(main, R.id.privacy).getData());

        String store = "details?id=" + app.getPackageName();
        assertEquals("market://" + store, click(main, R.id.store).getDataString());
        // With checkActivities on, starting an intent nobody resolves throws, so the market intent
        // fails and the click must fall back to the web store page, which resolve makes startable.
        shadowOf(app).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/" + store);
        resolve(web);
        assertEquals(web, click(main, R.id.store).getData());

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile or Wi-Fi network info, a new MainActivity must hide the banner.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        main = TestSupport.startMain();
        assertEquals(View.GONE, main.findViewById(R.id.startAppBanner).getVisibility());
    }

    @Test
    public void cameraForCallerReturnsOneShot() throws Exception {
        MainActivity main = TestSupport.startMain();
        Bundle bundle = new Bundle();
        bundle.putBoolean(CameraFrag.PROVIDE_RESULT, true);
        // Request code 7; the recorded intent is what the SubActivity is then built from.
        main.launchSubActivityForResult(CameraFrag.class.getName(), bundle, 7);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        TestSupport.idle();
        assertTrue(TestSupport.shown(sub) instanceof CameraFrag);
        TestSupport.click(sub.findViewById(R.id.ivGallery));
        shoot(sub);
        // The shot must finish the SubActivity with RESULT_OK and a path to a file starting with
        // the JPEG marker FF D8, flagged with isWaterMark.
        assertTrue(sub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
        Intent result = shadowOf(sub).getResultIntent();
        byte[] bytes = Files.readAllBytes(Paths.get(result.getStringExtra("path")));
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertTrue(result.getBooleanExtra("isWaterMark", false));
    }

    /**
     * Checks the launcher opens SplashPage, idles until 299 ms after setup began and checks
     * nothing was requested yet, then idles 1 ms more so the first request is due; the pair pins
     * the delay at 300 ms. If setup took 40 ms, the first idle is 259 ms.
     */
    private SplashPage startSplash() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashPage.class.getName(), launcher.getComponent().getClassName());
        long start = SystemClock.uptimeMillis();
        SplashPage splash = Robolectric.buildActivity(SplashPage.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299 - SystemClock.uptimeMillis() + start));
        assertNull(shadowOf(splash).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        return splash;
    }

    /**
     * Grants the requested permissions in the shadow app only when grant is true, then calls
     * onRequestPermissionsResult directly with one result, matching requests of a single
     * permission; a missing request fails on the null.
     */
    private void answer(Activity activity, int code, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(code, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /**
     * Skips permission requests.
     */
    private static Intent nextActivity(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    static Intent click(Activity activity, int id) {
        // Clearing first means the returned intent is the one this click started, or null if it
        // started none.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        TestSupport.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Registers a made-up browser for ACTION_VIEW on exactly this URI, so such an intent resolves
     * and may be started.
     */
    static void resolve(Uri uri) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), browser);
    }

    /**
     * A real down and up at (5, 5), 50 ms apart, reach a touch listener on ivCapture, which
     * performClick would not; idle then runs what the tap posts.
     */
    static void shoot(Activity activity) {
        View capture = activity.findViewById(R.id.ivCapture);
        long now = SystemClock.uptimeMillis();
        capture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        capture.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        TestSupport.idle();
    }
}
