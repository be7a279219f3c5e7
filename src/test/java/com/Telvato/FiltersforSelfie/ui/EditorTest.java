/*
 * Drives MainFrag the way the home screen's edit button opens it, with photos supplied through the
 * picker reply. It checks the collage layout and backdrop chosen for the photos, the watermark
 * setting, the sticker list and its alpha bar, saving and the shared JPEG, and the order in which
 * back presses close panels before returning home. Tests reach the editor's views through its
 * fields, so those field names are part of what these tests depend on.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor as the home screen opens it: layout, backdrop, watermark, stickers, save, share, back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private static MainFrag open(MainActivity activity, String... photos) {
        activity.findViewById(R.id.edit).performClick();
        // Answers the picker that the edit click opened, then returns the fragment now in
        // content_main cast to MainFrag.
        TestSupport.pick(activity, photos);
        return (MainFrag) TestSupport.shown(activity);
    }

    @Test
    public void twoPhotosStickerSaveShareBack() throws Exception {
        MainActivity activity = TestSupport.startMain();
        // Watermark is switched off before the editor opens, so its view starts hidden.
        activity.getSharedPreferences(activity.getPackageName(), 0).edit().putBoolean("isWaterMark", false).commit();
        MainFrag mf = open(activity, TestSupport.jpeg(300, 200, Color.RED), TestSupport.jpeg(200, 300, Color.BLUE));
        // The collage's first child holds one view per photo: two here.
        assertEquals(2, ((android.view.ViewGroup) mf.frameLayoutCollage.getChildAt(0)).getChildCount());
        // With two photos the backdrop is material_gray; the one-photo test expects transparent.
        assertEquals(activity.getColor(R.color.material_gray), ((ColorDrawable) mf.frameLayout.getBackground()).getColor());
        assertEquals(View.GONE, mf.waterMark.getVisibility());
        assertEquals(View.VISIBLE, mf.stickerlayout.getVisibility());

        mf.sliding_tabs.getTabAt(1).select();
        TestSupport.idle();
        assertEquals(View.VISIBLE, mf.stickerview.getVisibility());
        PageFragment page = null;
        // Every child fragment is cast to PageFragment; if none has mPage 1, page stays null and
        // the click after this throws.
        for (Fragment f : mf.getChildFragmentManager().getFragments()) {
            if (((PageFragment) f).mPage == 1) page = (PageFragment) f;
        }
        page.rvstickers.getChildAt(0).performClick();
        try {
            ((InputStream) ReflectionHelpers.getField(page.rvstickers.getChildViewHolder(page.rvstickers.getChildAt(0)), "inputstream")).read();
            fail("the row's asset stream is still open");
        } catch (IllegalStateException closed) {
        }
        TestSupport.idle();
        assertNotNull(mf.stickerView.getCurrentSticker());
        assertEquals(View.GONE, mf.stickerview.getVisibility());
        // Progress 100 gives the sticker an alpha of exactly 100, with no scaling to 255.
        mf.alphaseek.setProgress(100);
        assertEquals(100, mf.stickerView.getCurrentSticker().getAlpha());
        TestSupport.click(activity.findViewById(R.id.delete));
        assertNull(mf.stickerView.getCurrentSticker());

        TestSupport.click(activity.findViewById(R.id.ivSave));
        // Saving shows the saved label laid out with a non-zero width, together with the button
        // back to the home screen.
        assertEquals(View.VISIBLE, mf.tvSaved.getVisibility());
        assertTrue(mf.tvSaved.getWidth() > 0);
        assertEquals(View.VISIBLE, mf.ivGoToMain.getVisibility());
        TestSupport.click(activity.findViewById(R.id.ivShare));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared file is the saved image; decoding only its bounds confirms it is a JPEG with
        // the same pixel size as frameLayout.
        File saved = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(saved)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(mf.frameLayout.getWidth(), o.outWidth);
        assertEquals(mf.frameLayout.getHeight(), o.outHeight);

        mf.sliding_tabs.getTabAt(2).select();
        assertEquals(View.VISIBLE, mf.stickerview.getVisibility());
        // Three back presses step out in order: the sticker view, then the sticker panel, then the
        // editor itself, back to HomeFrag.
        activity.onBackPressed();
        TestSupport.idle();
        assertEquals(View.GONE, mf.stickerview.getVisibility());
        assertEquals(View.VISIBLE, mf.stickerlayout.getVisibility());
        activity.onBackPressed();
        TestSupport.idle();
        assertEquals(View.GONE, mf.stickerlayout.getVisibility());
        activity.onBackPressed();
        TestSupport.idle();
        assertTrue(TestSupport.shown(activity) instanceof HomeFrag);
    }

    @Test
    public void onePhotoLayoutByShape() throws Exception {
        MainActivity activity = TestSupport.startMain();
        MainFrag mf = open(activity, TestSupport.jpeg(200, 200, Color.RED));
        // A square 200 by 200 photo gets layout 2.
        assertEquals(2, mf.oldSelectedLayoutDefinition.layoutID);
        // With one photo the backdrop is transparent, and the watermark shows because this test
        // leaves the setting at its default.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) mf.frameLayout.getBackground()).getColor());
        assertEquals(View.VISIBLE, mf.waterMark.getVisibility());
        // The watermark panel opens, closes and opens again.
        for (int i = 0; i < 3; i++) {
            // Three toggles, an odd number, leave the watermark panel open.
            mf.showRetakeDialog();
            TestSupport.idle();
        }
        assertEquals(View.VISIBLE, mf.watermarklayout.getVisibility());
        TestSupport.click(activity.findViewById(R.id.ivGoToMain));
        assertTrue(TestSupport.shown(activity) instanceof HomeFrag);

        mf = open(activity, TestSupport.jpeg(300, 200, Color.RED));
        // A 300 by 200 photo gets layout 0, whose width over height matches the photo's 1.5.
        assertEquals(0, mf.oldSelectedLayoutDefinition.layoutID);
        assertEquals(1.5f, mf.oldSelectedLayoutDefinition.width / mf.oldSelectedLayoutDefinition.height, 0.01f);
    }
}
