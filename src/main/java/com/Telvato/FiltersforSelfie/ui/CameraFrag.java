/*
 * Drives a selfie camera screen: a live camera preview filtered by a fixed beauty prefix plus the
 * chosen effect, three slide-up panels (filters, collage layouts, capture-button styles), flash
 * and self-timer controls, and a capture path that saves photos until the chosen layout has enough
 * of them. Each shot is saved as a temporary JPEG and its path appended to imagesList; the size of
 * that list picks the next collage frame to outline. When the list reaches the layout's
 * framesCount, the first path goes back as an activity result, or the whole list goes to
 * MainActivity. onCreate loads preferences and layouts before any view exists, onViewCreated wires
 * the views, and onPause/onResume stop and restart the camera and reread the same preference keys.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.adapter.DrawAdapter;
import com.Telvato.FiltersforSelfie.adapter.FilterAdapter;
import com.Telvato.FiltersforSelfie.adapter.LayoutDefAdapter;
import com.Telvato.FiltersforSelfie.baseclass.BaseActivity;
import com.Telvato.FiltersforSelfie.component.FocusView;
import com.Telvato.FiltersforSelfie.component.OnSwipeTouchListener;
import com.Telvato.FiltersforSelfie.gpuImagePlusHelper.Effect;
import com.Telvato.FiltersforSelfie.gpuImagePlusHelper.EffectsHelper;
import com.Telvato.FiltersforSelfie.model.LayoutDefinition;
import com.Telvato.FiltersforSelfie.model.SaveSerializableFile;
import com.Telvato.FiltersforSelfie.utility.AnimUtils;
import com.Telvato.FiltersforSelfie.utility.ICallBack;
import com.Telvato.FiltersforSelfie.utility.ImageUtility;
import com.Telvato.FiltersforSelfie.utility.OrientationSensor;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Random;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.wysaid.camera.CameraInstance;
import org.wysaid.view.CameraGLSurfaceView;

/**
 * The host must be a BaseActivity that is also either MainActivity or SubActivity, since
 * onCreateView casts to one of the two. The fragment must also be created with an arguments
 * bundle, because onCreate reads it without a null check.
 */
public class CameraFrag extends Fragment {

    /**
     * Argument key. When its value is true, a finished capture returns the first saved path
     * through setResult and finishes the activity instead of handing the images to MainActivity.
     */
    public static final String PROVIDE_RESULT = "PROVIDE_RESULT";

    private ImageUtility imageUtility;

    @BindView(R.id.cameraGLSurfaceView)
    CameraGLSurfaceView mCameraView;

    /**
     * Shared effect table from EffectsHelper. Positions matter: index 1 is the default, and
     * setSelectedFilterButton groups indexes into the basic, classic and color tabs by fixed
     * ranges.
     */
    private Effect[] effects;
    /**
     * Effect currently shown in the preview and used for capture. Its value field holds the
     * intensity from 0 to 1, kept in step with sbValue by the seek bar listener.
     */
    private Effect selectedEffect;
    /**
     * Kept as a field so the scroll listener can ask which filter item is first visible.
     */
    LinearLayoutManager manager;
    /**
     * Grid adapter for the capture-button styles. The callback stores the chosen index under the
     * preference key positionCapture.
     */
    private DrawAdapter drawAdapter;

    //TOP-BOTTOM MENU
    @BindView(R.id.ivGallery)
    TextView ivGallery;
    @BindView(R.id.ivTimer)
    ImageView ivTimer;
    @BindView(R.id.ivFlash)
    ImageView ivFlash;

    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;

    @BindView(R.id.ivClickAnimation)
    ImageView ivClickAnimation;

    @BindView(R.id.focusViewFrame)
    FocusView focusViewFrame;

    @BindView(R.id.ivCapture)
    ImageView ivCapture;

    @BindView(R.id.recordProgress)
    DonutProgress recordProgress;

    /**
     * Index into flashModes of the next mode setFlash will try. It advances modulo the array
     * length, so it cycles 0..4.
     */
    int flashIndex = 0;
    /**
     * Front-camera flash state. When set, capture shows a white overlay and forces full screen
     * brightness, because flash modes are only sent to the back camera.
     */
    boolean frontflash = false;
    /**
     * Cycle order of the flash button on the back camera. setFlash(flashModes.length) gives each
     * press one try per mode.
     */
    String[] flashModes = {Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON,
            Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_RED_EYE};
    /**
     * Copied from the PROVIDE_RESULT argument in onCreate and read when the last frame of a layout
     * has been saved.
     */
    boolean provideResult = false;

    @BindView(R.id.ivFilter)
    View ivFilter;

    @BindView(R.id.ivFrames)
    ImageView ivSticker;

    @BindView(R.id.ivFrameNumber)
    ImageView ivFrameNumber;

    //Filter
    @BindView(R.id.contFilter)
    View contFilter;
    @BindView(R.id.rvFilters)
    RecyclerView rvFilters;
    @BindView(R.id.sbValue)
    SeekBar sbValue;
    @BindView(R.id.timertext)
    TextView timertext;
    @BindView(R.id.progressBarForTimer)
    ProgressBar progressBarForTimer;
    @BindView(R.id.filtername)
    TextView filtername;
    @BindView(R.id.filterpercentage)
    TextView filterpercentage;
    @BindView(R.id.capture_recycler)
    RecyclerView capture_recycler;

    //Frame
    @BindView(R.id.contFrames)
    View contFrames;
    @BindView(R.id.rvFrames)
    RecyclerView rvFrames;

    @BindView(R.id.frontflash)
    RelativeLayout frontflashlayout;

