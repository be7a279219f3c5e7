/*
 * Looks up the image, selector and container views in a row of the images list and stores them in
 * the holder's fields. Clicks on the container are passed to the holder's onClick through a
 * debouncing listener. unbind detaches that listener and clears the fields.
 */
package com.Telvato.FiltersforSelfie.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvato.FiltersforSelfie.R;

public class ImagesListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ImagesListAdapter.ViewHolder target;

    private View view2131296317;

    @UiThread
    public ImagesListAdapter$ViewHolder_ViewBinding(final ImagesListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.viewColor = Utils.findRequiredViewAsType(source, R.id.viewColor, "field 'viewColor'", ImageView.class);
        target.viewColorSelector = Utils.findRequiredView(source, R.id.viewColorSelector, "field 'viewColorSelector'");
        view = Utils.findRequiredView(source, R.id.cont, "field 'cont' and method 'onClick'");
        target.cont = view;
        // The container is kept here as well as in the holder, so unbind can still remove its
        // listener after the holder's fields are nulled.
        view2131296317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagesListAdapter.ViewHolder target = this.target;
        // Bindings can be cleared only once, and a second unbind throws instead of acting on a
        // holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewColor = null;
        target.viewColorSelector = null;
        target.cont = null;

        view2131296317.setOnClickListener(null);
        view2131296317 = null;
    }
}
