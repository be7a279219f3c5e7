// Working replacement of the StartPointSeekBar library (com.vashisthg.startpointseekbar), written for this project.
package com.vashisthg.startpointseekbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar whose positions stand for the values min, min + step, ... max. setProgress takes a
 * value, and its own listener is given values.
 */
public class StartPointSeekBar extends SeekBar {
    private double min;
    private double step;

    public StartPointSeekBar(Context context) {
        super(context);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAbsoluteMinMaxValue(double min, double max, double step) {
        this.min = min;
        this.step = step;
        setMax((int) Math.round((max - min) / step));
    }

    /**
     * Takes a value in min..max. The ProgressBar constructor calls this before any range is set
     * (step still 0); the value is then the position itself.
     */
    @Override
    public synchronized void setProgress(int value) {
        if (step == 0) {
            super.setProgress(value);
        } else {
            super.setProgress((int) Math.round((value - min) / step));
        }
    }

    public void setThumbColor(int color) {
        getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    private float valueAt(int progress) {
        return (float) (min + progress * (step == 0 ? 1 : step));
    }

    /**
     * Bridges the platform listener to this one.
     */
    public void setOnSeekBarChangeListener(final OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onOnSeekBarValueChange(StartPointSeekBar.this, valueAt(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(StartPointSeekBar.this, valueAt(seekBar.getProgress()));
            }
        });
    }

    public interface OnSeekBarChangeListener {
        void onOnSeekBarValueChange(StartPointSeekBar bar, float value);

        void onStopTrackingTouch(StartPointSeekBar bar, float value);
    }
}