    @BindView(R.id.timemanual)
    TextView timemanual;
    @BindView(R.id.timeinterval)
    TextView timeinterval;
    @BindView(R.id.filterbasic)
    TextView filterbasic;
    @BindView(R.id.time1sec)
    TextView time1sec;
    @BindView(R.id.time2sec)
    TextView time2sec;
    @BindView(R.id.filterclassic)
    TextView filterclassic;
    @BindView(R.id.filtercolor)
    TextView filtercolor;
    @BindView(R.id.contCapture)
    View contCapture;
    @BindView(R.id.touchmode)
    ImageView touchmode;
    @BindView(R.id.ivSetting)
    ImageView setting;
    @BindView(R.id.gradientlayout)
    RelativeLayout gradientlayout;
    @BindView(R.id.circular)
    ImageView circular;
    @BindView(R.id.linear)
    ImageView linear;
    @BindView(R.id.noneicon)
    ImageView noneicon;
    @BindView(R.id.settinglayout)
    LinearLayout settinglayout;
    @BindView(R.id.grid)
    ImageView grid;
    @BindView(R.id.splash)
    ImageView splash;

    /**
     * The panel currently slid up (contFilter, contFrames or capture_recycler), or null when none
     * is. showView and onBackPressed must keep it in step with the animations, because the back
     * key and toggle buttons decide what to do from it.
     */
    private View visibleView;

    private FilterAdapter filterAdapter;
    /**
     * Paths of the temporary JPEGs taken for the current layout. It is cleared when the view is
     * recreated or a new layout is picked, so a collage always restarts at frame 0.
     */
    private ArrayList<String> imagesList;
    /**
     * Layouts from the first category of the saved frame list only. selectedLayoutDef starts at
     * the first one and changes through the layout adapter callback.
     */
    private ArrayList<LayoutDefinition> layoutDefinitions;
    public LayoutDefinition selectedLayoutDef;
    /**
     * True from touch-down on the capture button until the long-press runnable fires. A release
     * while it is still true takes the picture. A release after the runnable has cleared it only
     * restores the button.
     */
    private boolean isImage;
    /**
     * Replaced with a new Handler on each touch-down. The matching release cancels the pending
     * long-press runnable on that same handler.
     */
    private android.os.Handler mHandler;
    private LayoutDefAdapter defAdapter;
    /**
     * selfTimerCountDown delays a single shot by selfTimerDelay. countDownTimer spaces the
     * automatic shots of a multi-frame layout by timeInterval.
     */
    private CountDownTimer selfTimerCountDown, countDownTimer;
    /**
     * Gap between automatic collage shots: 0 (manual), 1000 or 2000 ms, set by the timemanual,
     * time1sec and time2sec buttons.
     */
    private int timeInterval = 0;
    /**
     * Self-timer delay in ms. The timer button cycles it 0 → 3000 → 5000 → 0.
     */
    private int selfTimerDelay = 0;
    OrientationSensor orientationSensor;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    //System/Lib Objects
    private AnimUtils animUtils;
    private ShowPictureTakenRunnable showPictureTakenRunnable;

    Vibrator vibrator;
    /**
     * Prefix placed before every effect config, both in setFilterConfig for the preview and in
     * capture for the saved picture, so the two go through the same chain.
     */
    String mCurrentBeauty = "@beautify face 1 480 640 @adjust exposure 0.1f ";
    /**
     * Last filter position picked by the user rather than reached by scrolling. The classic tab
     * button reads it to decide which way to jump.
     */
    int currentfilterPosition = 1;
    /**
     * Capture options from preferences, loaded in onCreate and reloaded in onResume so changes
     * made while the fragment was paused take effect.
     */
    boolean isFlipFront = false, isWaterMark = true, isShutterSound = true;
    /**
     * Gradient overlay selection. The click listeners and setValue keep exactly one of the three
     * true; none is the default.
     */
    boolean circlecheck = false, nonecheck = true, gradientcheck = false;
    /**
     * width is the screen width in pixels, passed to DrawAdapter. positionCapture indexes
     * EffectsHelper.captures for the capture button image.
     */
    int width, positionCapture = 0;
    /**
     * Whether a capture-button style has ever been chosen. While false, the style picker slides up
     * as soon as the preview is laid out.
     */
    boolean isCaptureSet = false;

