// Plain stand-in for the android-gpuimage-plus library's CameraGLSurfaceView (org.wysaid.view): no camera and
// no filter renderer; it keeps what it is told and hands back a fixed frame as the picture.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Camera preview stand-in. It keeps the filter config and intensity, the camera side and the flash
 * mode. A picture is the image file named by the system property "camera.frame", else a plain
 * mid-grey frame of the picture size; no filter is applied to it.
 */
public class CameraGLSurfaceView extends SurfaceView {
    /**
     * Last preview filter and intensity given.
     */
    String filterConfig;
    float filterIntensity = 1.0f;
    /**
     * Filter the last takePicture asked for.
     */
    String pictureConfig;
    /**
     * The back camera's flash modes; red-eye is not among them.
     */
    List<String> supportedFlashModes = Arrays.asList(Camera.Parameters.FLASH_MODE_AUTO,
            Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
    String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    boolean cameraBackForward = true;
    int pictureWidth = 640;
    int pictureHeight = 480;
    private boolean surfaceCreated;
    private OnCreateCallback onCreateCallback;

    public CameraGLSurfaceView(Context context) {
        this(context, null);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceCreated = true;
                if (onCreateCallback != null) {
                    onCreateCallback.createOver(true);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceCreated = false;
            }
        });
    }

    /**
     * false presets the back camera, true the front one.
     */
    public void presetCameraForward(boolean frontCamera) {
        cameraBackForward = !frontCamera;
    }

    /**
     * Nothing is recorded or fitted here.
     */
    public void presetRecordingSize(int width, int height) {
    }

    public void setPictureSize(int width, int height, boolean isBigger) {
        pictureWidth = width;
        pictureHeight = height;
    }

    public void setFitFullView(boolean fit) {
    }

    /**
     * createOver(true) comes once the surface exists, or at once if it already does.
     */
    public void setOnCreateCallback(OnCreateCallback callback) {
        onCreateCallback = callback;
        if (surfaceCreated && callback != null) {
            callback.createOver(true);
        }
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    /**
     * The front camera has no flash; the back one takes only its supported modes.
     */
    public boolean setFlashLightMode(String mode) {
        if (!cameraBackForward || !supportedFlashModes.contains(mode)) {
            return false;
        }
        flashMode = mode;
        return true;
    }

    public boolean isCameraBackForward() {
        return cameraBackForward;
    }

    public void switchCamera() {
        cameraBackForward = !cameraBackForward;
    }

    /**
     * The shutter and the picture arrive later on the view's thread, as a camera's callbacks do.
     * isFrontMirror is not applied.
     */
    public void takePicture(final TakePictureCallback callback, final Camera.ShutterCallback shutterCallback,
                            String config, float intensity, boolean isFrontMirror) {
        pictureConfig = config;
        post(new Runnable() {
            @Override
            public void run() {
                if (shutterCallback != null) {
                    shutterCallback.onShutter();
                }
                callback.takePictureOK(frame());
            }
        });
    }

    /**
     * This hands back the same fixed frame; the library's takeShot grabs the currently rendered,
     * filtered preview instead.
     */
    public void takeShot(final TakePictureCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.takePictureOK(frame());
            }
        });
    }

    private Bitmap frame() {
        String path = System.getProperty("camera.frame");
        if (path != null && new File(path).exists()) {
            // Read through a stream: decodeFile fails on the JVM test host.
            try (FileInputStream in = new FileInputStream(path)) {
                return BitmapFactory.decodeStream(in).copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    /**
     * Nothing is released here, and releaseOK runs at once on the calling thread; the library
     * releases the camera and GL resources first.
     */
    public void release(ReleaseOKCallback callback) {
        if (callback != null) {
            callback.releaseOK();
        }
    }

    /**
     * Empty here; the library's view extends GLSurfaceView, whose onResume restarts the render
     * thread and camera.
     */
    public void onResume() {
    }

    /**
     * Empty here; the library's view pauses the render thread and stops the camera.
     */
    public void onPause() {
    }

    public interface OnCreateCallback {
        void createOver(boolean success);
    }

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }

    public interface ReleaseOKCallback {
        void releaseOK();
    }
}
