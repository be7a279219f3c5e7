/*
 * Checks that the camera and storage checks return false while their permission is missing and
 * request only that permission, with codes 101 and 102, and that once permissions are granted they
 * return true and request nothing. assertRequest reads the last request the shadow activity
 * recorded.
 */
package com.Telvato.FiltersforSelfie.utility;

import android.Manifest;
import android.app.Activity;

import com.Telvato.FiltersforSelfie.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionsUtilityTest {
    private final PermissionsUtility permissions = PermissionsUtility.getInstance();

    @Test
    public void asksWithItsRequestCodeOnlyWhenMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(permissions.checkCameraPermission(activity));
        assertRequest(activity, Manifest.permission.CAMERA, 101);
        assertFalse(permissions.checkStoragePermission(activity));
        assertRequest(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 102);

        // A new activity is built after granting, so any request found must come from these two
        // checks.
        TestSupport.grantPermissions();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(permissions.checkCameraPermission(activity));
        assertTrue(permissions.checkStoragePermission(activity));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    private static void assertRequest(Activity activity, String permission, int code) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        assertEquals(code, request.requestCode);
    }
}
