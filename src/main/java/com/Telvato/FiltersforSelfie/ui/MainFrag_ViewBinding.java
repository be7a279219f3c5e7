/*
 * Connects the views of MainFrag's inflated layout to the fragment. Two of them are stored in
 * fragment fields, and taps on eight of them all go to the fragment's single onClick, which must
 * tell them apart by view. The constructor lets the base class bind its views first, then adds its
 * own. Each clickable view is also kept in a private field so that unbind can detach its listener
 * before the base class clears its own bindings.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvato.FiltersforSelfie.R;

public class MainFrag_ViewBinding extends BaseCollageFragment_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private MainFrag target;

  private View ivGoToMainView;
  private View ivBackShareView;
  private View ivSaveView;
  private View ivInstagramView;
  private View ivShareView;
  private View ivDoneView;
  private View deleteView;
  private View doneView;

  @UiThread
  public MainFrag_ViewBinding(final MainFrag target, View source) {
    // Binds the views declared for the base fragment class before this class adds the ones
    // MainFrag declares.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivGoToMain, "field 'ivGoToMain' and method 'onClick'");
    target.ivGoToMain = view;
    ivGoToMainView = view;
    // Butterknife's debouncing listener drops a tap that arrives before the main thread has
    // finished with the previous one, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also fails if the found view is not a TextView, instead of failing later at use.
    target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tvSaved, "field 'tvSaved'", TextView.class);
    // Only click handling is wired here, and no MainFrag field receives this view.
    view = Utils.findRequiredView(source, R.id.ivBackShare, "method 'onClick'");
    ivBackShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSave, "method 'onClick'");
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInstagram, "method 'onClick'");
    ivInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDone, "method 'onClick'");
    ivDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once per binding.
   */
  @Override
  public void unbind() {
    MainFrag target = this.target;
    // Stops a second unbind from touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references so it does not hold views from a destroyed layout.
    target.ivGoToMain = null;
    target.tvSaved = null;

    // Each anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable through the view.
    ivGoToMainView.setOnClickListener(null);
    ivGoToMainView = null;
    ivBackShareView.setOnClickListener(null);
    ivBackShareView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    ivInstagramView.setOnClickListener(null);
    ivInstagramView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivDoneView.setOnClickListener(null);
    ivDoneView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    // Runs last so the base class's bindings are cleared after this class's.
    super.unbind();
  }
}
