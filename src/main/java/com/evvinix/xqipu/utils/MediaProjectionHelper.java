package com.evvinix.xqipu.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.fragment.app.Fragment;

import com.evvinix.xqipu.MyApplication;

/**
 * Screen capture: the user's consent, then a foreground service that holds the MediaProjection
 * and mirrors the screen into an ImageReader, whose latest frame the floating windows read. All of
 * it runs on the main thread.
 */
public class MediaProjectionHelper {
    /** The request code ConnectorFragment forwards to onStartResult. */
    private static final int REQUEST_CODE = 0;
    private static final int NOTIFICATION_ID = 1;
    private static final String EXTRA_RESULT_CODE = "resultCode";
    private static final String EXTRA_DATA = "data";

    private static MediaProjection projection;
    private static VirtualDisplay display;
    private static ImageReader reader;
    /** The newest frame, held until the next one comes: the display sends one when the screen changes. */
    private static Image latest;
    private static Bitmap latestBitmap;

    /** Asks the user to let the app capture the screen; the answer comes to onStartResult. */
    public static void start(Fragment fragment) {
        MediaProjectionManager manager = (MediaProjectionManager)
                fragment.requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        fragment.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    /** With the user's consent, starts the capture service, which starts the projection. */
    public static void onStartResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            ToastUtils.shortCall("未允许录屏.");
            return;
        }
        Context context = MyApplication.getApplication();
        Intent service = new Intent(context, CaptureService.class)
                .putExtra(EXTRA_RESULT_CODE, resultCode)
                .putExtra(EXTRA_DATA, data);
        context.startForegroundService(service);
    }

    public static void stop() {
        Context context = MyApplication.getApplication();
        context.stopService(new Intent(context, CaptureService.class));
        release();
    }

    public static boolean isCapturing() {
        return reader != null;
    }

    /** The screen as last captured, or null when not capturing or before the first frame. */
    public static Bitmap getFrame() {
        if (latestBitmap == null && latest != null) latestBitmap = toBitmap(latest);
        return latestBitmap;
    }

    /** Keeps the newest frame of the reader the screen is mirrored into. */
    private static void mirrorInto(ImageReader screen) {
        reader = screen;
        reader.setOnImageAvailableListener(r -> {
            if (r != reader) return;
            Image next = r.acquireNextImage();
            if (next == null) return;
            if (latest != null) latest.close();
            latest = next;
            latestBitmap = null;
        }, new Handler(Looper.getMainLooper()));
    }

    private static Bitmap toBitmap(Image image) {
        Image.Plane plane = image.getPlanes()[0];
        int width = image.getWidth();
        // A row may be longer than the image is wide.
        int rowPixels = plane.getRowStride() / plane.getPixelStride();
        Bitmap padded = Bitmap.createBitmap(rowPixels, image.getHeight(), Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(plane.getBuffer());
        return rowPixels == width ? padded : Bitmap.createBitmap(padded, 0, 0, width, image.getHeight());
    }

    /** Runs in the service once it is in the foreground, as the platform requires. */
    private static void capture(Service service, int resultCode, Intent data) {
        MediaProjectionManager manager = (MediaProjectionManager)
                service.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        projection = manager.getMediaProjection(resultCode, data);
        if (projection == null) {
            ToastUtils.shortCall("录屏未能开始.");
            service.stopSelf();
            return;
        }
        // The system may end the projection (the user stops it from the status bar).
        MediaProjection started = projection;
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                if (projection == started) stop();
            }
        }, new Handler(Looper.getMainLooper()));
        DisplayMetrics metrics = new DisplayMetrics();
        ((DisplayManager) service.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY).getRealMetrics(metrics);
        mirrorInto(ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2));
        display = projection.createVirtualDisplay("xqipu-screen", metrics.widthPixels, metrics.heightPixels,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
    }

    private static void release() {
        if (display != null) display.release();
        if (latest != null) latest.close();
        if (reader != null) reader.close();
        MediaProjection ended = projection;
        display = null;
        latest = null;
        latestBitmap = null;
        reader = null;
        projection = null;
        if (ended != null) ended.stop();
    }

    /** The foreground service of type mediaProjection that holds the capture. */
    public static class CaptureService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, NotificationHelper.captureNotification(this),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(NOTIFICATION_ID, NotificationHelper.captureNotification(this));
            }
            release();
            capture(this, intent.getIntExtra(EXTRA_RESULT_CODE, 0), intent.getParcelableExtra(EXTRA_DATA));
            return START_NOT_STICKY;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            release();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
