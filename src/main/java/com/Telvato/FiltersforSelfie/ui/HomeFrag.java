/*
 * Shows the home screen. On view creation it hides the host's action bar and the host's own
 * banner, inflates its layout, binds its views and click handler, and shows or hides its own
 * banner based on the host's internet check. Taps on the capture, edit and square-art views ask
 * the host MainActivity to check a permission, passing a mode string. The privacy and store views
 * open outside screens. The host must be a BaseActivity, and several paths cast it further to
 * MainActivity or SubActivity.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.baseclass.BaseActivity;
import com.Telvato.FiltersforSelfie.utility.AppUtilityMethods;
import com.startapp.android.publish.ads.banner.Banner;

public class HomeFrag extends Fragment {
    View view;
    /**
     * Filled by ButterKnife.bind inside onCreateView; it is null before then, so neither
     * showAdView may run earlier.
     */
    @BindView(R.id.startAppBanner)
    Banner adView;
    View placeholderView;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Visibility follows the host's connectivity check at the moment of the call; onResume does
     * not repeat it.
     */
    public void showAdView() {
        if(((BaseActivity)getActivity()).checkInternet()) {
            adView.showBanner();
        }else {
            adView.hideBanner();
        }
    }

    /**
     * Sets banner visibility directly, skipping the connectivity check.
     */
    public void showAdView(boolean show) {
        if(show) {
            adView.showBanner();
        }else {
            adView.hideBanner();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        // A host that is not a MainActivity is cast to SubActivity, so any other host type throws
        // ClassCastException here. Either way the activity-level banner is hidden, leaving only
        // this fragment's banner.
        if(getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).showAdView(false);
        }else {
            ((SubActivity)getActivity()).showAdView(false);
        }
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.frag_home, container, false);
        // Binding must come before showAdView, which dereferences adView.
        ButterKnife.bind(this, view);
        showAdView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.capture, R.id.capture1, R.id.edit, R.id.squareart, R.id.privacy, R.id.store})
    void onClick(View v) {
        switch (v.getId()) {
            // capture and capture1 send the same CAMERA request. Like edit and squareart, they
            // cast the host to MainActivity, so these taps need that host.
            case R.id.capture:
                ((MainActivity) getActivity()).checkPermission("CAMERA");
                break;
            case R.id.capture1:
                ((MainActivity) getActivity()).checkPermission("CAMERA");
                break;
            case R.id.edit:
                ((MainActivity) getActivity()).checkPermission("EDIT");
                break;
            case R.id.squareart:
                ((MainActivity) getActivity()).checkPermission("SQUAREART");
                break;
            case R.id.privacy:
                // resolveActivity guards startActivity: when no installed app can view the
                // address, the tap does nothing instead of throwing ActivityNotFoundException.
                Uri webpage = Uri.parse("https://privacy-policy.example/");
                Intent intenturl = new Intent(Intent.ACTION_VIEW, webpage);
                if (intenturl.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intenturl);
                }
                break;
            case R.id.store:
                showAppInPlayStore(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delegates to the shared AppUtilityMethods instance, using the given context.
     */
    public void showAppInPlayStore(Context context) {
        AppUtilityMethods.getInstance().showAppInPlayStore(context);
    }
}
