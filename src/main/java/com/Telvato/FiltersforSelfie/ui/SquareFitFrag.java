/*
 * Places a photo, given as a path under the argument "path5", in a square frame over a background.
 * The background is a solid colour, a blurred picture resource, or a blurred copy of the photo
 * itself. The colour and image lists call setBg; the seek bar sets blurRadius and re-runs setBg
 * for image backgrounds; the bottom navigation switches lists and resets the photo's transform.
 * setWidthHeight makes flMain square after layout, then sizes ivMain to the photo's aspect ratio
 * and enables touch gestures. Done renders flMain to a bitmap, saves it, and hands the path to
 * MainFrag.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.adapter.ColorsListAdapter;
import com.Telvato.FiltersforSelfie.adapter.ImagesListAdapter;
import com.Telvato.FiltersforSelfie.baseclass.BaseActivity;
import com.Telvato.FiltersforSelfie.component.BlurBuilder;
import com.Telvato.FiltersforSelfie.component.BottomNavigationViewHelper;
import com.Telvato.FiltersforSelfie.component.MultiTouchListener;
import com.Telvato.FiltersforSelfie.utility.ICallBack;
import com.Telvato.FiltersforSelfie.utility.ImageUtility;
import com.vashisthg.startpointseekbar.StartPointSeekBar;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class SquareFitFrag extends Fragment {
    @BindView(R.id.flMain)
    FrameLayout flMain;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.ivMain)
    ImageView ivMain;
    @BindView(R.id.rvColors)
    RecyclerView rvColors;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;

    @BindView(R.id.fabBack)
    ImageView fabBack;
    @BindView(R.id.fabDone)
    ImageView fabDone;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    /* Source image, loaded with its EXIF rotation applied */
    private Bitmap originalBitmap;

    private ImageUtility imageUtility;
    private final int selectedColor = R.color.colorAccent;
    /**
     * The last background choice. A non-zero bgRes means a picture resource. Both bgRes and
     * colorRes being zero means the blurred photo. A non-zero colorRes alone means a solid colour.
     */
    private int bgRes;
    private int colorRes;
    /**
     * The blur radius passed to BlurBuilder. The seek bar keeps it between 1 and 25, and it starts
     * at 8.
     */
    private int blurRadius = 8;
    private String source;
    @BindView(R.id.seekbar)
    StartPointSeekBar seekbar;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    ArrayList<String> selectPaths;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments, and the photo path must be under "path5".
        source = getArguments().getString("path5");
        imageUtility = ImageUtility.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_square_fit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fabBack.setImageResource(R.mipmap.cross);
        fabDone.setImageResource(R.mipmap.done1);
        tvTitle.setText(R.string.squareFit);
        originalBitmap = imageUtility.checkExifAndManageRotation(source, 1500, 1500);
        // The seek bar's range is 1 to 25 and it starts at the current blurRadius of 8.
        seekbar.setAbsoluteMinMaxValue(1, 25, 1);
        seekbar.setProgress(blurRadius);
        // A Point(1, 1) ratio makes flMain the largest square that fits its bounds. For example, a
        // 1080x1500 area gives 1080x1080.
        setWidthHeight(flMain, new Point(1, 1));
        ivMain.setImageBitmap(originalBitmap);
        // The initial background is solid white with no image.
        setBg(0, Color.WHITE, null);

        rvColors.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        ColorsListAdapter colorsListAdapter = new ColorsListAdapter(getActivity(), new ICallBack() {
            @Override
            public void onComplete(Object object) {
                // The colour adapter reports a colour int, which becomes a plain colour
                // background.
                setBg(0, (int) object, null);
            }
        });
        rvColors.setAdapter(colorsListAdapter);

        rvImages.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        ImagesListAdapter imagesListAdapter = new ImagesListAdapter(getActivity(), source, new ICallBack() {
            @Override
            public void onComplete(Object object) {
                int resId = (int) object;
                // A resource id of 0 from the images adapter selects the blurred copy of the photo
                // instead of a drawable.
                if (resId == 0) {
                    setBg(0, 0, originalBitmap);
                } else {
                    setBg(resId, 0, null);
                }
            }
        });
        rvImages.setAdapter(imagesListAdapter);

        OverScrollDecoratorHelper.setUpOverScroll(rvColors, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        OverScrollDecoratorHelper.setUpOverScroll(rvImages, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        seekbar.setOnSeekBarChangeListener(new StartPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onOnSeekBarValueChange(StartPointSeekBar seekBar, float progress) {
            }

            @Override
            public void onStopTrackingTouch(StartPointSeekBar seekBar, float progress) {
                // The blur is rebuilt only when the thumb is released, not while it is dragged,
                // since the value-change callback does nothing.
                blurRadius = (int) progress;
                // A solid colour background is not blurred, so a colour choice with non-zero
                // colorRes leaves the background untouched here.
                if (bgRes != 0) {
                    setBg(bgRes, 0, null);
                } else if (colorRes == 0) {
                    setBg(0, 0, originalBitmap);
                }
            }
        });
        seekbar.setThumbColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    // Undoes the translation and scale that MultiTouchListener applies to ivMain.
                    // It then shows the colour list and marks the colour item as selected in the
                    // bar.
                    case R.id.actionReset:
                        ivMain.setTranslationX(0);
                        ivMain.setTranslationY(0);
                        ivMain.setScaleX(1);
                        ivMain.setScaleY(1);
                        showView(rvColors);
                        BottomNavigationViewHelper.updateNavigationBarState(bottomNavigationView, R.id.actionColor);
                        break;
                    case R.id.actionColor:
                        showView(rvColors);
                        break;
                    case R.id.actionImage:
                        showView(rvImages);
                        break;
                }
                // Returning true lets the navigation bar show the tapped item as selected.
                return true;
            }
        });
        showView(rvColors);
    }

    /**
     * The stored choice is updated first, so the seek bar can rebuild it later. A drawable is
     * decoded and blurred. A given bitmap that is not recycled is copied as mutable and the copy
     * is blurred, so originalBitmap, which ivMain still shows, is not passed to BlurBuilder.
     * Otherwise the background colour is set and the image is cleared so the colour shows through.
     */
    private void setBg(int bgRes, int colorRes, Bitmap bitmapOriginal) {
        this.bgRes = bgRes;
        this.colorRes = colorRes;
        if (this.bgRes != 0 && bitmapOriginal == null) {
            Bitmap bitmap = imageUtility.decodeBitmap(getResources(), this.bgRes);
            Bitmap soft = BlurBuilder.blur(getActivity(), bitmap, blurRadius);
            ivBg.setImageBitmap(soft);
        } else if (bitmapOriginal != null && !bitmapOriginal.isRecycled()) {
            Bitmap bitmap = bitmapOriginal.copy(bitmapOriginal.getConfig(), true);
            Bitmap soft = BlurBuilder.blur(getActivity(), bitmap, blurRadius);
            ivBg.setImageBitmap(soft);
        } else {
            ivBg.setBackgroundColor(colorRes);
            ivBg.setImageBitmap(null);
        }
    }

    private void showView(View view) {
        // Both lists are hidden first, so at most one is visible. The seek bar appears only with
        // the image list, because blur affects only image backgrounds.
        rvColors.setVisibility(View.GONE);
        rvImages.setVisibility(View.GONE);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (view == rvImages) {
            seekbar.setVisibility(View.VISIBLE);
        } else {
            seekbar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the largest size with the image's aspect ratio that fits the device box, as
     * Point(width, height). Example: image 1000x2000 in a 1080x1920 view gives ratio 0.5.
     * 1080/0.5 = 2160, which exceeds 1920, so height becomes 1920, width becomes 960, and the
     * result is (960, 1920).
     */
    public Point getWidthHeight(Point imageResolution, Point deviceResolution) {
        // The float cast keeps the fraction. Integer division would turn 1000/2000 into 0.
        float ivScreenRatio = (float) imageResolution.x / imageResolution.y;
        float height = deviceResolution.x / ivScreenRatio;
        float width = deviceResolution.x;
        if (height > deviceResolution.y) {
            height = deviceResolution.y;
            width = ivScreenRatio * height;
        }
        // Both sizes are truncated toward zero when converted to int.
        return new Point((int) width, (int) height);
    }

    /**
     * Resizes the view, once laid out, to the largest size with the aspect ratio
     * of pointBitmap that fits inside its current bounds.
     *
     * @param v           view to resize
     * @param pointBitmap width and height giving the aspect ratio
     */
    private void setWidthHeight(View v, final Point pointBitmap) {
        if (v == null) return;
        ViewTreeObserver vto = v.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so each setWidthHeight call
                    // resizes the view only once, even though setLayoutParams triggers another
                    // layout pass. The older method name is used below API 16.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    Point pointView = new Point(v.getWidth(), v.getHeight());
                    Point pointResult = getWidthHeight(pointBitmap, pointView);
                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    layoutParams.width = pointResult.x;
                    layoutParams.height = pointResult.y;
                    v.setLayoutParams(layoutParams);
                    // The sizing is chained. After flMain becomes square, ivMain is fitted inside
                    // it at the photo's ratio. For example, a 1080x1080 frame and a 1000x2000
                    // photo give a 540x1080 ivMain.
                    if (v == flMain) {
                        setWidthHeight(ivMain, new Point(originalBitmap.getWidth(), originalBitmap.getHeight()));
                    } else if (v == ivMain) {
                        // Touch gestures are enabled only after ivMain has its final size.
                        ivMain.setOnTouchListener(new MultiTouchListener());
                    }
                }
            });
        }
    }

    @OnClick({R.id.fabBack, R.id.fabDone})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabBack:
                getActivity().onBackPressed();
                break;
            case R.id.fabDone:
                onDoneClick();
                break;
        }
    }

    /**
     * This Method is Called When Done/Save Button in Header Is Clicked
     */
    public void onDoneClick() {
        // The saved image is whatever flMain shows, including the background and the photo's
        // current pan and zoom. If the render returns null, nothing is saved and the fragment
        // stays.
        Bitmap bm = imageUtility.loadBitmapFromView(flMain);
        if (bm != null) {
            selectPaths = new ArrayList<>();
            String outputPath = imageUtility.saveBitmap(bm, null);
            selectPaths.add(outputPath);
            goToMainFrag(selectPaths, true);
        }
    }

    /**
     * Replaces this fragment with MainFrag, passing it the saved images.
     *
     * @param selectPaths   Image Saved Paths
     * @param isSquareFitFr not used
     */
    public void goToMainFrag(ArrayList<String> selectPaths, boolean isSquareFitFr) {
        Bundle bundle = new Bundle();
        // The bundle carries the one saved path under "SELECTED_IMAGES", together with the fixed
        // values 0 and 100.
        bundle.putInt("id", 0);
        bundle.putStringArrayList("SELECTED_IMAGES", selectPaths);
        bundle.putInt("check", 100);
        ((BaseActivity) getActivity()).replaceFragment(MainFrag.class.getName(), SquareFitFrag.class.getName(), bundle);
    }
}
