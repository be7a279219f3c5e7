/*
 * Connects SettingFrag's fields to the views of an inflated layout and sends clicks on four rows
 * to its onClick. The constructor finds each required view by id and casts it to the field's type;
 * a missing id or wrong type raises an exception whose message uses the description string. Each
 * clickable row gets a debounced listener that forwards to target.onClick. unbind clears every
 * field and listener and may run only once per binding.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvato.FiltersforSelfie.R;

public class SettingFrag_ViewBinding implements Unbinder {
  private SettingFrag target;

  /**
   * The clickable views are kept here as well, so unbind can still remove their listeners after it
   * has nulled the fragment's fields.
   */
  private View emailView;
  private View rateView;
  private View shareView;
  private View privacyView;

  @UiThread
  public SettingFrag_ViewBinding(final SettingFrag target, View source) {
    this.target = target;

    View view;
    target.shutter = Utils.findRequiredViewAsType(source, R.id.shuttersound, "field 'shutter'", Switch.class);
    target.flipselfie = Utils.findRequiredViewAsType(source, R.id.flipselfie, "field 'flipselfie'", Switch.class);
    target.watermark = Utils.findRequiredViewAsType(source, R.id.watermark, "field 'watermark'", Switch.class);
    // The description text is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onClick'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
    emailView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so one tap
    // on the row starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate, "field 'rate' and method 'onClick'");
    target.rate = Utils.castView(view, R.id.rate, "field 'rate'", TextView.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onClick'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFrag target = this.target;
    // A second unbind throws instead of failing on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shutter = null;
    target.flipselfie = null;
    target.watermark = null;
    target.email = null;
    target.rate = null;
    target.share = null;
    target.privacy = null;

    // Removing the listeners drops the anonymous classes, which each hold a reference to the
    // fragment.
    emailView.setOnClickListener(null);
    emailView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
