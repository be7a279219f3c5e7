/*
 * Builds a photo collage from the picked image paths. onCreate chooses a layout definition from
 * the frame list for the image count and the optional "id" argument. setWidthHeight waits until
 * the collage container has been laid out and then calls setLayoutDef, which builds one clipped
 * view per frame, scaled from layout units to pixels. Blur frames get an enlarged, blurred copy of
 * their image; other frames load through Glide and a background fetch that stores the frame's
 * bitmap. The changeImage overloads swap the picture of selectedFrame and reload it through
 * setImageParams, while showView switches between the watermark and sticker panels.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.Telvato.FiltersforSelfie.AmoreApp;
import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.adapter.SampleFragmentPagerAdapter;
import com.Telvato.FiltersforSelfie.component.BlurBuilder;
import com.Telvato.FiltersforSelfie.component.CustomClipView;
import com.Telvato.FiltersforSelfie.model.Frame;
import com.Telvato.FiltersforSelfie.model.LayoutDefinition;
import com.Telvato.FiltersforSelfie.model.SaveSerializableFile;
import com.Telvato.FiltersforSelfie.utility.ICallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Fragment with grid layout view for collage maker
 *
 */
public class PhotoGridFrag extends BaseCollageFragment {
    /**
     * Set on stickerView only while the sticker panel is shown. Each touch turns constraining off,
     * and returning false leaves the event unconsumed, so the sticker view still handles the touch
     * itself.
     */
    protected View.OnTouchListener touchlistener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            stickerView.setConstrained(false);

