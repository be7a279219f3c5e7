/*
 * Wires a SquareFitFrag to its layout. The constructor finds every required view, checks its type,
 * stores it in the fragment's field, and hooks fabBack and fabDone to the fragment's onClick.
 * unbind undoes all of this, nulling the fields and detaching the two listeners, so each binding
 * is unbound exactly once. The two click views are also kept here, because unbind still needs them
 * after the fragment's fields are gone.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvato.FiltersforSelfie.R;
import com.vashisthg.startpointseekbar.StartPointSeekBar;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds SquareFitFrag's views and sends the back and done clicks to SquareFitFrag.onClick.
 */
public class SquareFitFrag_ViewBinding implements Unbinder {
  private SquareFitFrag target;

  /**
   * Kept so that unbind can remove the listeners after target.fabBack and target.fabDone have been
   * nulled.
   */
  private View fabBackView;
  private View fabDoneView;

  @UiThread
  public SquareFitFrag_ViewBinding(final SquareFitFrag target, View source) {
    this.target = target;

    View view;
    target.flMain = Utils.findRequiredViewAsType(source, R.id.flMain, "field 'flMain'", FrameLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivMain, "field 'ivMain'", ImageView.class);
    target.rvColors = Utils.findRequiredViewAsType(source, R.id.rvColors, "field 'rvColors'", RecyclerView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    // Uses findRequiredView plus castView rather than findRequiredViewAsType, because the raw View
    // is needed to attach the listener and to remember it.
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    fabBackView = view;
    // The debouncing listener drops any click that arrives before the main thread has run again
    // after a handled one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view, which is how fabBack and fabDone are told apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabDone, "field 'fabDone' and method 'onClick'");
    target.fabDone = Utils.castView(view, R.id.fabDone, "field 'fabDone'", ImageView.class);
    fabDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", StartPointSeekBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareFitFrag target = this.target;
    // Guards against unbinding twice; target is set to null before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.ivBg = null;
    target.ivMain = null;
    target.rvColors = null;
    target.rvImages = null;
    target.fabBack = null;
    target.fabDone = null;
    target.tvTitle = null;
    target.bottomNavigationView = null;
    target.seekbar = null;
    target.progressBar = null;

    // Listeners are removed through the kept views, since the fragment fields were nulled above.
    fabBackView.setOnClickListener(null);
    fabBackView = null;
    fabDoneView.setOnClickListener(null);
    fabDoneView = null;
  }
}
