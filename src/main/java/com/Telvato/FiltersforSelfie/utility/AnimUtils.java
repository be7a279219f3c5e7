/*
 * Runs the app's view animations through each view's property animator and reports the end through
 * ICallBack, passing the animated view. One lazily created instance is shared; getInstance has no
 * locking, so callers share it from the main thread, where view animation runs.
 */
package com.Telvato.FiltersforSelfie.utility;

import android.view.View;

/**
 * Process-wide helper for the panel and capture animations. Each one first cancels whatever the
 * view was animating, and a cancelled animation never calls back. The callback may be null.
 */
public class AnimUtils {

    /**
     * Length of every animation in milliseconds, the unit setDuration takes.
     */
    private static final long DURATION = 300;
    private static AnimUtils animUtils;

    private AnimUtils() {

    }

    /**
     * Created on the first call and reused after that, with no locking.
     */
    public static AnimUtils getInstance() {
        if (animUtils == null) {
            animUtils = new AnimUtils();
        }
        return animUtils;
    }

    /**
     * Shows the view and slides it up from one height below its place.
     */
    public void slideInUpAnimation(final View v, final ICallBack callBack) {
        v.animate().cancel();
        v.setVisibility(View.VISIBLE);
        // Placed one full height below its place before animating back to 0. A view that has not
        // been laid out yet has height 0, so it simply appears.
        v.setTranslationY(v.getHeight());
        v.animate().translationY(0).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onComplete(v);
                }
            }
        }).start();
    }

    /**
     * Slides the view down by its height, then hides it (GONE).
     */
    public void slideOutDownAnimation(final View v, final ICallBack callBack) {
        v.animate().cancel();
        // The slide starts from the current translation, so a slide-in cancelled midway slides out
        // from where it stopped.
        v.animate().translationY(v.getHeight()).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Visibility changes only at the end, so the view stays visible while it slides.
                v.setVisibility(View.GONE);
                if (callBack != null) {
                    callBack.onComplete(v);
                }
            }
        }).start();
    }

    /**
     * Turns the view 90 degrees about its bottom right corner, so it swings up and to the right,
     * while it fades out. At the end the view is put back as it was, still visible.
     */
    public void rotateOutUpRightAnimation(final View v, final ICallBack callBack) {
        v.animate().cancel();
        v.setPivotX(v.getWidth());
        v.setPivotY(v.getHeight());
        v.animate().rotation(90).alpha(0).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Rotation and alpha are restored so the same view can run this animation again.
                v.setRotation(0);
                v.setAlpha(1);
                if (callBack != null) {
                    callBack.onComplete(v);
                }
            }
        }).start();
    }
}