            return false;
        }
    };
    protected boolean goToEditDirect;
    private String action;
    private Frame selectedFrame, oldSelectedFrame;
    private int bgRes;
    /**
     * Set by setLayoutDef to the horizontal layout-to-pixel factor; setImageParams multiplies both
     * frame dimensions by it to get the load size.
     */
    private float scale = 1f;
    private final float extraScale = 1f;
    private LayoutDefinition selectedLayoutDefinition;
    /**
     * padding and radius persist across layout rebuilds so that setLayoutDef can reapply the
     * current values to the newly built frame views.
     */
    private int padding = 3;
    private int radius = 0;
    private StickerView.OnStickerOperationListener stickerOperationListener = new StickerView.OnStickerOperationListener() {


        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker) {
        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerTouchedDown(@NonNull Sticker sticker) {

        }

        // Moves the alpha seek bar to the clicked sticker's alpha so that later dragging starts
        // from its current value; only drawable stickers are synced.
        @Override
        public void onStickerClicked(@NonNull Sticker sticker) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            if (currentSticker != null) {
                if (currentSticker instanceof DrawableSticker) {
                    alphaseek.setProgress(currentSticker.getAlpha());
                }
            }
        }


        @Override
        public void onStickerDeleted(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDoubleTapped(@NonNull Sticker sticker) {
        }

        @Override
        public void onStickerAdded(@NonNull Sticker sticker) {

        }

        public void onStickerEdit(@NonNull Sticker sticker) {

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Frame list for the current image count, first category; its first layout is the default
        // choice, so imagesPaths must hold at least one path.
        ArrayList<LayoutDefinition> layoutDefinitionLists = SaveSerializableFile.getInstance().getFrameList(getActivity(), imagesPaths.size()).categories.get(0).layoutDefinitions;
        selectedLayoutDefinition = layoutDefinitionLists.get(0);
        bgRes = 0;
        // The first image is decoded small only to learn its width and height, which decide the
        // square check and the size of layout 0; the bitmap is recycled at once.
        Bitmap b = imageUtility.checkExifAndManageRotation(imagesPaths.get(0), 100, 100);
        float wdt = b.getWidth();
        float hgt = b.getHeight();
        b.recycle();

        if (getArguments() != null && getArguments().containsKey("id")) {
            int id = getArguments().getInt("id");
            // a single square image uses layout 2 instead of layout 0
            if (imagesPaths.size() == 1 && id == 0 && wdt == hgt) {
                id = 2;
            }
            for (LayoutDefinition layoutDefinition : layoutDefinitionLists) {
                if (layoutDefinition.layoutID == id) {
                    selectedLayoutDefinition = layoutDefinition;
                    break;
                }
            }
        } else {
            // With no "id" argument the default first layout is kept and goToEditDirect is raised.
            goToEditDirect = true;

        }

        // Layout 0 takes the image's own dimensions, so its single frame has the photo's aspect
        // ratio; a 100 by 75 decode makes both layout and frame 100 by 75. This changes the
        // LayoutDefinition object taken from the list.
        if (selectedLayoutDefinition.layoutID == 0) {
            selectedLayoutDefinition.width = wdt;
            selectedLayoutDefinition.height = hgt;
            selectedLayoutDefinition.frames.get(0).width = wdt;
            selectedLayoutDefinition.frames.get(0).height = hgt;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The layout cannot be built until the container has a measured size, so building is
        // deferred to a layout callback.
        setWidthHeight(frameLayoutCollage);
        frameLayoutCollage.setBackgroundResource(R.color.transparent);
        if (imagesPaths != null && imagesPaths.size() > 1)
            frameLayout.setBackgroundResource(R.color.material_gray);
        else
            frameLayout.setBackgroundResource(R.color.transparent);

        if (isWaterMark)
            waterMark.setVisibility(View.VISIBLE);
        else
            waterMark.setVisibility(View.GONE);


        visibleView = null;
        // Runs after the current layout pass; if no panel has been opened by then, both panels are
        // slid out so the screen starts with them hidden.
        frameLayout.post(new Runnable() {

            @Override
            public void run() {

                if (visibleView == null) {
                    animUtils.slideOutDownAnimation(watermarklayout, null);
                    animUtils.slideOutDownAnimation(stickerlayout, null);

                }
            }
        });

        viewpager.setAdapter(new SampleFragmentPagerAdapter(getChildFragmentManager(), getActivity()));
        sliding_tabs.setupWithViewPager(viewpager);
        sliding_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                stickerview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                stickerview.setVisibility(View.VISIBLE);
            }
        });

        // Each of the first ten tabs gets the icon at the same index of the application's
        // drawablearray and then the tabl custom view.
        for (int i = 0; i < 10; i++) {
            sliding_tabs.getTabAt(i).setIcon(((AmoreApp) getActivity().getApplication()).drawablearray.get(i));

            TabLayout.Tab tab = sliding_tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tabl);
            }

        }

        stickerView.setOnStickerOperationListener(stickerOperationListener);
        // Seek bar progress becomes the alpha of the current drawable sticker; invalidate redraws
        // the sticker view with the new transparency.
        alphaseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (stickerView.getCurrentSticker() instanceof DrawableSticker) {
                    ((DrawableSticker) stickerView.getCurrentSticker()).setAlpha(progress);
                    stickerView.invalidate();

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Loads an asset image by name into a new drawable sticker. An open failure is only printed.
     * The stream is closed after the drawable is created from it.
     */
    public void addSticker(String name) {
        InputStream img = null;

        try {
            img = getActivity().getAssets().open(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable drawable = Drawable.createFromStream(img, null);
        try {
            if (img != null) {
                img.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        DrawableSticker sticker = new DrawableSticker(drawable);
        stickerView.addSticker(sticker);


    }

    /**
     * Registers a one-shot global layout listener: it removes itself first so later layout passes
     * do not rebuild the collage, using the older method name below Jelly Bean.
     */
    private void setWidthHeight(final View view) {
        if (view == null)
            return;
        ViewTreeObserver vto = view.getViewTreeObserver();
        if (vto.isAlive()) {

            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int ht = appUtilityMethods.getActionBarHeight(getActivity());
                    // pointView is the container size minus the action bar height.
                    pointView = new Point(view.getWidth(), view.getHeight() - ht);

                    // The first pass applies the layout chosen in onCreate; if a layout was
                    // already applied, it is forced again so views rebuild at the new size.
                    if (oldSelectedLayoutDefinition == null)
                        setLayoutDef(selectedLayoutDefinition, false);
                    else
                        setLayoutDef(oldSelectedLayoutDefinition, true);

                }
            });
        }
    }

    /**
     * Slides out whichever panel was visible, hides stickerview, and slides in the requested
     * panel. Only the sticker panel unlocks stickerView and attaches touchlistener; the watermark
     * panel removes the touch listener. visibleView records v in every case.
     */
    protected void showView(View v) {
        if (v == watermarklayout) {
            if (visibleView != null) {
                animUtils.slideOutDownAnimation(visibleView, null);
            }
            stickerview.setVisibility(View.GONE);
            stickerView.setOnTouchListener(null);
            animUtils.slideInUpAnimation(watermarklayout, null);
        } else if (v == stickerlayout) {
            if (visibleView != null) {
                animUtils.slideOutDownAnimation(visibleView, null);
            }
            stickerView.setLocked(false);
            stickerview.setVisibility(View.GONE);
            stickerView.setOnTouchListener(touchlistener);
            animUtils.slideInUpAnimation(stickerlayout, null);
        }
        visibleView = v;
    }

    @Override
    protected void setLayoutDef(LayoutDefinition selectedLayoutDefinition, boolean force) {
        // The check compares object identity, so passing the current definition again is a no-op
        // unless force is true.
        if (selectedLayoutDefinition == oldSelectedLayoutDefinition && !force)
            return;
        // Old frame bitmaps are released before the views holding them are removed and rebuilt.
        destroyBitmaps();
        oldSelectedLayoutDefinition = selectedLayoutDefinition;
        frameLayoutCollage.removeAllViews();
        ViewGroup.LayoutParams layoutParams = setLayoutParams(selectedLayoutDefinition);
        frameLayoutChild = new FrameLayout(getActivity());
        ViewGroup.LayoutParams layoutParamsReq = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayoutChild.setLayoutParams(layoutParamsReq);
        Drawable d = selectedLayoutDefinition.getForegroundDrawable(getResources());
        if (d != null)
            frameLayoutChild.setForeground(d);
        frameLayoutCollage.addView(frameLayoutChild);
        // Pixel size divided by layout units; a layout 100 units wide in a 500-pixel-wide
        // container gives scaleH 5.
        float scaleH = layoutParams.width / selectedLayoutDefinition.width;
        float scaleV = layoutParams.height / selectedLayoutDefinition.height;
        scale = scaleH;
        // With two images and four frames, frames 0 and 1 get images 0 and 1, and frames 2 and 3
        // both get image 0.
        for (int i = 0; i < selectedLayoutDefinition.frames.size(); i++) {
            Frame frame = selectedLayoutDefinition.frames.get(i);
            String imagePath;
            // frames beyond the number of picked images reuse the first image
            if ((imagesPaths.size() - 1) < i)
                imagePath = imagesPaths.get(0);
            else
                imagePath = imagesPaths.get(i);
            addImageView(frame, scaleH, scaleV, imagePath, frameLayoutChild);
            if (frame.path == null && frame.isBlur) {
            }
        }

        frameLayoutChild.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // The clip views were just recreated, so the stored margin and corner radius must be
        // applied to them again.
        setMargin(padding);
        setRadius(radius);
    }

    /**
     * The PathShape uses the frame's width and height as its base size, so path coordinates scale
     * to the drawable's bounds; SRC_IN tints every drawn pixel red.
     */
    private Drawable createShapeDrawable(Frame frame, Path path) {
        PathShape pathShape = new PathShape(path, frame.width, frame.height);
        ShapeDrawable rectShapeDrawable = new ShapeDrawable();
        rectShapeDrawable.setShape(pathShape);
        rectShapeDrawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        return rectShapeDrawable;
    }

    /**
     * Each frame becomes a FrameLayout positioned at its scaled x and y and sized to its scaled
     * width and height, holding a CustomClipView that fills it and wraps the ImageView.
     */
    private void addImageView(Frame frame, float scaleH, float scaleV, String imagePath, FrameLayout layoutparent) {
        final int width = (int) (frame.width * scaleH);
        final int height = (int) (frame.height * scaleV);
        FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(width, height);
        final FrameLayout parent = new FrameLayout(getActivity());
        parent.setX(frame.x * scaleH);
        parent.setY(frame.y * scaleV);
        parent.setLayoutParams(parentParams);

        ImageView imageView;
        FrameLayout.LayoutParams clipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        CustomClipView clipView = new CustomClipView(frame, getActivity());
        clipView.setLayoutParams(clipParams);
        if (frame.isBlur) {
            imageView = new ImageView(getActivity());
            Bitmap mbitmap = imageUtility.checkExifAndManageRotation(imagePath, width, height);

            Bitmap buffer = BlurBuilder.blur(getActivity(), mbitmap);
            float widthi = 0;
            float heighti = 0;
            // Cover-fit by aspect ratio: a 200 by 100 buffer (ratio 2) in a 300 by 100 frame first
            // gets height 100 and width 200, and since 200 is less than 300 it becomes 300 by 150,
            // so the frame is fully covered.
            float imagews = (float) buffer.getWidth() / buffer.getHeight();
            if (buffer.getWidth() > buffer.getHeight()) {
                heighti = height;
                widthi = heighti * imagews;
                if (widthi < width) {
                    widthi = width;
                    heighti = widthi / imagews;
                }
            } else {
                widthi = width;
                heighti = widthi / imagews;
                if (heighti < height) {
                    heighti = height;
                    widthi = imagews * heighti;
                }

            }
            // enlarge the blurred image and center it in the frame
            float incw = (widthi * 1.3f);
            float inch = (heighti * 1.3f);
            // Continuing that example, 1.3 times gives 390 by 195, so fx is -45 and fy is -47.5;
            // the negative offsets centre the oversized image and crop its edges.
            float fx = (width - incw) / 2;
            float fy = (height - inch) / 2;
            int intw = (int) (incw);
            int inth = (int) (inch);
            buffer = Bitmap.createScaledBitmap(buffer, intw, inth, true);
            // A white bitmap is brought to the frame size and copied as mutable, because Canvas
            // needs a mutable bitmap to draw into.
            Bitmap white = Bitmap.createBitmap(intw, inth, Bitmap.Config.ARGB_8888);
            white.eraseColor(Color.WHITE);
            white = Bitmap.createScaledBitmap(white, width, height, true);
            Bitmap bm = white.copy(white.getConfig(), true);
            Canvas canvas = new Canvas(bm);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // SRC_IN keeps the opaque white backdrop's coverage, so the blurred image replaces the
            // white wherever it is drawn, and parts outside the frame size are cut off.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(buffer, fx, fy, paint);
            // Only the scaled buffer is released; bm stays referenced by the frame and the image
            // view.
            buffer.recycle();
            imageView.setImageBitmap(bm);

            frame.setDetails(imagePath, imageView);
            frame.bitmap = bm;
            // A non-zero background resource hides the blurred image; onCreate sets bgRes to 0.
            if (bgRes != 0)
                imageView.setVisibility(View.GONE);
        } else {
            imageView = new ImageView(getActivity());

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.setDetails(imagePath, imageView);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(imageParams);

            // Loads the picture into the ImageView that frame.setDetails just linked to the frame.
            setImageParams(frame);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                }
            });
        }
        clipView.addView(imageView);
        parent.addView(clipView);
        layoutparent.addView(parent);
    }


    /**
     * Toggles the watermark panel. Closing it also sets visibleView to null.
     */
    protected void showRetakeDialog() {
        // Closing clears visibleView, so the next call opens the panel again through showView.
        if (visibleView == watermarklayout) {
            animUtils.slideOutDownAnimation(watermarklayout, null);
            visibleView = null;

        } else {
            showView(watermarklayout);
        }
    }

    /**
     * Without a usable bitmap the image is loaded by path; otherwise the frame's existing bitmap
     * (for example a filtered result) is shown directly without reloading.
     */
    private void setImageParams(final Frame frame) {
        if (frame.bitmap == null || frame.bitmap.isRecycled()) {
            // Request size is frame size times the horizontal scale; a 50 by 40 frame at scale 5
            // requests 250 by 200.
            frame.reqWidth = (int) (frame.width * scale);
            frame.reqHeight = (int) (frame.height * scale);

            // Glide fills the view right away, while the background fetch below only stores the
            // decoded bitmap on the frame for later use.
            Glide.with(getActivity()).load(frame.imagePath).apply(new RequestOptions().override(frame.reqWidth, frame.reqHeight)).into(frame.imageView);
            // A fetch still running for the frame's previous image is cancelled, so it cannot
            // overwrite the new one.
            if (frame.asyncTask != null) {
                frame.asyncTask.cancel(true);
            }
            frame.asyncTask = imageUtility.fetchBitmapInBackground(new ICallBack() {
                @Override
                public void onComplete(Object result) {
                    // A null result or a fragment no longer attached to an activity leaves
                    // frame.bitmap unchanged.
                    if (result == null || getActivity() == null)
                        return;
                    frame.bitmap = (Bitmap) result;
                }
            }, frame.imagePath, frame.reqWidth, frame.reqHeight);
        } else {
            frame.imageView.setImageBitmap(frame.bitmap);
        }
    }

    /**
     * Only paths.get(0) is used, so an empty list throws. The old bitmap is recycled and cleared
     * so setImageParams takes the load-by-path branch.
     */
    public void changeImage(ArrayList<String> paths) {
        if (selectedFrame == null)
            return;
        if (selectedFrame.bitmap != null && !selectedFrame.bitmap.isRecycled()) {
            selectedFrame.bitmap.recycle();
            selectedFrame.bitmap = null;
            selectedFrame.isEdited = false;
        }
        // The first entry equal to the frame's old path is replaced at the same index, so a later
        // layout rebuild gives the new image to that position; duplicate paths beyond the first
        // stay unchanged.
        for (int i = 0; i < imagesPaths.size(); i++) {
            if (imagesPaths.get(i).equals(selectedFrame.imagePath)) {
                imagesPaths.remove(i);
                imagesPaths.add(i, paths.get(0));
                break;
            }
        }
        selectedFrame.imagePath = paths.get(0);
        setImageParams(selectedFrame);
    }

    public void changeImage(String path) {
        if (selectedFrame == null)
            return;
        selectedFrame.imagePath = path;
        // Decodes at reqWidth and reqHeight, which the last setImageParams call on this frame
        // computed.
        Bitmap bitmap = imageUtility.getExactSizeBitmap(path, selectedFrame.reqWidth, selectedFrame.reqHeight);
        changeImage(bitmap);
    }

    private void changeImage(Bitmap bitmap, String path) {


        selectedFrame.imagePath = path;
        changeImage(bitmap);
    }

    /**
     * A non-null, unrecycled bitmap makes setImageParams display it directly. isEdited is raised
     * only when action is "ACTION_EDIT", and action is then cleared so the flag is set once per
     * edit.
     */
    public void changeImage(Bitmap filteredBitmap) {
        if (selectedFrame == null)
            return;
        selectedFrame.bitmap = filteredBitmap;
        if (action != null && action.equals("ACTION_EDIT")) {
            selectedFrame.isEdited = true;
            action = null;
        }
        setImageParams(selectedFrame);
    }

    /**
     * Needs a layout already applied, since it walks oldSelectedLayoutDefinition. The image view's
     * parent is the CustomClipView added in addImageView, and its margins inset the photo inside
     * the frame; blur frames are skipped.
     */
    public void setMargin(int margin) {
        this.padding = margin;
        for (int i = 0; i < oldSelectedLayoutDefinition.frames.size(); i++) {
            if (!oldSelectedLayoutDefinition.frames.get(i).isBlur) {
                CustomClipView clipView = (CustomClipView) oldSelectedLayoutDefinition.frames.get(i).imageView.getParent();
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) clipView.getLayoutParams();
                lp.setMargins(this.padding, this.padding, this.padding, this.padding);


                clipView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Each non-blur clip view stores the new corner radius and is invalidated so it redraws with
     * rounded clipping.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        for (int i = 0; i < oldSelectedLayoutDefinition.frames.size(); i++) {
            Frame frame = oldSelectedLayoutDefinition.frames.get(i);
            if (!frame.isBlur) {
                CustomClipView clipView = (CustomClipView) frame.imageView.getParent();
                clipView.setClipChildren(true);
                clipView.RADIUS_IN_PIXELS = radius;
                clipView.invalidate();
            }
        }
    }

    /**
     * Clears the selection state on the selected frame's clip view before dropping the reference;
     * with nothing selected only the reference is reset.
     */
    public void deselectFrame() {
        if (selectedFrame != null) {
            CustomClipView clipView = (CustomClipView) selectedFrame.imageView.getParent();
            clipView.isSelected(false);
        }

        selectedFrame = null;
    }
}
