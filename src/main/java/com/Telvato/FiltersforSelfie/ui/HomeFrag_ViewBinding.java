/*
 * Connects a HomeFrag to its inflated layout. The constructor finds the banner by id and stores it
 * in the fragment's adView field. It then gives each of six clickable views a debouncing listener
 * that calls the fragment's onClick(View), which switches on the view id. unbind reverses this
 * once, nulling adView and detaching every listener through the view references kept in private
 * fields.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvato.FiltersforSelfie.R;
import com.startapp.android.publish.ads.banner.Banner;

public class HomeFrag_ViewBinding implements Unbinder {
    private HomeFrag target;

    @UiThread
    public HomeFrag_ViewBinding(final HomeFrag target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout lacks this id or the view is not a Banner;
        // HomeFrag.showAdView relies on this field being set.
        target.adView = Utils.findRequiredViewAsType(source, R.id.startAppBanner, "field 'adView'", Banner.class);
        // The clickable views have no fragment field, so boundCapture and its siblings are the
        // only references unbind can use to remove their listeners.
        boundCapture = Utils.findRequiredView(source, R.id.capture, "method 'onClick'");
        // The listener captures the constructor's target, so clicks keep reaching the fragment
        // until the listener is removed in unbind. Rapid repeat taps are dropped by the debouncer.
        boundCapture.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        boundCapture1 = Utils.findRequiredView(source, R.id.capture1, "method 'onClick'");
        boundCapture1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        boundEdit = Utils.findRequiredView(source, R.id.edit, "method 'onClick'");
        boundEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        boundSquareart = Utils.findRequiredView(source, R.id.squareart, "method 'onClick'");
        boundSquareart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        boundPrivacy = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
        boundPrivacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        boundStore = Utils.findRequiredView(source, R.id.store, "method 'onClick'");
        boundStore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call throws because target is cleared first. Subclasses that override it must call
     * super.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adView = null;

        // Removing each listener drops the view-to-fragment reference its anonymous listener
        // holds. The bound fields are used because the fragment has no fields for these views.
        boundCapture.setOnClickListener(null);
        boundCapture = null;
        boundCapture1.setOnClickListener(null);
        boundCapture1 = null;
        boundEdit.setOnClickListener(null);
        boundEdit = null;
        boundSquareart.setOnClickListener(null);
        boundSquareart = null;
        boundPrivacy.setOnClickListener(null);
        boundPrivacy = null;
        boundStore.setOnClickListener(null);
        boundStore = null;
    }

    /**
     * One field per view given a listener in the constructor; each is set there and nulled in
     * unbind.
     */
    private View boundCapture;
    private View boundCapture1;
    private View boundEdit;
    private View boundSquareart;
    private View boundPrivacy;
    private View boundStore;
}
