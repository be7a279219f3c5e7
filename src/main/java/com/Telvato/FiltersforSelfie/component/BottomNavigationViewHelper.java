/*
 * Applies label and selection settings to a BottomNavigationView; both helpers act on the view
 * directly and keep no state.
 */
package com.Telvato.FiltersforSelfie.component;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Small fixes for BottomNavigationView.
 */
public class BottomNavigationViewHelper {

    /**
     * Always shows every label and stops items from shifting when one is selected.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }

    /**
     * Marks the item as the selected one without firing the selection listener.
     */
    public static void updateNavigationBarState(BottomNavigationView view, int itemId) {
        // itemId must be in the view's menu, since Menu.findItem returns null for an unknown id.
        view.getMenu().findItem(itemId).setChecked(true);
    }
}
