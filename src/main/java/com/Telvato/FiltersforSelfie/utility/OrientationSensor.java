/*
 * Wraps an OrientationEventListener that writes each rounded reading into the static orientation,
 * so any code can read the latest angle without holding the sensor. Readings arrive only between
 * start and stop. orientation keeps its last value after stop, and every instance writes this same
 * field.
 */
package com.Telvato.FiltersforSelfie.utility;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device orientation while started and keeps the last one, rounded to 0, 90, 180
 * or 270 degrees, in orientation.
 */
public class OrientationSensor {

    /**
     * Shared by all instances; it is 0 until the first reading and again after start(true).
     */
    public static int orientation = 0;
    private static Context appContext;
    private OrientationEventListener listener;

    /**
     * rate is a SensorManager delay, such as SensorManager.SENSOR_DELAY_GAME (1).
     */
    public OrientationSensor(Context context, int rate) {
        listener = new OrientationEventListener(context, rate) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // For example, 50 degrees rounds to 90 and 330 rounds to 0.
                orientation = ((degrees + 45) / 90 % 4) * 90;
            }
        };
    }

    /**
     * Keeps the application context; called once when the app starts.
     */
    public static void initSensor(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Starts listening. With reset, the kept orientation goes back to 0 first.
     */
    public void start(boolean reset) {
        if (reset) {
            orientation = 0;
        }
        listener.enable();
    }

    public void stop() {
        listener.disable();
    }
}
