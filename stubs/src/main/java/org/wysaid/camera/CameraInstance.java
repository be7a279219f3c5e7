// Plain stand-in for the android-gpuimage-plus library's CameraInstance (org.wysaid.camera): no camera device is opened.
package org.wysaid.camera;

/**
 * The one camera. It only records whether it is started; CameraGLSurfaceView.onResume starts it
 * again after stopCamera.
 */
public class CameraInstance {
    private static CameraInstance instance;
    private boolean cameraStarted;

    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }
}
