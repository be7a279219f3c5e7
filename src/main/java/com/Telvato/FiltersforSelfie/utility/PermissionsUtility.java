/*
 * Each check returns true at once when the permission is granted. Otherwise it starts the system
 * request and returns false, and the caller must wait for onRequestPermissionsResult with
 * CAMERA_PERMISSION or STORAGE_PERMISSION before going on. The single lazily created instance
 * holds no state.
 */
package com.Telvato.FiltersforSelfie.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Process-wide helper that checks a runtime permission and asks for it when missing. The answer
 * reaches the activity's onRequestPermissionsResult with the request codes below.
 */
public class PermissionsUtility {

    /**
     * The two request codes differ so that the result handler can tell the requests apart.
     */
    public static final int CAMERA_PERMISSION = 101;
    public static final int STORAGE_PERMISSION = 102;
    private static PermissionsUtility permissionsUtility;

    private PermissionsUtility() {

    }

    public static PermissionsUtility getInstance() {
        if (permissionsUtility == null) {
            permissionsUtility = new PermissionsUtility();
        }
        return permissionsUtility;
    }

    /**
     * True when the camera may be used; otherwise asks for it and returns false.
     */
    public boolean checkCameraPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, so false here means "not yet", not "denied".
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        return false;
    }

    /**
     * True when external storage may be written; otherwise asks for it and returns false.
     */
    public boolean checkStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION);
        return false;
    }
}
