/*
 * Wires a DrawAdapter.ViewHolder to its row view by assigning imageView and frame by id. Clicks on
 * frame go to the holder's onClick through ButterKnife's debouncing listener. unbind clears the
 * fields and the listener and may run only once.
 */
package com.Telvato.FiltersforSelfie.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvato.FiltersforSelfie.R;

public class DrawAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrawAdapter.ViewHolder target;

  private View view2131296369;

  @UiThread
  public DrawAdapter$ViewHolder_ViewBinding(final DrawAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    // castView throws if the view with this id is not a FrameLayout, so the field's type is
    // checked at bind time.
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", FrameLayout.class);
    // Kept so unbind can remove the listener after target.frame is cleared.
    view2131296369 = view;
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
    DrawAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frame = null;

    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
