/*
 * Base activity that wraps its context for Calligraphy fonts and swaps fragments into the
 * content_main container. It starts SubActivity with an action string and optional extras. It owns
 * a Done menu item that subclasses can show, hide or re-icon once the menu has been inflated. It
 * also offers a connectivity check, an interstitial ad call and a helper that crops a bitmap to
 * its non-transparent area.
 */
package com.Telvato.FiltersforSelfie.baseclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.model.Frame;
import com.Telvato.FiltersforSelfie.ui.SubActivity;
import com.Telvato.FiltersforSelfie.utility.AnimUtils;
import com.startapp.android.publish.adsCommon.StartAppAd;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {

    protected MenuItem menuDone;
    public AnimUtils animUtils;
    /**
     * Static fields are shared by every activity in the process, so the chosen frame and ad height
     * survive moving between screens.
     */
    public static Frame selectedFrame;
    public static int adViewHeight;

    public boolean showInterstitialAd() {
        // Always reports true after asking StartApp to show an ad, whether or not one actually
        // appeared.
        StartAppAd.showAd(this);
        return true;
    }

    private String interstitialPlacementId = "video";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void replaceFragment(String fragmentName, String addToBackStack, Bundle bundle) {
        // A fragment already holding this tag is removed first, so the bundle always reaches a new
        // instance. Like the swap below, the removal also runs after state is saved.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // fragmentName is both the fully qualified class name handed to Fragment.instantiate and
        // the tag used for lookup above, so it must be a real Fragment class.
        fragment = Fragment.instantiate(this, fragmentName, bundle);
        // A non-null name adds the swap to the back stack, so Back pops it; with null, the
        // replaced fragment cannot be returned to.
        if (addToBackStack != null) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right).replace(R.id.content_main, fragment, fragmentName).
                    addToBackStack(addToBackStack).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right).replace(R.id.content_main, fragment, fragmentName).commitAllowingStateLoss();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy needs the wrapped base context before inflation, so custom fonts apply to
        // every view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void launchSubActivity(String action, Bundle bundle) {
        Intent intent = new Intent(this, SubActivity.class);
        intent.setAction(action);
        // Extras are optional, and SubActivity receives only the action when bundle is null.
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
    }

    public void launchSubActivityForResult(String action, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, SubActivity.class);
        intent.setAction(action);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void showMenuDone(boolean show) {
        // menuDone stays null until onCreateOptionsMenu runs, so calls made before the menu exists
        // are ignored.
        if (menuDone != null) {
            menuDone.setVisible(show);
        }
    }

    public void setDoneIconSave() {
        if (menuDone != null)
            menuDone.setIcon(getResources().getDrawable(R.mipmap.save));
    }

    public void setDoneIconDone() {
        if (menuDone != null)
            menuDone.setIcon(getResources().getDrawable(R.mipmap.done));

    }

    /**
     * Unlike the two setters above, this one uses selector drawables rather than fixed mipmap
     * icons.
     */
    public void setSaveButton(boolean save) {
        if (menuDone != null) {
            if (save) {
                menuDone.setIcon(R.drawable.selector_ic_save);
            } else {
                menuDone.setIcon(R.drawable.selector_ic_done);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menuDone = menu.findItem(R.id.action_done);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The Done item is consumed with no action here, so screens that need it must override
            // this method.
            case R.id.action_done:
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public boolean checkInternet() {
        ConnectivityManager manager =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Because && binds tighter than ||, this is true when either the mobile or the Wi-Fi
        // network info exists and is CONNECTED.
        return manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                && manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
                || manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                && manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }


    /**
     * Crops a bitmap to the bounding box of its non-transparent pixels. Each side is found by
     * scanning whole columns or rows inward until one holds a pixel that is not fully transparent.
     * For a 10x10 bitmap whose only visible pixels are at (2,3) and (5,7), the box runs from x 2
     * to 5 and y 3 to 7, giving a 4 by 5 result. A fully transparent bitmap leaves every bound at
     * 0 and returns the 1 by 1 corner.
     */
    public static Bitmap TrimBitmap(Bitmap srcBitmap) {

        int hh = srcBitmap.getHeight();
        int ww = srcBitmap.getWidth();
        int startX = 0, endX = 0, startY = 0, endY = 0;
        boolean found;

        //Left
        found = false;
        // The inner break ends the column scan, and the found flag then stops the outer loop at
        // the first column that has content.
        for (int x = 0; x < ww && !found; x++) {
            for (int y = 0; y < hh; y++) {
                if (srcBitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    startX = x;
                    found = true;
                    break;
                }
            }
        }

        //Right
        found = false;
        for (int x = ww - 1; x >= 0 && !found; x--) {
            for (int y = 0; y < hh; y++) {
                if (srcBitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    endX = x;
                    found = true;
                    break;
                }
            }
        }

        //Top
        found = false;
        for (int y = 0; y < hh && !found; y++) {
            for (int x = 0; x < ww; x++) {
                if (srcBitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    startY = y;
                    found = true;
                    break;
                }
            }
        }

        //Bottom
        found = false;
        // Scanning from the last row upward makes endY the lowest row with content, matching the
        // other three passes.
        for (int y = hh - 1; y >= 0 && !found; y--) {
            for (int x = 0; x < ww; x++) {
                if (srcBitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    endY = y;
                    found = true;
                    break;
                }
            }
        }

        // endX and endY are inclusive
        return Bitmap.createBitmap(srcBitmap, startX, startY, endX - startX + 1, endY - startY + 1);
    }

}
