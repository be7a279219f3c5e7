/*
 * Connects a CameraFrag to the views of its inflated layout, and later disconnects it. The
 * constructor finds each view by resource id inside the source view and stores it in a field of
 * the fragment. Each clickable view also gets a debouncing listener that forwards the click to the
 * fragment's single onClick(View), which must tell the views apart by id. Clickable views are kept
 * in private fields of this object so that unbind can detach their listeners. The constructor runs
 * once per inflated layout, and unbind may be called once after it; after that, every fragment
 * field it clears is null.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvato.FiltersforSelfie.R;
import com.Telvato.FiltersforSelfie.component.FocusView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.wang.avi.AVLoadingIndicatorView;

import org.wysaid.view.CameraGLSurfaceView;

public class CameraFrag_ViewBinding implements Unbinder {
    /**
     * Fragment being filled. It is non-null from construction until unbind; null here means the
     * bindings are already cleared.
     */
    private CameraFrag target;

    /**
     * Must run on the main thread, after a layout holding every id below has been inflated into
     * source. Each required lookup throws IllegalStateException, quoting its description string,
     * if the id is absent. A layout missing any of these views therefore fails here rather than
     * with a later NullPointerException.
     */
    @UiThread
    public CameraFrag_ViewBinding(final CameraFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType combines the lookup with a checked cast and throws if the found
        // view is not of the stated class; the description string only feeds the error message.
        target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraGLSurfaceView, "field 'mCameraView'", CameraGLSurfaceView.class);
        target.sbValue = Utils.findRequiredViewAsType(source, R.id.sbValue, "field 'sbValue'", SeekBar.class);
        target.filterpercentage = Utils.findRequiredViewAsType(source, R.id.filterpercentage, "field 'filterpercentage'", TextView.class);
        target.frontflashlayout = Utils.findRequiredViewAsType(source, R.id.frontflash, "field 'frontflashlayout'", RelativeLayout.class);
        target.rvFilters = Utils.findRequiredViewAsType(source, R.id.rvFilters, "field 'rvFilters'", RecyclerView.class);
        target.rvFrames = Utils.findRequiredViewAsType(source, R.id.rvFrames, "field 'rvFrames'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
        target.ivClickAnimation = Utils.findRequiredViewAsType(source, R.id.ivClickAnimation, "field 'ivClickAnimation'", ImageView.class);
        target.ivCapture = Utils.findRequiredViewAsType(source, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
        // ivFilter is taken as a plain View with no cast, so the field's declared type must accept
        // any View. The same instance is copied into boundIvFilter so unbind can detach its
        // listener after the fragment field is nulled.
        target.ivFilter = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        boundIvFilter = target.ivFilter;
        // ButterKnife's DebouncingOnClickListener uses a flag shared by all its instances, so
        // after one tap, further taps on any bound view are dropped until the reset posted to the
        // main thread runs. The listener captures the constructor's target parameter rather than
        // this.target, so only removing it in unbind stops clicks from reaching the fragment.
        boundIvFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // contFilter, contCapture and contFrames are plain Views with no listener, so unbind only
        // nulls their fields.
        target.contFilter = Utils.findRequiredView(source, R.id.contFilter, "field 'contFilter'");

        target.contCapture = Utils.findRequiredView(source, R.id.contCapture, "field 'contCapture'");
        target.contFrames = Utils.findRequiredView(source, R.id.contFrames, "field 'contFrames'");
        // castView around findRequiredView does the same two checks as findRequiredViewAsType, one
        // step at a time. The first description names both the field and the method because this
        // view is also a click source.
        target.ivFlash = Utils.castView(Utils.findRequiredView(source, R.id.ivFlash, "field 'ivFlash' and method 'onClick'"), R.id.ivFlash, "field 'ivFlash'", ImageView.class);
        boundIvFlash = target.ivFlash;
        boundIvFlash.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recordProgress = Utils.findRequiredViewAsType(source, R.id.recordProgress, "field 'recordProgress'", DonutProgress.class);
        // recordProgress and progressBarForTimer are display-only; they must be a DonutProgress
        // and a plain ProgressBar respectively, or the cast throws.
        target.progressBarForTimer = Utils.findRequiredViewAsType(source, R.id.progressBarForTimer, "field 'progressBarForTimer'", ProgressBar.class);
        target.ivTimer = Utils.castView(Utils.findRequiredView(source, R.id.ivTimer, "field 'ivTimer' and method 'onClick'"), R.id.ivTimer, "field 'ivTimer'", ImageView.class);
        boundIvTimer = target.ivTimer;
        boundIvTimer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivFrameNumber = Utils.findRequiredViewAsType(source, R.id.ivFrameNumber, "field 'ivFrameNumber'", ImageView.class);
        // The field ivSticker is filled from the id ivFrames, and its listener view is kept in
        // boundIvFrames. When it is tapped, onClick sees the ivFrames id, so the fragment's switch
        // must match that id, not the field name.
        target.ivSticker = Utils.castView(Utils.findRequiredView(source, R.id.ivFrames, "field 'ivSticker' and method 'onClick'"), R.id.ivFrames, "field 'ivSticker'", ImageView.class);
        boundIvFrames = target.ivSticker;
        boundIvFrames.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.splash = Utils.findRequiredViewAsType(source, R.id.splash, "field 'splash'", ImageView.class);
        // ivGallery must be a TextView in the layout, or castView throws.
        target.ivGallery = Utils.castView(Utils.findRequiredView(source, R.id.ivGallery, "field 'ivGallery' and method 'onClick'"), R.id.ivGallery, "field 'ivGallery'", TextView.class);
        boundIvGallery = target.ivGallery;
        boundIvGallery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.filtername = Utils.findRequiredViewAsType(source, R.id.filtername, "field 'filtername'", TextView.class);
        target.timertext= Utils.findRequiredViewAsType(source, R.id.timertext, "field 'timertext'", TextView.class);
        // filterbasic, filterclassic and filtercolor are clickable TextViews that share the one
        // onClick; only their ids distinguish them there.
        target.filterbasic = Utils.castView(Utils.findRequiredView(source, R.id.filterbasic, "field 'filterbasic' and method 'onClick'"), R.id.filterbasic, "field 'filterbasic'", TextView.class);
        boundFilterBasic = target.filterbasic;
        boundFilterBasic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.filterclassic = Utils.castView(Utils.findRequiredView(source, R.id.filterclassic, "field 'filterclassic' and method 'onClick'"), R.id.filterclassic, "field 'filterclassic'", TextView.class);
        boundFilterClassic = target.filterclassic;
        boundFilterClassic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.filtercolor = Utils.castView(Utils.findRequiredView(source, R.id.filtercolor, "field 'filtercolor' and method 'onClick'"), R.id.filtercolor, "field 'filtercolor'", TextView.class);
        boundFilterColor = target.filtercolor;
        boundFilterColor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // timeinterval is display-only, while timemanual, time1sec and time2sec below are
        // clickable TextViews routed to the same onClick.
        target.timeinterval = Utils.findRequiredViewAsType(source, R.id.timeinterval, "field 'timeinterval'", TextView.class);
        target.timemanual = Utils.castView(Utils.findRequiredView(source, R.id.timemanual, "field 'timemanual' and method 'onClick'"), R.id.timemanual, "field 'timemanual'", TextView.class);
        boundTimeManual = target.timemanual;
        boundTimeManual.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.time1sec = Utils.castView(Utils.findRequiredView(source, R.id.time1sec, "field 'time1sec' and method 'onClick'"), R.id.time1sec, "field 'time1sec'", TextView.class);
        boundTime1Sec = target.time1sec;
        boundTime1Sec.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.time2sec = Utils.castView(Utils.findRequiredView(source, R.id.time2sec, "field 'time2sec' and method 'onClick'"), R.id.time2sec, "field 'time2sec'", TextView.class);
        boundTime2Sec = target.time2sec;
        boundTime2Sec.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // focusViewFrame must be the project's FocusView class, not just any View.
        target.focusViewFrame = Utils.findRequiredViewAsType(source, R.id.focusViewFrame, "field 'focusViewFrame'", FocusView.class);
        // The field setting is bound from the id ivSetting, so onClick receives that id when it is
        // tapped.
        target.setting = Utils.castView(Utils.findRequiredView(source, R.id.ivSetting, "field 'setting' and method 'onClick'"), R.id.ivSetting, "field 'setting'", ImageView.class);
        boundSetting = target.setting;
        boundSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // circular, capture_recycler, linear and settinglayout carry no listener; they are only
        // handed to the fragment.
        target.circular = Utils.findRequiredViewAsType(source, R.id.circular, "field 'circular'", ImageView.class);
        target.capture_recycler = Utils.findRequiredViewAsType(source, R.id.capture_recycler, "field 'capture_recycler'", RecyclerView.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", ImageView.class);
        target.settinglayout = Utils.findRequiredViewAsType(source, R.id.settinglayout, "field 'settinglayout'", LinearLayout.class);
        target.touchmode = Utils.castView(Utils.findRequiredView(source, R.id.touchmode, "field 'touchmode' and method 'onClick'"), R.id.touchmode, "field 'touchmode'", ImageView.class);
        boundTouchMode = target.touchmode;
        boundTouchMode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gradientlayout = Utils.findRequiredViewAsType(source, R.id.gradientlayout, "field 'gradientlayout'", RelativeLayout.class);
        target.noneicon = Utils.findRequiredViewAsType(source, R.id.noneicon, "field 'noneicon'", ImageView.class);
        target.grid = Utils.castView(Utils.findRequiredView(source, R.id.grid, "field 'grid' and method 'onClick'"), R.id.grid, "field 'grid'", ImageView.class);
        boundGrid = target.grid;
        boundGrid.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From ivBack onward, views are looked up only to install listeners. The fragment gets no
        // field for them, so this object's bound field is the only reference used to detach each
        // listener later. A layout without any of these ids still throws.
        boundIvBack = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        boundIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        boundIvSwitchCamera = Utils.findRequiredView(source, R.id.ivSwitchCamera, "method 'onClick'");
        boundIvSwitchCamera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        boundIvCloseFilter = Utils.findRequiredView(source, R.id.ivCloseFilter, "method 'onClick'");
        boundIvCloseFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        boundIvCloseFrames = Utils.findRequiredView(source, R.id.ivCloseFrames, "method 'onClick'");
        boundIvCloseFrames.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        boundIvRandom = Utils.findRequiredView(source, R.id.ivRandom, "method 'onClick'");
        boundIvRandom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Single-use teardown. A second call throws IllegalStateException because the first call
     * cleared target. Clearing this.target before anything else keeps that guard in force even if
     * a later step throws. Overrides must call super, as the annotation marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        CameraFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields drops its references to the torn-down layout.
        // Fragment code that touches them after unbind sees null.
        target.mCameraView = null;
        target.sbValue = null;
        target.filterpercentage = null;
        target.frontflashlayout = null;
        target.rvFilters = null;
        target.rvFrames = null;
        target.progressBar = null;
        target.ivClickAnimation = null;
        target.ivCapture = null;
        target.ivFilter = null;
        target.contFilter = null;
        target.contCapture = null;
        target.contFrames = null;
        target.ivFlash = null;
        target.recordProgress = null;
        target.progressBarForTimer = null;
        target.ivTimer = null;
        target.ivFrameNumber = null;
        target.ivSticker = null;
        target.splash = null;
        target.ivGallery = null;
        target.filtername = null;
        target.timertext = null;
        target.filterbasic = null;
        target.filterclassic= null;
        target.filtercolor = null;
        target.timeinterval = null;
        target.timemanual = null;
        target.time1sec = null;
        target.time2sec = null;
        target.focusViewFrame = null;
        target.setting = null;
        target.circular = null;
        target.capture_recycler = null;
        target.linear = null;
        target.settinglayout = null;
        target.touchmode = null;
        target.gradientlayout = null;
        target.noneicon = null;
        target.grid = null;

        // Listeners are removed through the bound fields, not the fragment's fields, which are
        // already null above. This also covers the five views that have no fragment field.
        // Removing them breaks the view-to-listener-to-fragment chain that each anonymous listener
        // holds.
        boundIvFilter.setOnClickListener(null);
        boundIvFilter = null;
        boundIvFlash.setOnClickListener(null);
        boundIvFlash = null;
        boundIvTimer.setOnClickListener(null);
        boundIvTimer = null;
        boundIvFrames.setOnClickListener(null);
        boundIvFrames = null;
        boundIvGallery.setOnClickListener(null);
        boundIvGallery = null;
        boundFilterBasic.setOnClickListener(null);
        boundFilterBasic = null;
        boundFilterClassic.setOnClickListener(null);
        boundFilterClassic = null;
        boundFilterColor.setOnClickListener(null);
        boundFilterColor = null;
        boundTimeManual.setOnClickListener(null);
        boundTimeManual = null;
        boundTime1Sec.setOnClickListener(null);
        boundTime1Sec = null;
        boundTime2Sec.setOnClickListener(null);
        boundTime2Sec = null;
        boundSetting.setOnClickListener(null);
        boundSetting = null;
        boundTouchMode.setOnClickListener(null);
        boundTouchMode = null;
        boundGrid.setOnClickListener(null);
        boundGrid = null;
        boundIvBack.setOnClickListener(null);
        boundIvBack = null;
        boundIvSwitchCamera.setOnClickListener(null);
        boundIvSwitchCamera = null;
        boundIvCloseFilter.setOnClickListener(null);
        boundIvCloseFilter = null;
        boundIvCloseFrames.setOnClickListener(null);
        boundIvCloseFrames = null;
        boundIvRandom.setOnClickListener(null);
        boundIvRandom = null;
    }

    /**
     * Every view given a click listener in the constructor is kept here, one field each. Each is
     * set in the constructor and nulled in unbind.
     */
    private View boundIvFilter;
    private View boundIvFlash;
    private View boundIvTimer;
    private View boundIvFrames;
    private View boundIvGallery;
    private View boundFilterBasic;
    private View boundFilterClassic;
    private View boundFilterColor;
    private View boundTimeManual;
    private View boundTime1Sec;
    private View boundTime2Sec;
    private View boundSetting;
    private View boundTouchMode;
    private View boundGrid;
    private View boundIvBack;
    private View boundIvSwitchCamera;
    private View boundIvCloseFilter;
    private View boundIvCloseFrames;
    private View boundIvRandom;
}