    /**
     * Sets up only non-view state, since the bound views do not exist until onCreateView. This
     * covers screen width, the default effect, the orientation sensor, the layouts, the
     * PROVIDE_RESULT flag and the preference values.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUtility = ImageUtility.getInstance();
        animUtils = AnimUtils.getInstance();
        effects = EffectsHelper.effects;
        Display display;
        DisplayMetrics metrics = new DisplayMetrics();
        display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int pixelheight = metrics.heightPixels;
        int pixelwidth = metrics.widthPixels;
        width = pixelwidth;
        // Effect 1 is the starting filter. It matches filterAdapter.setSelectedPos(1) at the end
        // of onViewCreated.
        selectedEffect = effects[1];

        mHandler = new android.os.Handler();
        orientationSensor = new OrientationSensor(getActivity(), SensorManager.SENSOR_DELAY_GAME);
        layoutDefinitions = SaveSerializableFile.getInstance().getFrameList(getActivity()).categories.get(0).layoutDefinitions;
        selectedLayoutDef = layoutDefinitions.get(0);

        // getArguments() is dereferenced directly, so a missing bundle throws here. A present
        // bundle without the key leaves provideResult false.
        if (getArguments().containsKey(PROVIDE_RESULT)) {
            provideResult = getArguments().getBoolean(PROVIDE_RESULT, false);
        }
        imagesList = new ArrayList<>();
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Preferences file named after the package, opened in private mode.
        prefs = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        edit = prefs.edit();
        // The same five keys are read again in onResume. The DrawAdapter callback writes
        // positionCapture and isCaptureCheck.
        positionCapture = prefs.getInt("positionCapture", 0);
        isCaptureSet = prefs.getBoolean("isCaptureCheck",false);
        isShutterSound = prefs.getBoolean("isShutterSound", true);
        isFlipFront = prefs.getBoolean("isFlipFront", false);
        isWaterMark = prefs.getBoolean("isWaterMark", true);
    }


    /**
     * Shows the effect name as a brief overlay. Each call posts its own hide runnable 200 ms later
     * on a fresh Handler for the main thread.
     */
    private void setFilterName(String name) {
        filtername.setText(name);
        filtername.setVisibility(View.VISIBLE);
        Handler filterhandler = new Handler();
        filterhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                filtername.setVisibility(View.GONE);
            }
        }, 200);
    }

    /**
     * Hides the action bar and the host's ad view before inflating. A host other than MainActivity
     * or SubActivity fails the cast in the else branch.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showAdView(false);
        } else {
            ((SubActivity) getActivity()).showAdView(false);
        }

        View v = inflater.inflate(R.layout.frag_camera, container, false);
        // ButterKnife fills every @BindView field and the @OnClick binding from the inflated
        // layout. Before this call all those view fields are null.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Wires the panels, adapters, touch handling and camera settings each time the view is
     * created. The adapters survive in fields across view recreation, and only their RecyclerViews
     * are new.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view starts a fresh collage, and with no panel marked as open.
        imagesList.clear();
        visibleView = null;

        mCameraView.presetCameraForward(false);
        // Needs selectedEffect to be set already, which onCreate guarantees.
        manageSeekBar();

        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvFilters.setLayoutManager(manager);
        capture_recycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        // Created once per fragment instance, so the adapter's own selection survives when the
        // view is rebuilt, for example after returning from the back stack.
        if (filterAdapter == null) {

            filterAdapter = new FilterAdapter(getActivity(), progressBar, effects, new ICallBack() {
                @Override
                public void onComplete(Object data) {
                    int pos = (int) data;
                    Effect effect = effects[pos];
                    setFilterName(effect.name);
                    selectedEffect.reset();
                    selectedEffect = effect;
                    setFilterConfig();
                    sbValue.setProgress(100);
                    filterpercentage.setText("100%");
                    selectedEffect.value = 1;
                    setSelectedFilterButton(pos, true);
                    manageSeekBar();
                }
            });
        }
        rvFilters.setAdapter(filterAdapter);

        // Scrolling only updates the tab highlight. It passes false so currentfilterPosition keeps
        // the last real selection rather than whatever item is first on screen.
        rvFilters.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = manager.findFirstVisibleItemPosition();
                setSelectedFilterButton(position, false);
            }
        });

        // Snaps the horizontal filter strip so one item settles in place after a fling. The
        // over-scroll decorator adds the bounce at both ends.
        new LinearSnapHelper().attachToRecyclerView(rvFilters);
        OverScrollDecoratorHelper.setUpOverScroll(rvFilters, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        if (drawAdapter == null) {
            drawAdapter = new DrawAdapter(getActivity(), EffectsHelper.captures, width, new ICallBack() {
                @Override
                public void onComplete(Object data) {
                    int result = (int) data;
                    ivCapture.setImageResource(EffectsHelper.captures[result]);
                    edit.putInt("positionCapture", result);
                    edit.apply();
                    isCaptureSet = true;
                    edit.putBoolean("isCaptureCheck",isCaptureSet);
                    edit.apply();
                    onBackPressed();
                }
            });
        }
        capture_recycler.setAdapter(drawAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(capture_recycler, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        rvFrames.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        if (defAdapter == null) {
            defAdapter = new LayoutDefAdapter(getActivity(), layoutDefinitions, new ICallBack() {
                @Override
                public void onComplete(Object data) {
                    imagesList.clear();
                    selectedLayoutDef = (LayoutDefinition) data;
                    setCollagePreImage();
                }
            });
        }

        rvFrames.setAdapter(defAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(rvFrames, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        // Relies on the stored positionCapture still being a valid index into
        // EffectsHelper.captures.
        ivCapture.setImageResource(EffectsHelper.captures[positionCapture]);
        setImageTouchMode();
        setIVTimer();
        setCollagePreImage();
        sbValue.setOnSeekBarChangeListener(seekBarChangeListener);
        // Tapping the radial option while it is on switches back to none. Each branch sets the
        // three flags and the three icons together so setValue can redraw the same state on
        // resume.
        circular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (circlecheck == false) {
                    circlecheck = true;
                    gradientcheck = false;
                    nonecheck = false;
                    circular.setImageResource(R.mipmap.circle1);
                    linear.setImageResource(R.mipmap.gredientbox);
                    noneicon.setImageResource(R.mipmap.gredientnone);
                    gradientlayout.setBackgroundResource(R.drawable.radial);
                } else {
                    circlecheck = false;
                    gradientcheck = false;
                    nonecheck = true;
                    circular.setImageResource(R.mipmap.circle);
                    linear.setImageResource(R.mipmap.gredientbox);
                    noneicon.setImageResource(R.mipmap.gredientnone1);
                    gradientlayout.setBackgroundResource(R.drawable.liner1);
                }
            }
        });
        // Same toggle pattern as the radial option, with the linear background. A second tap
        // returns to none.
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gradientcheck == false) {
                    circlecheck = false;
                    gradientcheck = true;
                    nonecheck = false;
                    circular.setImageResource(R.mipmap.circle);
                    linear.setImageResource(R.mipmap.gredientbox1);
                    noneicon.setImageResource(R.mipmap.gredientnone);
                    gradientlayout.setBackgroundResource(R.drawable.liner);
                } else {
                    circlecheck = false;
                    gradientcheck = false;
                    nonecheck = true;
                    circular.setImageResource(R.mipmap.circle);
                    linear.setImageResource(R.mipmap.gredientbox);
                    noneicon.setImageResource(R.mipmap.gredientnone1);
                    gradientlayout.setBackgroundResource(R.drawable.liner1);
                }
            }
        });
        // Always selects none, whatever the current state.
        noneicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                circlecheck = false;
                gradientcheck = false;
                nonecheck = true;
                circular.setImageResource(R.mipmap.circle);
                linear.setImageResource(R.mipmap.gredientbox);
                noneicon.setImageResource(R.mipmap.gredientnone1);
                gradientlayout.setBackgroundResource(R.drawable.liner1);

            }
        });
        // A press held for 1200 ms toggles the capture-style picker instead of shooting. A shorter
        // press shoots on release, either at once or after the self-timer. Returning true consumes
        // every event, so the button's own click handling never sees them.
        ivCapture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // a long press opens the capture button picker
                        ivCapture.setAlpha(0.5f);
                        isImage = true;
                        mHandler = new android.os.Handler();
                        mHandler.postDelayed(mRunnableStartRecording, 1200);
                        break;

                    // The button stays disabled until capture's callback or onResume enables it
                    // again, which blocks a second shot while one is in flight.
                    case MotionEvent.ACTION_UP:
                        ivCapture.setAlpha(1.0f);
                        if (isImage) {
                            mHandler.removeCallbacks(mRunnableStartRecording);
                            // selfTimerDelay is only ever made non-zero in the ivTimer branch,
                            // which also builds selfTimerCountDown, so the timer exists whenever this
                            // else branch runs.
                            if (selfTimerDelay == 0) {
                                ivCapture.setEnabled(false);
                                capture();
                            } else {
                                ivCapture.setEnabled(false);
                                timertext.setText(selfTimerDelay + "");
                                timertext.setVisibility(View.VISIBLE);
                                selfTimerCountDown.start();
                            }
                        }

                        break;
                }
                return true;
            }
        });
        // Recording size 720×1280 and a 2048×2048 picture size are requested before the camera
        // view is created.
        mCameraView.presetRecordingSize(720, 1280);
        mCameraView.setPictureSize(2048, 2048, true);
        mCameraView.setZOrderOnTop(false);
        mCameraView.setZOrderMediaOverlay(true);
        manageFlashButton();
        setShouldFit(true);
        // Applies the current filter chain once the GL view reports it was created. A failure is
        // only logged and leaves the preview without the chain.
        mCameraView.setOnCreateCallback(new CameraGLSurfaceView.OnCreateCallback() {
            @Override
            public void createOver(boolean success) {
                if (success) {
                    Log.i("libCGE_java", "view create OK");
                    setFilterConfig();
                } else {
                    Log.e("libCGE_java", "view create failed!");
                }
            }
        });
        // Posted so it runs after the first layout pass. It slides all three panels down to their
        // hidden state, and opens the capture-style picker when none has been chosen yet. The
        // visibleView check keeps a panel that was opened in the meantime.
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                if (visibleView == null) {
                    animUtils.slideOutDownAnimation(contFilter, null);
                    animUtils.slideOutDownAnimation(contFrames, null);
                    animUtils.slideOutDownAnimation(capture_recycler, null);
                    if (isCaptureSet == false) {
                        showView(capture_recycler);
                    }
                }
            }
        });


        mCameraView.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeLeft() {
                int pos = 0;
                if (selectedEffect == null) {
                    selectedEffect = effects[0];
                }
                for (int i = 0; i < effects.length; i++) {
                    if (selectedEffect == effects[i]) {
                        if (i < effects.length - 1) {
                            pos = i + 1;
                        }
                        break;
                    }
                }
                filterAdapter.setSelectedPos(pos);
                rvFilters.scrollToPosition(pos);
                setSelectedFilterButton(pos, true);
            }

            @Override
            public void onSwipeRight() {
                int pos = effects.length - 1;
                if (selectedEffect == null) {
                    selectedEffect = effects[0];
                }
                for (int i = 0; i < effects.length; i++) {
                    if (selectedEffect == effects[i]) {
                        if (i != 0) {
                            pos = i - 1;
                        }
                        break;
                    }
                }
                filterAdapter.setSelectedPos(pos);
                rvFilters.scrollToPosition(pos);
                setSelectedFilterButton(pos, true);
            }

            @Override
            public void onSwipeTop() {
                if (visibleView != contFilter) {
                    showView(contFilter);
                }
            }

            @Override
            public void onSwipeBottom() {
                switchCamera();
            }

            @Override
            public void onClick() {
                if (prefs.getBoolean("touchmode", false)) {
                    if (progressBarForTimer.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    ivCapture.setEnabled(false);
                    if (selfTimerDelay == 0) {
                        capture();
                    } else {
                        timertext.setText(selfTimerDelay + "");
                        timertext.setVisibility(View.VISIBLE);
                        selfTimerCountDown.start();
                    }
                }
            }
        });


        // Selects the same default as onCreate, then pushes the filter chain in case the GL view
        // is already usable.
        filterAdapter.setSelectedPos(1);
        setFilterConfig();
    }

    /**
     * Highlights a tab by index range: 0–19 basic, 20–38 classic, 39 and up color. For example,
     * position 25 lights classic. Only callers passing true record the position in
     * currentfilterPosition.
     */
    private void setSelectedFilterButton(int position, boolean changeOutside) {
        if ((position >= 0) && (position < 20)) {
            setTextColor(filterbasic);
        } else if ((position >= 20) && (position < 39)) {
            setTextColor(filterclassic);
        } else if ((position >= 39)) {
            setTextColor(filtercolor);
        }
        if (changeOutside) {
            currentfilterPosition = position;
        }

    }

    /**
     * The next frame index equals the number of shots taken. For a three-frame layout after one
     * shot, frames.get(1) sets the focus outline and its number image. Once all frames are filled,
     * the outline keeps the last frame and the number image is cleared with resource 0.
     */
    private void setCollagePreImage() {
        if (imagesList.size() < selectedLayoutDef.frames.size()) {
            focusViewFrame.setFrame(selectedLayoutDef.frames.get(imagesList.size()));
        }

        ivFrameNumber.setVisibility(View.VISIBLE);
        if (selectedLayoutDef.frames.size() > imagesList.size()) {
            ivFrameNumber.setImageResource(selectedLayoutDef.frames.get(imagesList.size()).preImageForCapture);
        } else {
            ivFrameNumber.setImageResource(0);
        }
    }

    /**
     * Maps the three delays to their icons. Any other value leaves the icon unchanged.
     */
    private void setIVTimer() {
        if (selfTimerDelay == 0) {
            ivTimer.setImageResource(R.mipmap.timer_none);
        } else if (selfTimerDelay == 3000) {
            ivTimer.setImageResource(R.mipmap.timer_1);
        } else if (selfTimerDelay == 5000) {
            ivTimer.setImageResource(R.mipmap.timer_3);
        }
    }

    /**
     * Preview chain = beauty prefix + the selected effect's config string. The capture path builds
     * the same concatenation.
     */
    private void setFilterConfig() {
        mCameraView.setFilterWithConfig(mCurrentBeauty + selectedEffect.getConfig());
    }

    /**
     * Stops the shared camera instance and releases the GL view before the superclass pause. The
     * orientation sensor is stopped too, and onResume starts it again.
     */
    @Override
    public void onPause() {
        if (mCameraView != null) {
            CameraInstance.getInstance().stopCamera();
            Log.i("libCGE_java", "activity onPause...");
            mCameraView.release(null);
            mCameraView.onPause();
        }
        orientationSensor.stop();
        super.onPause();
    }

    /**
     * Restarts the preview and redraws the touch-mode and gradient icons from saved state. It
     * rereads the preference flags and re-enables the capture button, which may have been left
     * disabled by a capture interrupted by the pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCameraView.onResume();
        setImageTouchMode();
        setValue();
        orientationSensor.start(true);
        if (selfTimerDelay > 0) {
            timertext.setVisibility(View.VISIBLE);
        }

        positionCapture = prefs.getInt("positionCapture", 0);
        isCaptureSet = prefs.getBoolean("isCaptureCheck", false);
        isShutterSound = prefs.getBoolean("isShutterSound", true);
        isFlipFront = prefs.getBoolean("isFlipFront", false);
        isWaterMark = prefs.getBoolean("isWaterMark", true);
        ivCapture.setEnabled(true);
    }

    /**
     * One ButterKnife handler for all the listed ids, dispatched by id. Ids not listed here are
     * handled by their own listeners in onViewCreated.
     */
    @OnClick({R.id.ivBack, R.id.ivSwitchCamera, R.id.ivFilter, R.id.ivFlash, R.id.ivTimer, R.id.ivSetting,
            R.id.ivFrames, R.id.ivRandom, R.id.ivCloseFilter, R.id.ivCloseFrames, R.id.ivGallery, R.id.filterbasic,
            R.id.filterclassic, R.id.filtercolor, R.id.time1sec, R.id.time2sec, R.id.timemanual, R.id.grid, R.id.touchmode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCloseFrames:
            case R.id.ivCloseFilter:
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivGallery:
                // Only MainActivity opens the picker and takes its result.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).checkPermission("EDIT1");
                }
                break;
            case R.id.ivFilter:
                if (visibleView == contFilter) {
                    onBackPressed();
                } else {
                    showView(contFilter);
                }
                break;
            case R.id.ivSwitchCamera:
                switchCamera();
                break;
            // Passing the mode count lets setFlash skip unsupported modes, up to one full cycle.
            case R.id.ivFlash:
                setFlash(flashModes.length);
                break;
            case R.id.ivFrames:
                if (visibleView == contFrames) {
                    onBackPressed();
                } else {
                    showView(contFrames);
                }
                break;
            // 1 + nextInt(N-1) gives an index from 1 to N-1, so effect 0 is never picked. With 50
            // effects the range is 1–49.
            case R.id.ivRandom:
                if (selectedEffect == null) {
                    selectedEffect = effects[0];
                }
                Random random = new Random();
                int range = effects.length - 1;
                int randomNum = 1 + random.nextInt(range);
                filterAdapter.setSelectedPos(randomNum);
                rvFilters.scrollToPosition(randomNum);
                setSelectedFilterButton(randomNum, true);
                break;
            case R.id.ivSetting:
                // Closes any open panel first so it is not left up when the settings screen
                // returns.
                if (visibleView != null)
                    onBackPressed();
                ((BaseActivity) getActivity()).launchSubActivity(SettingFrag.class.getName(), null);
                break;

            case R.id.ivTimer:

                // Cycles 0 → 3000 → 5000 → 0 ms. The label shows whole seconds, 3 or 5.
                if (selfTimerDelay == 0) {
                    selfTimerDelay = 3000;
                    timertext.setText(selfTimerDelay / 1000 + "");
                    timertext.setVisibility(View.VISIBLE);
                } else if (selfTimerDelay == 3000) {
                    selfTimerDelay = 5000;
                    timertext.setText(selfTimerDelay / 1000 + "");
                    timertext.setVisibility(View.VISIBLE);
                } else if (selfTimerDelay == 5000) {
                    selfTimerDelay = 0;
                    timertext.setVisibility(View.GONE);
                }
                setIVTimer();

                // A zero-length timer is still built when the timer is off. It is never started,
                // because a selfTimerDelay of 0 shoots directly.
                selfTimerCountDown = new CountDownTimer(selfTimerDelay, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int val = (int) millisUntilFinished / 1000;
                        val = val + 1;
                        timertext.setText(val + "");
                    }

                    @Override
                    public void onFinish() {
                        // Skipped once the fragment is detached. Otherwise it closes the style
                        // picker if that is open, takes the picture, and resets the label to the
                        // full delay in seconds.
                        if (getActivity() != null) {
                            if (visibleView == capture_recycler) {
                                onBackPressed();
                            }
                            capture();
                            timertext.setText(selfTimerDelay / 1000 + "");
                        }
                    }
                };

                break;
            case R.id.timemanual:
                // With interval 0, capture re-enables the button after each shot, so every frame
                // needs its own press.
                setTimeText((TextView) view);
                timeInterval = 0;
                break;

            case R.id.time1sec:
                setTimeText((TextView) view);
                timeInterval = 1000;
                // Started by capture after each shot while frames remain. onTick draws elapsed ms
                // (interval minus remaining) against the max of timeInterval set in capture, and
                // onFinish takes the next shot.
                countDownTimer = new CountDownTimer(timeInterval, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int val = (int) (timeInterval - millisUntilFinished);
                        progressBarForTimer.setProgress(val);
                    }

                    @Override
                    public void onFinish() {
                        if (getActivity() != null) {
                            capture();
                            progressBarForTimer.setVisibility(View.INVISIBLE);

                        }
                    }
                };
                break;
            case R.id.time2sec:
                setTimeText((TextView) view);
                timeInterval = 2000;
                countDownTimer = new CountDownTimer(timeInterval, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int val = (int) (timeInterval - millisUntilFinished);
                        progressBarForTimer.setProgress(val);
                    }

                    @Override
                    public void onFinish() {
                        if (getActivity() != null) {
                            capture();
                            progressBarForTimer.setVisibility(View.INVISIBLE);
                        }
                    }
                };

                break;
            case R.id.filterbasic:
                // Jumps to each tab's first chosen effect: 1 for basic, 23 for classic (range
                // 20–38), 42 for color (39 and up).
                rvFilters.smoothScrollToPosition(1);
                filterAdapter.setSelectedPos(1);
                break;
            case R.id.filterclassic:
                rvFilters.smoothScrollToPosition(23);
                // A last position above 39 means the jump comes from the color side, so the
                // instant scroll lands at 21; otherwise it lands at 25. Either way, 23 is the
                // selected item.
                if (currentfilterPosition > 39) {
                    rvFilters.scrollToPosition(21);
                } else {
                    rvFilters.scrollToPosition(25);
                }
                filterAdapter.setSelectedPos(23);
                break;
            case R.id.filtercolor:
                rvFilters.smoothScrollToPosition(42);
                filterAdapter.setSelectedPos(42);
                rvFilters.scrollToPosition(44);
                break;
            case R.id.grid:
                // Toggles the splash overlay and swaps the grid icon to match.
                if (splash.getVisibility() == View.VISIBLE) {
                    splash.setVisibility(View.GONE);
                    grid.setImageResource(R.mipmap.gridicon);
                } else {
                    splash.setVisibility(View.VISIBLE);
                    grid.setImageResource(R.mipmap.gridicon1);
                }
                break;
            case R.id.touchmode:
                // Flips the touchmode preference that the preview's onClick reads, then redraws
                // its icon.
                if (prefs.getBoolean("touchmode", false)) {
                    prefs.edit().putBoolean("touchmode", false).apply();
                } else {
                    prefs.edit().putBoolean("touchmode", true).apply();
                }
                setImageTouchMode();
                break;
        }
    }

    /**
     * Greys all three interval labels, then accents the chosen one.
     */
    private void setTimeText(TextView time) {
        timemanual.setTextColor(ContextCompat.getColor(getActivity(), R.color.material_gray));
        time1sec.setTextColor(ContextCompat.getColor(getActivity(), R.color.material_gray));
        time2sec.setTextColor(ContextCompat.getColor(getActivity(), R.color.material_gray));

        time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

    }

    /**
     * Same pattern as setTimeText, for the three filter tab labels.
     */
    void setTextColor(TextView item) {
        filterbasic.setTextColor(ContextCompat.getColor(getActivity(), R.color.material_gray));
        filterclassic.setTextColor(ContextCompat.getColor(getActivity(), R.color.material_gray));
        filtercolor.setTextColor(ContextCompat.getColor(getActivity(), R.color.material_gray));
        item.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
    }

    void setImageTouchMode() {
        if (prefs.getBoolean("touchmode", false)) {
            touchmode.setImageResource(R.mipmap.touch1);
        } else {
            touchmode.setImageResource(R.mipmap.touch);
        }
    }

    public void setShouldFit(boolean is3_4) {
        mCameraView.setFitFullView(is3_4);
    }

    /**
     * The flash icon depends on which camera is active, so it is redrawn after every switch.
     */
    private void switchCamera() {
        mCameraView.switchCamera();
        manageFlashButton();
    }

    /**
     * Slides out whatever panel is open, then slides in the requested one. A view that is not one
     * of the three panels only updates visibleView, with no animation.
     */
    private void showView(View view) {
        if (view == contFilter) {
            if (visibleView != null) {
                animUtils.slideOutDownAnimation(visibleView, null);
            }
            animUtils.slideInUpAnimation(contFilter, null);
        } else if (view == contFrames) {
            if (visibleView != null) {
                animUtils.slideOutDownAnimation(visibleView, null);
            }
            animUtils.slideInUpAnimation(contFrames, null);
        } else if (view == capture_recycler) {
            if (visibleView != null) {
                animUtils.slideOutDownAnimation(visibleView, null);
            }
            animUtils.slideInUpAnimation(capture_recycler, null);
        }
        visibleView = view;
    }

    /**
     * Back camera: the icon follows currentFlashMode, and a mode outside the five leaves the icon
     * unchanged. Front camera: the icon shows the frontflash toggle.
     */
    private void manageFlashButton() {
        if (mCameraView.isCameraBackForward()) {
            ivFlash.setVisibility(View.VISIBLE);
            switch (currentFlashMode) {
                case Camera.Parameters.FLASH_MODE_AUTO:
                    ivFlash.setImageResource(R.mipmap.camera_flash_auto);
                    break;
                case Camera.Parameters.FLASH_MODE_ON:
                    ivFlash.setImageResource(R.mipmap.camera_flash_on);
                    break;
                case Camera.Parameters.FLASH_MODE_TORCH:
                    ivFlash.setImageResource(R.mipmap.camera_flash_torch);
                    break;
                case Camera.Parameters.FLASH_MODE_OFF:
                    ivFlash.setImageResource(R.mipmap.camera_flash_off);
                    break;
                case Camera.Parameters.FLASH_MODE_RED_EYE:
                    ivFlash.setImageResource(R.mipmap.camera_flash_red_eye);
                    break;

            }

        } else {
            ivFlash.setVisibility(View.VISIBLE);
            if (frontflash) {
                ivFlash.setImageResource(R.mipmap.camera_flash_on);
            } else {
                ivFlash.setImageResource(R.mipmap.camera_flash_off);
            }
        }
    }

    /**
     * An effect with an empty config has no adjustable intensity, so the slider is disabled.
     */
    private void manageSeekBar() {
        if (selectedEffect.getConfig().equals("")) {
            sbValue.setEnabled(false);
        } else {
            sbValue.setEnabled(true);
        }
    }

    /**
     * Last mode setFlash tried on the back camera. manageFlashButton redraws the icon from it
     * after a camera switch.
     */
    String currentFlashMode = Camera.Parameters.FLASH_MODE_OFF;

    /**
     * flashIndex points at the next mode in flashModes and wraps after five. A mode the camera
     * rejects is skipped by recursing to the following one, at most tries modes in all, so a
     * camera that rejects every mode leaves the flash as it was.
     */
    private void setFlash(int tries) {
        if (mCameraView.isCameraBackForward()) {
            String mode = flashModes[flashIndex];
            currentFlashMode = mode;
            boolean success = mCameraView.setFlashLightMode(mode);
            // The index advances whether the camera accepted the mode or not, so the next press
            // goes on from the mode after it.
            flashIndex++;
            flashIndex %= flashModes.length;
            // skip modes the camera does not support
            if (!success) {
                if (tries > 1) {
                    setFlash(tries - 1);
                }
            } else {
                switch (mode) {
                    case Camera.Parameters.FLASH_MODE_AUTO:
                        ivFlash.setImageResource(R.mipmap.camera_flash_auto);
                        break;
                    case Camera.Parameters.FLASH_MODE_ON:
                        ivFlash.setImageResource(R.mipmap.camera_flash_on);
                        break;
                    case Camera.Parameters.FLASH_MODE_TORCH:
                        ivFlash.setImageResource(R.mipmap.camera_flash_torch);
                        break;
                    case Camera.Parameters.FLASH_MODE_OFF:
                        ivFlash.setImageResource(R.mipmap.camera_flash_off);
                        break;
                    case Camera.Parameters.FLASH_MODE_RED_EYE:
                        ivFlash.setImageResource(R.mipmap.camera_flash_red_eye);
                        break;
                }
            }
        } else {
            // The front camera has no flash mode here, only the on/off toggle that capture reads.
            if (frontflash) {
                frontflash = false;
                ivFlash.setImageResource(R.mipmap.camera_flash_off);
            } else {
                frontflash = true;
                ivFlash.setImageResource(R.mipmap.camera_flash_on);
            }
        }
    }

    /**
     * With front flash on, the screen is turned white at full brightness and kept awake before the
     * shot. The callback then orients the bitmap, saves it, adds it to imagesList and either
     * finishes the layout or schedules the next timed shot.
     */
    @SuppressWarnings("deprecation")
    private void capture() {
        // front "flash": full brightness white overlay while taking the picture
        if ((!mCameraView.isCameraBackForward()) && (frontflash)) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
            layout.screenBrightness = 1F;
            getActivity().getWindow().setAttributes(layout);
            frontflashlayout.setVisibility(View.VISIBLE);
        }
        // The picture is taken through the same beauty + effect chain and intensity as the
        // preview, with shutterCallback for the click sound.
        mCameraView.takePicture(new CameraGLSurfaceView.TakePictureCallback() {
            @Override
            public void takePictureOK(Bitmap bmp) {
                Bitmap realImage;
                if (mCameraView.isCameraBackForward()) {
                    // On these models the back-camera bitmap is scaled by −1 vertically, then −1
                    // horizontally. Together that is a 180° turn about the centre, e.g. the
                    // top-left pixel ends up bottom-right.
                    if (Build.MODEL.contains("Nexus") || Build.MODEL.contains("Pixel")) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(1.0f, -1.0f,
                                bmp.getWidth() / 2, bmp.getHeight() / 2);
                        realImage = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                        matrix = new Matrix();
                        matrix.postScale(-1.0f, 1.0f,
                                realImage.getWidth() / 2, realImage.getHeight() / 2);
                        realImage = Bitmap.createBitmap(realImage, 0, 0, realImage.getWidth(), realImage.getHeight(), matrix, true);
                    } else {
                        realImage = bmp;
                    }
                } else {
                    // The isFlipFront setting mirrors front-camera shots left to right.
                    if (isFlipFront) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(-1.0f, 1.0f,
                                bmp.getWidth() / 2, bmp.getHeight() / 2);
                        realImage = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    } else {
                        realImage = bmp;
                    }
                }

                if (realImage != null) {
                    // Undoes the front-flash overlay. A brightness of −1 hands screen brightness
                    // back to the user's setting, and the keep-screen-on flag is cleared.
                    if (!mCameraView.isCameraBackForward() && frontflash) {
                        frontflashlayout.setVisibility(View.GONE);
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
                        layout.screenBrightness = -1F;
                        getActivity().getWindow().setAttributes(layout);
                    }

                    showPictureTakenAnimation(realImage);
                    progressBar.setVisibility(View.VISIBLE);
                    // Each shot is written to a new .jpg from getOutputMediaFile with ".Temp", and
                    // the path is appended so the list order matches the frame order.
                    String path = ImageUtility.getInstance().saveBitmapToPath(realImage,
                            imageUtility.getOutputMediaFile(null, ".Temp", ".jpg").getPath());
                    imagesList.add(path);
                    // Finishes exactly when the count is reached. With framesCount 4, the fourth
                    // saved path triggers the result or the move to the editor.
                    if (imagesList.size() == selectedLayoutDef.framesCount) {
                        progressBar.setVisibility(View.GONE);

                        // Only the first path and the watermark flag go back to the calling
                        // activity.
                        if (provideResult) {
                            ivCapture.setEnabled(true);
                            Intent intent = new Intent();
                            intent.putExtra("path", imagesList.get(0));
                            intent.putExtra("isWaterMark", isWaterMark);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        } else {
                            // Not returning a result means the host is taken to be MainActivity.
                            // The full path list and the layout id are passed on, then an
                            // interstitial ad is shown.
                            ivCapture.setEnabled(true);
                            ((MainActivity) getActivity()).goToMainFrag(imagesList, selectedLayoutDef.layoutID,isWaterMark);
                            ((BaseActivity) getActivity()).showInterstitialAd();
                        }
                    }
                }

                // Manual mode re-enables the button after every shot. In interval mode, layouts
                // with layoutID above 2 start countDownTimer while frames remain, and its onFinish
                // calls capture again. With framesCount 4 and a 1000 ms interval, one press gives
                // four shots about a second apart.
                if (timeInterval == 0) {
                    ivCapture.setEnabled(true);
                } else if (selectedLayoutDef != null && selectedLayoutDef.layoutID > 2) {
                    progressBarForTimer.setMax(timeInterval);
                    progressBarForTimer.setProgress(0);
                    if (imagesList.size() < selectedLayoutDef.framesCount) {
                        progressBarForTimer.setVisibility(View.VISIBLE);
                        countDownTimer.start();
                    }
                }

                // Moves the frame outline and number to the frame that the next shot will fill.
                setCollagePreImage();
            }
        }, shutterCallback,
                mCurrentBeauty + selectedEffect.getConfig(),
                selectedEffect.value, true);
    }

    private void shoot() {
        mCameraView.takeShot(new CameraGLSurfaceView.TakePictureCallback() {
            @Override
            public void takePictureOK(final Bitmap bmp) {
                if (bmp != null) {
                    if (showPictureTakenRunnable == null) {
                        showPictureTakenRunnable = new ShowPictureTakenRunnable();
                    }
                    showPictureTakenRunnable.bitmap = bmp;
                    getActivity().runOnUiThread(showPictureTakenRunnable);
                }
            }
        });
    }

    /**
     * Shows the captured bitmap and animates it out. The callback clears the image view
     * afterwards.
     */
    private void showPictureTakenAnimation(Bitmap bitmap) {
        ivClickAnimation.setImageBitmap(bitmap);
        animUtils.rotateOutUpRightAnimation(ivClickAnimation, new ICallBack() {
            @Override
            public void onComplete(Object obj) {
                ivClickAnimation.setImageBitmap(null);
            }
        });
    }

    //ON BACK PRESS
    public void onBackPressed() {
        // Closes the open panel if there is one. Only with no panel open does it pop the fragment
        // back stack.
        if (visibleView == contFilter) {
            animUtils.slideOutDownAnimation(contFilter, null);
            visibleView = null;
        } else if (visibleView == contFrames) {
            animUtils.slideOutDownAnimation(contFrames, null);
            visibleView = null;
        } else if (visibleView == capture_recycler) {
            animUtils.slideOutDownAnimation(capture_recycler, null);
            visibleView = null;
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Progress 0–100 maps to intensity 0.0–1.0, so 65 becomes 0.65. The view is updated only when
     * the value differs, which skips the work when a new selection sets value 1 to match progress
     * 100.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int percentage, boolean fromUser) {
            if (seekBar == sbValue) {
                float value = ((float) seekBar.getProgress()) / 100.0f;
                if (selectedEffect.value != value) {
                    selectedEffect.value = value;
                    filterpercentage.setText(seekBar.getProgress() + "%");
                    mCameraView.setFilterIntensity(selectedEffect.value);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The slider is stretched vertically while being dragged and returned to a scale of 5
            // on release.
            sbValue.setScaleY(10);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            sbValue.setScaleY(5);
        }
    };

    /**
     * Redraws the gradient icons and background from the flags, with priority radial, then linear,
     * then none. The flags themselves end up as they were.
     */
    private void setValue() {

        if (circlecheck == true) {
            circlecheck = true;
            gradientcheck = false;
            nonecheck = false;
            circular.setImageResource(R.mipmap.circle1);
            linear.setImageResource(R.mipmap.gredientbox);
            noneicon.setImageResource(R.mipmap.gredientnone);
            gradientlayout.setBackgroundResource(R.drawable.radial);
        } else if (gradientcheck == true) {
            circlecheck = false;
            gradientcheck = true;
            nonecheck = false;
            circular.setImageResource(R.mipmap.circle);
            linear.setImageResource(R.mipmap.gredientbox1);
            noneicon.setImageResource(R.mipmap.gredientnone);
            gradientlayout.setBackgroundResource(R.drawable.liner);
        } else if (nonecheck == true) {

            circlecheck = false;
            gradientcheck = false;
            nonecheck = true;
            circular.setImageResource(R.mipmap.circle);
            linear.setImageResource(R.mipmap.gredientbox);
            noneicon.setImageResource(R.mipmap.gredientnone1);
            gradientlayout.setBackgroundResource(R.drawable.liner1);
        }

    }

    private Runnable mRunnableStartRecording = new Runnable() {
        // Runs after a 1200 ms hold. It clears isImage so the release does not shoot, then closes
        // the style picker if it is open, or vibrates for 100 ms and opens it.
        @Override
        public void run() {

            isImage = false;
            if (visibleView == capture_recycler) {
                onBackPressed();
            } else {
                vibrator.vibrate(100);
                showView(capture_recycler);
            }
        }
    };

    private class ShowPictureTakenRunnable implements Runnable {
        Bitmap bitmap;

        @Override
        public void run() {
            showPictureTakenAnimation(bitmap);
        }
    }

    private final Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        // Plays the standard key-click effect at shutter time only when the isShutterSound
        // preference is on.
        @Override
        public void onShutter() {
            if (isShutterSound) {
                AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                mgr.playSoundEffect(AudioManager.FX_KEY_CLICK);
            }
        }
    };

}
