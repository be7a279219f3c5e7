/*
 * Hosts the app's fragments in one activity. Screens call checkPermission with an action name. The
 * action runs at once when camera and storage access are held; otherwise it is parked in
 * pendingAction and run from onRequestPermissionsResult after a grant. The photo pickers return to
 * onActivityResult, which copies each picked item into a temp file and opens MainFrag with up to
 * maxSelectionPhotos paths, or SquareFitFrag with one. Back presses go to the camera or editor
 * fragment first.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.baseclass.BaseActivity;
import com.Telvato.FiltersforSelfie.model.SaveSerializableFile;
import com.Telvato.FiltersforSelfie.utility.ImageUtility;
import com.Telvato.FiltersforSelfie.utility.PermissionsUtility;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Main screen host: shows HomeFrag, opens the camera or the photo pickers once camera and storage
 * permissions are held, and passes picked photos on to the editor or to square fit.
 */
public class MainActivity extends BaseActivity {
    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    private static final int PICK_PHOTOS = 201;
    private static final int PICK_ONE_PHOTO = 202;

    private Banner banner;
    /**
     * Action waiting for the permissions to be granted.
     */
    private String pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        banner = findViewById(R.id.bannerMain);
        // After recreation the fragment manager restores the shown fragment itself, so HomeFrag is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            replaceFragment(HomeFrag.class.getName(), null, null);
        }
    }

    public void showAdView(boolean show) {
        if (show) {
            banner.showBanner();
        } else {
            banner.hideBanner();
        }
    }

    /**
     * Carries the action out at once when both permissions are held; otherwise the checks ask for
     * them and the action runs from onRequestPermissionsResult.
     */
    public void checkPermission(String action) {
        if (PermissionsUtility.getInstance().checkCameraPermission(this)
                && PermissionsUtility.getInstance().checkStoragePermission(this)) {
            doAction(action);
        } else {
            // Only the latest action waits; a second request before the answer replaces the first.
            pendingAction = action;
        }
    }

    private void doAction(String action) {
        // Unknown action names do nothing; EDIT and EDIT1 both open the multi-photo picker.
        switch (action) {
            case "CAMERA":
                replaceFragment(CameraFrag.class.getName(), CameraFrag.class.getName(), new Bundle());
                break;
            case "EDIT":
            case "EDIT1":
                pickPhotos(true, PICK_PHOTOS);
                break;
            case "SQUAREART":
                pickPhotos(false, PICK_ONE_PHOTO);
                break;
        }
    }

    private void pickPhotos(boolean multiple, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Square fit asks for a single photo, while the editor lets the picker return several.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission request codes lead to the same check of both permissions, since granting
        // one can still leave the other missing. Clearing pendingAction first makes the action run
        // only once.
        switch (requestCode) {
            case 101:
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && pendingAction != null
                        && PermissionsUtility.getInstance().checkCameraPermission(this)
                        && PermissionsUtility.getInstance().checkStoragePermission(this)) {
                    String action = pendingAction;
                    pendingAction = null;
                    doAction(action);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancel or an empty result ends here.
        if ((requestCode != PICK_PHOTOS && requestCode != PICK_ONE_PHOTO)
                || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // A multi-select comes back as ClipData, and a single pick as getData.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = requestCode == PICK_PHOTOS ? SaveSerializableFile.maxSelectionPhotos : 1;
        ArrayList<String> paths = new ArrayList<>();
        // Stops once max paths are copied; items that fail to copy are skipped and do not count.
        // For example, with a limit of 10, 12 picks copy the first 10 that succeed.
        for (int i = 0; i < uris.size() && paths.size() < max; i++) {
            String path = copyToFile(uris.get(i));
            if (path != null) {
                paths.add(path);
            }
        }
        if (paths.isEmpty()) {
            return;
        }
        if (requestCode == PICK_PHOTOS) {
            // The watermark flag is read from the app's shared preferences and defaults to true
            // when it was never saved.
            boolean isWaterMark = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("isWaterMark", true);
            goToMainFrag(paths, 0, isWaterMark);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("path5", paths.get(0));
            replaceFragment(SquareFitFrag.class.getName(), SquareFitFrag.class.getName(), bundle);
        }
    }

    /**
     * Copies the picked content byte for byte into a temp JPEG, so its EXIF orientation is kept.
     * Returns null when it cannot be read.
     */
    private String copyToFile(Uri uri) {
        try {
            File file = ImageUtility.getInstance().getOutputMediaFile(null, ".Temp", ".jpg");
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * id and isWaterMark travel to MainFrag in the bundle; the picker path always passes id 0.
     */
    public void goToMainFrag(ArrayList<String> paths, int id, boolean isWaterMark) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("SELECTED_IMAGES", paths);
        bundle.putInt("id", id);
        bundle.putBoolean("isWaterMark", isWaterMark);
        replaceFragment(MainFrag.class.getName(), MainFrag.class.getName(), bundle);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the camera or editor fragment shown in content_main, which decides what it
        // does; other screens use the default.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (fragment instanceof CameraFrag) {
            ((CameraFrag) fragment).onBackPressed();
        } else if (fragment instanceof MainFrag) {
            ((MainFrag) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
