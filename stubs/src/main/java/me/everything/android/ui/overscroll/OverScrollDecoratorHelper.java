// Working replacement of the overscroll-decor library's OverScrollDecoratorHelper (me.everything.android.ui.overscroll), written for this project.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Turns on a list's platform over-scroll effect.
 */
public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    /**
     * The platform effect follows the list's own orientation, so orientation is not needed.
     */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        // The library instead attaches a bounce decorator chosen by orientation.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
