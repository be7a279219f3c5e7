// Plain replacement of the CircleProgress library's DonutProgress (com.github.lzyzsd.circleprogress), written for this project.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A round progress view: the platform ProgressBar.
 */
public class DonutProgress extends ProgressBar {

    public DonutProgress(Context context) {
        super(context);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
