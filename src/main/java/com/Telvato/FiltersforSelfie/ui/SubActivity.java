/*
 * Hosts one fragment chosen by the launching intent inside the activity_main layout, and switches
 * the banner in that layout on or off. The fragment is added only on a fresh start, not when the
 * activity is recreated with saved state.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.os.Bundle;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.baseclass.BaseActivity;
import com.startapp.android.publish.ads.banner.Banner;

/**
 * Second host: shows the fragment named by the intent's action, with the intent's extras as its
 * arguments, under an up arrow.
 */
public class SubActivity extends BaseActivity {
    private Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        banner = findViewById(R.id.bannerMain);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            // The intent's action picks the fragment, and its extras, which may be null, become
            // that fragment's arguments.
            replaceFragment(getIntent().getAction(), null, getIntent().getExtras());
        }
    }

    public void showAdView() {
        // Shows the banner when checkInternet returns true and hides it otherwise.
        showAdView(checkInternet());
    }

    public void showAdView(boolean show) {
        if (show) {
            banner.showBanner();
        } else {
            banner.hideBanner();
        }
    }
}
