/*
 * Runs the editor screen on top of PhotoGridFrag. onCreateView shows the action bar and binds this
 * fragment's own views, onViewCreated lets the superclass set up and then raises the sticker
 * panel, and onClick routes each button. Saving and sharing meet in savedPath: save fills it from
 * the rendered frameLayout, and share reuses that file rather than writing a new one.
 * onBackPressed unwinds the screen one layer per press. The panels, helpers and visibleView it
 * uses are inherited, not declared here.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.baseclass.BaseActivity;

import java.io.File;

/**
 * Editor: the picked photos in their collage layout with stickers and the watermark; saves the
 * collage as a JPEG and shares it.
 */
public class MainFrag extends PhotoGridFrag {
    /**
     * Package that the Instagram button targets; the button first asks the package manager whether
     * this package can be launched.
     */
    private static final String INSTAGRAM = "com.instagram.android";

    /**
     * Made visible by save once a JPEG has been written.
     */
    @BindView(R.id.ivGoToMain)
    View ivGoToMain;
    @BindView(R.id.tvSaved)
    TextView tvSaved;

    /**
     * Absolute path of the last saved JPEG, null until save succeeds. share saves only while this
     * is null, so later shares send that same file without saving again.
     */
    private String savedPath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        View view = inflater.inflate(R.layout.frag_main, container, false);
        // Binds the @BindView fields above to the inflated layout; nothing may touch them before
        // this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The superclass setup runs first, and only then is the panel shown.
        super.onViewCreated(view, savedInstanceState);
        // The editor opens with the sticker panel up.
        showView(stickerlayout);
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDone:
                // ivDone toggles the panel: it closes the sticker panel when that panel is the
                // visible one, and otherwise brings it up.
                if (visibleView == stickerlayout) {
                    closeStickerPanel();
                } else {
                    showView(stickerlayout);
                }
                break;
            case R.id.delete:
                stickerView.removeCurrentSticker();
                break;
            case R.id.done:
                // Hides the sticker picker view and also slides the panel away.
                stickerview.setVisibility(View.GONE);
                closeStickerPanel();
                break;
            case R.id.ivSave:
                save();
                break;
            case R.id.ivShare:
                share(null);
                break;
            case R.id.ivInstagram:
                // When no launch intent exists for the package, the click does nothing.
                if (getActivity().getPackageManager().getLaunchIntentForPackage(INSTAGRAM) != null) {
                    share(INSTAGRAM);
                }
                break;
            case R.id.ivBackShare:
                onBackPressed();
                break;
            case R.id.ivGoToMain:
                // HomeFrag is not on the back stack, so emptying the stack returns home.
                getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
        }
    }

    private void closeStickerPanel() {
        animUtils.slideOutDownAnimation(stickerlayout, null);
        // Cleared at once, before the slide ends, so onBackPressed and ivDone see no open panel
        // while it animates out.
        visibleView = null;
    }

    /**
     * frameLayout holds the photos, the watermark and the stickers, so all of them are saved.
     */
    private void save() {
        Bitmap bitmap = imageUtility.loadBitmapFromView(frameLayout);
        if (bitmap != null) {
            // With a null name, each save writes a new file with a timestamped name.
            savedPath = imageUtility.saveBitmap(bitmap, null);
            tvSaved.setVisibility(View.VISIBLE);
            ivGoToMain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the saved file, saving it first if need be; a null package opens the chooser.
     */
    private void share(String packageName) {
        if (savedPath == null) {
            save();
        }
        // Checked again because save leaves savedPath null while frameLayout has no size yet; in
        // that case nothing is sent.
        if (savedPath == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The shared stream is a file Uri pointing at the saved JPEG.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
        if (packageName != null) {
            // With a package set, the intent goes straight to that app and no chooser is shown.
            intent.setPackage(packageName);
            startActivity(intent);
        } else {
            startActivity(Intent.createChooser(intent, null));
        }
    }

    /**
     * Hides the open sticker picker, else closes the open panel, else goes back a screen.
     */
    public void onBackPressed() {
        // Each press undoes one layer, in this order: the picker view, then the open panel, then
        // the screen itself.
        if (stickerview.getVisibility() == View.VISIBLE) {
            stickerview.setVisibility(View.GONE);
        } else if (visibleView != null) {
            animUtils.slideOutDownAnimation(visibleView, null);
            visibleView = null;
        } else {
            // Pops one back-stack entry, returning to the previous screen.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
