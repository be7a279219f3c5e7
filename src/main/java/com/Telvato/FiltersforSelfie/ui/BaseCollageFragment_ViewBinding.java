/*
 * Binds the view fields of a BaseCollageFragment from its inflated view and clears them again,
 * following the ButterKnife binding pattern. The constructor looks up each id in source and
 * assigns the view after a type check. unbind sets the same fields to null so the fragment no
 * longer holds its views. Each binding object can be unbound only once.
 */
package com.Telvato.FiltersforSelfie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telvato.FiltersforSelfie.R;
import com.xiaopo.flying.sticker.StickerView;

public class BaseCollageFragment_ViewBinding implements Unbinder {
  private BaseCollageFragment target;

  @UiThread
  public BaseCollageFragment_ViewBinding(BaseCollageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has a different type; the quoted text names the field in that message.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.waterMark = Utils.findRequiredViewAsType(source, R.id.watermark, "field 'waterMark'", ImageView.class);
    target.frameLayoutCollage = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameLayoutCollage'", FrameLayout.class);
    target.watermark_recycle = Utils.findRequiredViewAsType(source, R.id.watermark_recycle, "field 'watermark_recycle'", RecyclerView.class);
    target.watermarklayout = Utils.findRequiredViewAsType(source, R.id.watermarklayout, "field 'watermarklayout'", LinearLayout.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
    target.stickerview = Utils.findRequiredViewAsType(source, R.id.stickerview, "field 'stickerview'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.sliding_tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", TabLayout.class);
    target.stickerlayout = Utils.findRequiredViewAsType(source, R.id.stickerlayout, "field 'stickerlayout'", LinearLayout.class);
    target.alphaseek = Utils.findRequiredViewAsType(source, R.id.alphaseek, "field 'alphaseek'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCollageFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer refers to the fragment.
    this.target = null;

    target.frameLayout = null;
    target.waterMark = null;
    target.frameLayoutCollage = null;
    target.watermark_recycle = null;
    target.watermarklayout = null;
    target.stickerView = null;
    target.stickerview = null;
    target.viewpager = null;
    target.sliding_tabs = null;
    target.stickerlayout = null;
    target.alphaseek = null;
  }
}
