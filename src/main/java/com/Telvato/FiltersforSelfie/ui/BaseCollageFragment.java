/*
 * Holds shared state and lifecycle steps for fragments that lay out a collage. onCreate reads the
 * image paths, a mode value "check" and a watermark flag from the arguments, and fetches the
 * shared utility instances. onViewCreated sets up the action bar, stores the display metrics and
 * gives the watermark list a horizontal layout. BaseCollageFragment_ViewBinding fills the view
 * fields, and onDestroy releases the items of the last selected layout definition. The host
 * activity must be a BaseActivity, because several callbacks cast it to that type.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.adapter.LayoutDefAdapter;
import com.Telvato.FiltersforSelfie.baseclass.BaseActivity;
import com.Telvato.FiltersforSelfie.model.LayoutDefinition;
import com.Telvato.FiltersforSelfie.utility.AnimUtils;
import com.Telvato.FiltersforSelfie.utility.AppUtilityMethods;
import com.Telvato.FiltersforSelfie.utility.ImageUtility;
import com.xiaopo.flying.sticker.StickerView;

import java.util.ArrayList;

public class BaseCollageFragment extends Fragment {

    /**
     * setLayoutParams passes this to LayoutDefinition.setWidthHeight; this class never assigns it.
     */
    protected Point pointView;
    /**
     * Mode read from the "check" argument; it stays 0 when that argument is absent, and the value
     * 100 chooses the first branch in onCreate.
     */
    protected int check;
    public static final String ACTION_FILTER = "ACTION_FILTER";
    public static final String ACTION_EDIT = "ACTION_EDIT";

    protected ArrayList<String> imagesPaths;
    protected View visibleView;
    protected FrameLayout frameLayoutChild;
    /**
     * destroyBitmaps releases this definition's items, and onDestroy calls destroyBitmaps.
     */
    protected LayoutDefinition oldSelectedLayoutDefinition;
    public LayoutDefinition selectedDefinitionInAdapter;
    /**
     * This field and the other bound views are set by BaseCollageFragment_ViewBinding and set back
     * to null by its unbind.
     */
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.watermark)
    ImageView waterMark;
    @BindView(R.id.frame)
    protected FrameLayout frameLayoutCollage;
    @BindView(R.id.watermark_recycle)
    protected RecyclerView watermark_recycle;
    @BindView(R.id.watermarklayout)
    LinearLayout watermarklayout;
    @BindView(R.id.stickerView)
    StickerView stickerView;
    @BindView(R.id.stickerview)
    LinearLayout stickerview;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;
    @BindView(R.id.stickerlayout)
    LinearLayout stickerlayout;
    @BindView(R.id.alphaseek)
    SeekBar alphaseek;
    protected AppUtilityMethods appUtilityMethods;
    protected AnimUtils animUtils;
    protected DisplayMetrics metrics;
    protected LayoutDefAdapter defAdapter;
    protected ImageUtility imageUtility;
    boolean isWaterMark;




    // Crops the bitmap to the bounds of its non-transparent pixels
    @SuppressWarnings("StaticMethodOnlyUsedInOneClass")
    public static Bitmap TrimBitmap(Bitmap source) {
        // Each scan stops at the first column or row holding a pixel whose packed color int is
        // nonzero. Example: on a 100x80 bitmap with content in columns 10 to 29 and rows 5 to 14,
        // the bounds come out as left 10, right 29, top 5 and bottom 14, giving a 20x10 crop at
        // (10,5). A scan can read every pixel, so the cost grows with W*H getPixel calls.
        int leftBound = 0;
        int topBound = 0;
        int rightBound = 0;
        int bottomBound = 0;
        int H = source.getHeight();
        int W = source.getWidth();
        int x;
        int y;
        topBound = 0;
        for (x = 0; x < W && leftBound == 0; x++) {
            for (y = 0; y < H; y++) {
                if (source.getPixel(x, y) != 0) {
                    leftBound = x;
                    break;
                }
            }
        }

        rightBound = 0;
        // This scan mirrors the left one, moving in from the right edge.
        for (x = W - 1; x >= 0 && rightBound == 0; x--) {
            for (y = 0; y < H; y++) {
                if (source.getPixel(x, y) != 0) {
                    rightBound = x;
                    break;
                }
            }
        }

        topBound = 0;
        for (y = 0; y < H && topBound == 0; y++) {
            for (x = 0; x < W; x++) {
                if (source.getPixel(x, y) != 0) {
                    topBound = y;
                    break;
                }
            }
        }

        bottomBound = 0;
        for (y = H - 1; y >= 0 && bottomBound == 0; y--) {
            for (x = 0; x < W; x++) {
                if (source.getPixel(x, y) != 0) {
                    bottomBound = y;
                    break;
                }
            }
        }

        // The bounds are inclusive. A fully transparent source leaves every bound at 0, so the
        // crop is the 1x1 pixel at (0,0).
        return Bitmap.createBitmap(source,
                leftBound,
                topBound,
                rightBound - leftBound + 1,
                bottomBound - topBound + 1);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUtilityMethods = AppUtilityMethods.getInstance();
        imageUtility = ImageUtility.getInstance();
        animUtils = AnimUtils.getInstance();
        if (getArguments() != null && getArguments().containsKey("check")) {
            check = getArguments().getInt("check");
        }
        // When check is 100, the paths and the flag are read without testing that the arguments
        // exist; otherwise the paths are read only if present. isWaterMark defaults to true in
        // both branches.
        if (check == 100) {
            imagesPaths = getArguments().getStringArrayList("SELECTED_IMAGES");
            isWaterMark = getArguments().getBoolean("isWaterMark", true);
        } else {
            if (getArguments() != null && getArguments().containsKey("SELECTED_IMAGES")) {
                imagesPaths = getArguments().getStringArrayList("SELECTED_IMAGES");
            }
            isWaterMark = getArguments().getBoolean("isWaterMark", true);
        }
    }

    @Override
    public void onDestroyView() {
        ((BaseActivity) getActivity()).showMenuDone(false);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Bitmaps are released before the fragment itself goes away.
        destroyBitmaps();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The action bar calls above require a host that is a BaseActivity with a support action
        // bar.
        super.onViewCreated(view, savedInstanceState);
        metrics = appUtilityMethods.getDisplayMetrics(getActivity());
        // Watermark options scroll horizontally from left to right, because reverseLayout is
        // false.
        watermark_recycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

    }

    // Destroy the bitmaps of the previously selected layout definition
    protected void destroyBitmaps() {
        if (oldSelectedLayoutDefinition != null) {
            oldSelectedLayoutDefinition.destroyItems();
        }

    }

    // set height and width for framelayout based on selected layout definition
    protected ViewGroup.LayoutParams setLayoutParams(LayoutDefinition layoutDefinition) {
        // setWidthHeight works on frameLayout using pointView, and the params are read after that
        // call, so any change it made to them is included.
        layoutDefinition.setWidthHeight(frameLayout, pointView);
        return frameLayout.getLayoutParams();
    }

    /**
     * Does nothing in this class; a subclass can override it to apply a chosen definition.
     */
    protected void setLayoutDef(LayoutDefinition layoutDefinition, boolean next) {

    }


}
