// Plain stand-in for the android-gpuimage-plus library's CameraInstance (org.wysaid.camera): no camera device is opened.
package org.wysaid.camera;

/**
 * The one camera. With no device behind it, stopping it does nothing.
 */
public class CameraInstance {
    private static CameraInstance instance;

    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    /**
     * Empty here; the library's version stops and releases the open camera.
     */
    public void stopCamera() {
    }
}
