/*
 * Shows a settings screen with three switches stored in the app's private preferences, and four
 * rows that start feedback email, the store page, app sharing and the privacy link. onCreate loads
 * the three booleans, and the views are bound in onCreateView. onViewCreated attaches listeners
 * that copy each switch into its field and save it, and onResume pushes the fields back into the
 * switches. Any code reading these settings has to use the same key strings, "isShutterSound",
 * "isFlipFront" and "isWaterMark".
 */
package com.Telvato.FiltersforSelfie.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.utility.AppUtilityMethods;
import com.Telvato.FiltersforSelfie.utility.ImageUtility;

public class SettingFrag extends Fragment {
    @BindView(R.id.shuttersound)
    Switch shutter;
    @BindView(R.id.flipselfie)
    Switch flipselfie;
    @BindView(R.id.watermark)
    Switch watermark;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.rate)
    TextView rate;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.privacy)
    TextView privacy;
    /**
     * These defaults only last until onCreate replaces them with the stored values. They match the
     * defaults passed to getBoolean there.
     */
    boolean isShutterSound = true;
    boolean isFlipFront = false;
    boolean isWaterMark = true;

    SharedPreferences prefs;
    /**
     * One editor serves the fragment's whole life. Every change calls apply, which commits in
     * memory at once and writes to disk in the background.
     */
    SharedPreferences.Editor edit;
    AppUtilityMethods appUtilityMethods;
    ImageUtility imageUtility;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUtilityMethods = AppUtilityMethods.getInstance();
        imageUtility = ImageUtility.getInstance();
        // The preferences file is named after the package and opened in MODE_PRIVATE, so the
        // settings belong to this app alone.
        prefs = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        edit = prefs.edit();
        // With nothing stored, as on a first run, the screen shows shutter sound on, front flip
        // off and watermark on.
        isShutterSound = prefs.getBoolean("isShutterSound", true);
        isFlipFront = prefs.getBoolean("isFlipFront", false);
        isWaterMark = prefs.getBoolean("isWaterMark", true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((SubActivity) getActivity()).showAdView();
        View view = inflater.inflate(R.layout.settingpage, container, false);
        // Binding fills the @BindView fields. The listener setup in onViewCreated and the
        // setChecked calls in onResume use those fields, so binding must come first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These listeners are attached before onResume calls setChecked. Any switch that onResume
        // actually changes therefore writes the same value back to the preferences through its
        // listener.
        shutter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShutterSound = isChecked;
                // Both branches store isChecked, so the saved value always equals the switch's new
                // state.
                if (isChecked) {
                    edit.putBoolean("isShutterSound", true);
                    edit.apply();
                } else {
                    edit.putBoolean("isShutterSound", false);
                    edit.apply();
                }
            }
        });
        flipselfie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isFlipFront = isChecked;
                if (isChecked) {
                    edit.putBoolean("isFlipFront", true);
                    edit.apply();
                } else {
                    edit.putBoolean("isFlipFront", false);
                    edit.apply();
                }
            }
        });
        watermark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isWaterMark = isChecked;
                if (isChecked) {
                    edit.putBoolean("isWaterMark", true);
                    edit.apply();
                } else {
                    edit.putBoolean("isWaterMark", false);
                    edit.apply();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores each switch from its field. The field holds either the value loaded in onCreate
        // or the last value set through a listener.
        if (isShutterSound) {
            shutter.setChecked(true);
        } else {
            shutter.setChecked(false);
        }
        if (isFlipFront) {
            flipselfie.setChecked(true);
        } else {
            flipselfie.setChecked(false);
        }
        if (isWaterMark) {
            watermark.setChecked(true);
        } else {
            watermark.setChecked(false);
        }
    }

    /**
     * All four clickable rows share this handler, which picks the action from the clicked view's
     * id.
     */
    @OnClick({R.id.email, R.id.rate, R.id.share, R.id.privacy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.email:
                // Passes fixed "Feedback" texts and the emailSupport string resource to the shared
                // helper.
                appUtilityMethods.shareUsingEmail(getActivity(), "Feedback",
                        "My feedback\n",getString(R.string.emailSupport), "Feedback");
                break;
            case R.id.rate:
                appUtilityMethods.showAppInPlayStore(getActivity());
                break;
            case R.id.share:
                appUtilityMethods.shareAppLink(getActivity(), getString(R.string.app_name));
                break;
            case R.id.privacy:
                // The privacy string resource is parsed as a URI and opened with ACTION_VIEW. The
                // resolveActivity check skips startActivity when no installed app can handle the
                // URI, which would otherwise throw ActivityNotFoundException.
                Uri uri = Uri.parse(getString(R.string.privacy));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;
        }
    }
}
