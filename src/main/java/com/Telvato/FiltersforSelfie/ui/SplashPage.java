/*
 * Shows a full-screen, center-cropped splash image and then moves on to MainActivity once camera
 * and storage permission are both granted. A delayed check runs 300 ms after creation. A
 * permission result with request code 101 or 102 runs the same two checks again, so either path
 * can open MainActivity. startMainActivity also finishes the splash, so Back does not come back to
 * it.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.baseclass.BaseActivity;
import com.Telvato.FiltersforSelfie.utility.PermissionsUtility;

import java.util.Timer;

public class SplashPage extends BaseActivity {
    ImageView image;
    boolean check = true;
    /**
     * The delay in milliseconds before the first permission check.
     */
    private static final int WAIT_TIME = 300;

    private Timer waitTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        image = new ImageView(this);
        image.setImageResource(R.drawable.splash);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(image);

        // The Handler is created on the main thread, so the Runnable runs there and can start an
        // activity.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Nothing opens once the user has left the splash.
                if (!isFinishing() && PermissionsUtility.getInstance().checkCameraPermission(SplashPage.this)
                        && PermissionsUtility.getInstance().checkStoragePermission(SplashPage.this)) {
                    startMainActivity();
                }
            }
        }, WAIT_TIME);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void startMainActivity() {
        Intent intent = new Intent(SplashPage.this, MainActivity.class);
        startActivity(intent);
        // supportFinishAfterTransition finishes this activity once any exit transition has played,
        // which removes the splash from the back stack.
        supportFinishAfterTransition();
    }

    private boolean interstitialCanceled = false;
    Boolean yourLocked = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Both request codes are handled the same way. Only the first result is tested, then
            // both permissions are checked again. For example, if camera is granted but storage is
            // refused, the splash stays open.
            case 101:
            case 102: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionsUtility.getInstance().checkCameraPermission(SplashPage.this)
                            && PermissionsUtility.getInstance().checkStoragePermission(SplashPage.this)) {
                        startMainActivity();
                    }
                }
            }
        }
    }
}
