/*
 * Finds the thumbnail image, the clickable frame and the separator in a layout-choice row and
 * assigns them to the holder. Debounced clicks on the frame are sent to the holder's onClick, and
 * unbind removes that listener and clears the fields.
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

public class LayoutDefAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LayoutDefAdapter.ViewHolder target;

    private View view2131296369;

    @UiThread
    public LayoutDefAdapter$ViewHolder_ViewBinding(final LayoutDefAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
        // The frame must be a FrameLayout, since castView throws if the view found under that id
        // has another type.
        target.frame = Utils.castView(view, R.id.frame, "field 'frame'", FrameLayout.class);
        // A reference to the frame is held so unbind can clear its click listener after the
        // holder's fields are gone.
        view2131296369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvSaperator = Utils.findRequiredView(source, R.id.tvSaperator, "field 'tvSaperator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LayoutDefAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.frame = null;
        target.tvSaperator = null;

        view2131296369.setOnClickListener(null);
        view2131296369 = null;
    }
}
