/*
 * Finds the two views of a PageFragment page in the given root and stores them in its fields, and
 * clears them again on unbind. Each lookup throws when the id is missing or the view has another
 * type, and the message names the field.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telvato.FiltersforSelfie.R;

/**
 * Binds the sticker list and banner image of one PageFragment page.
 */
public class PageFragment_ViewBinding implements Unbinder {
  private PageFragment target;

  @UiThread
  public PageFragment_ViewBinding(PageFragment target, View source) {
    this.target = target;

    target.rvstickers = Utils.findRequiredViewAsType(source, R.id.rvstickers, "field 'rvstickers'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageFragment target = this.target;
    // A second unbind throws, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvstickers = null;
    target.banner = null;
  }
}
