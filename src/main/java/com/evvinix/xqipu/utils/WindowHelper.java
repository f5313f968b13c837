/*
 * Keeps at most one window of each kind; each show method inflates a layout into a draggable
 * overlay from addWindow and wires its buttons, and the matching hide method removes the window
 * and stops its work. The 连线 and 录谱 loops are made by every() and stored in connectorLoop or
 * lupuLoop; clearing the field stops the loop at its next tick. Each tick takes the latest
 * captured frame through recognise and then position: the frame is scaled, the model finds and
 * crops the board, the pieces go into a 10 by 9 array, and ChessUtils turns that array into FEN
 * ranks. checkOverlay must run first, because analyse navigates in the activity it stores.
 */
package com.evvinix.xqipu.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.Navigation;

import com.evvinix.xqipu.MyApplication;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.LayoutScreenAnalysisViewBinding;
import com.evvinix.xqipu.databinding.LayoutScreenConnectorViewBinding;
import com.evvinix.xqipu.databinding.LayoutScreenLupuViewBinding;
import com.evvinix.xqipu.engine.PikahceEngine;
import com.evvinix.xqipu.onnx.ModelInference;
import com.evvinix.xqipu.view.FenImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The floating windows over other apps: 连线 (the engine's move for the position on the screen),
 * 录谱 (each new position on the screen) and 分析 (the screen's position opened in 屏幕识谱). Each
 * reads the screen MediaProjectionHelper captures and shows the board it finds.
 */
public class WindowHelper {
    private static final String NOT_CAPTURING = "请先开始录屏.";
    private static final String NO_BOARD = "识别失败，请重试.";

    /** The app's activity, where 分析 opens its result. */
    private static FragmentActivity activity;
    /**
     * Made on the first recognise and then shared by all three windows.
     */
    private static ModelInference model;
    private static LayoutScreenConnectorViewBinding connector;
    private static LayoutScreenLupuViewBinding lupu;
    private static LayoutScreenAnalysisViewBinding analysis;
    /**
     * The engine of the running 连线 loop; a reply is shown only while its engine is still this one.
     */
    private static PikahceEngine engine;
    /**
     * A loop from every() keeps running only while it is one of these two.
     */
    private static Runnable connectorLoop, lupuLoop;

    /** True when the app may draw over other apps; else opens the setting for it. */
    public static boolean checkOverlay(FragmentActivity activity) {
        // Stored even when the permission is missing, for analyse to use later.
        WindowHelper.activity = activity;
        if (Settings.canDrawOverlays(activity)) return true;
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
        return false;
    }

    public static void showConnectorView() {
        if (connector != null) return;
        connector = LayoutScreenConnectorViewBinding.inflate(LayoutInflater.from(app()), addWindow());
        connector.btnStart.setOnClickListener(v -> startConnector());
        connector.btnEnd.setOnClickListener(v -> endConnector());
    }

    public static void hideConnectorView() {
        if (connector == null) return;
        // Stops the loop and shuts the engine down before the window goes.
        endConnector();
        windowManager().removeView(connector.getRoot());
        connector = null;
    }

    public static void showScreenLupuView() {
        if (lupu != null) return;
        lupu = LayoutScreenLupuViewBinding.inflate(LayoutInflater.from(app()), addWindow());
        lupu.btnStart.setOnClickListener(v -> startLupu());
        // Ending only clears the field; the loop sees this at its next tick and stops.
        lupu.btnEnd.setOnClickListener(v -> lupuLoop = null);
    }

    public static void hideScreenLupuView() {
        if (lupu == null) return;
        lupuLoop = null;
        windowManager().removeView(lupu.getRoot());
        lupu = null;
    }

    public static void showScreenAnalysisView() {
        if (analysis != null) return;
        analysis = LayoutScreenAnalysisViewBinding.inflate(LayoutInflater.from(app()), addWindow());
        analysis.btnAnalysis.setOnClickListener(v -> analyse());
        analysis.btnHide.setOnClickListener(v -> hideScreenAnalysisView());
    }

    public static void hideScreenAnalysisView() {
        if (analysis == null) return;
        windowManager().removeView(analysis.getRoot());
        analysis = null;
    }

    /** Asks the engine for the move in each new position on the screen. */
    private static void startConnector() {
        // A second start is ignored while the loop runs, and none starts without capture
        // (capturing() shows the toast).
        if (connectorLoop != null || !capturing()) return;
        SharedPreferences settings = app().getSharedPreferences("engine", Context.MODE_PRIVATE);
        // Defaults from the "engine" settings: 300 ms per move and depth 14, unless other values
        // are stored.
        int time = settings.getInt("connectorTime", 300);
        int depth = settings.getInt("connectorDepth", 14);
        PikahceEngine asked = new PikahceEngine();
        asked.startProcess();
        // If the process fails to start, no loop is made and engine stays as it was.
        if (!asked.isOk()) {
            ToastUtils.shortCall("引擎未能启动.");
            return;
        }
        asked.initOptions(settings.getInt("thread", 2), settings.getInt("hash", 16), (move, info) -> { });
        // Set only after the engine has started, so endConnector never shuts down an engine that
        // failed.
        engine = asked;
        FenImageView board = connector.connectorFenimage;
        connectorLoop = every(screenSetting("connectorDelay", 3000), () -> {
            String fen = position();
            // Each position is sent once: ticks with no board, the position already shown, or the
            // engine still busy are skipped.
            if (fen == null || fen.equals(board.getFen()) || asked.isRun()) return;
            // With the defaults this sends "position fen <fen> w", then "go depth 14 movetime
            // 300", and allows 1300 ms (time plus 1000) for the reply.
            asked.sendCommand("position fen " + fen + "\ngo depth " + depth + " movetime " + time + "\n",
                    time + 1000, (move, info) -> new Handler(Looper.getMainLooper()).post(() -> {
                        // The reply is posted to the main thread, and it is dropped if the
                        // connector was ended or restarted meanwhile.
                        if (engine == asked) board.setFenAndNextMove(fen, move);
                    }));
        });
    }

    private static void endConnector() {
        connectorLoop = null;
        if (engine != null) engine.shutDown();
        engine = null;
    }

    /** Shows each new position on the screen. */
    private static void startLupu() {
        if (lupuLoop != null || !capturing()) return;
        FenImageView board = lupu.screenlupuFenimage;
        // Ticks every 2000 ms unless "lupuDelay" is stored in the "screen" settings.
        lupuLoop = every(screenSetting("lupuDelay", 2000), () -> {
            String fen = position();
            if (fen != null && !fen.equals(board.getFen())) board.setFen(fen);
        });
    }

    /** Opens the screen's position in 屏幕识谱, with the screenshot saved beside it. */
    private static void analyse() {
        if (!capturing()) return;
        Bitmap frame = MediaProjectionHelper.getFrame();
        // Recognition uses the same frame that is saved below, so the saved screenshot matches the
        // FEN.
        String board = recognise(frame);
        if (board == null) {
            ToastUtils.shortCall(NO_BOARD);
            return;
        }
        analysis.screenanalysisFenimage.setFen(board);
        // The timestamp in the name gives each analysis its own file in the cache directory.
        File file = new File(app().getCacheDir(), "screen2fen-" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtils.shortCall("截图保存失败.");
            return;
        }
        Bundle args = new Bundle();
        args.putString("fen", board);
        args.putString("path", file.getPath());
        // The activity from the last checkOverlay call.
        FragmentActivity shown = activity;
        // Over another app, the app comes forward first: a page can only change once it is started.
        if (!shown.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // REORDER_TO_FRONT brings the existing activity forward instead of starting a new
            // copy.
            shown.startActivity(new Intent(shown, shown.getClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
        // If the activity is already started, adding the observer replays ON_START at once;
        // otherwise the event comes when the activity reaches the front.
        shown.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                if (event != Lifecycle.Event.ON_START) return;
                // Removed first, so the navigation happens only once for each analysis.
                owner.getLifecycle().removeObserver(this);
                Navigation.findNavController(shown, R.id.nav_host_fragment_activity_main)
                        .navigate(R.id.navigation_screen2fen, args);
            }
        });
    }

    private static boolean capturing() {
        if (MediaProjectionHelper.isCapturing()) return true;
        ToastUtils.shortCall(NOT_CAPTURING);
        return false;
    }

    /** Runs body now and then every delay ms on the main thread, while it is a running loop. */
    private static Runnable every(int delay, Runnable body) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable loop = new Runnable() {
            @Override
            public void run() {
                // This also stops an older loop that a new start has replaced.
                if (this != connectorLoop && this != lupuLoop) return;
                body.run();
                // Rescheduled after the body, so the delay counts from the end of each tick.
                handler.postDelayed(this, delay);
            }
        };
        // Posted rather than run inline, so the first tick comes after the caller has stored the
        // loop; otherwise the check above would end it at once.
        handler.post(loop);
        return loop;
    }

    /** The position on the screen, red to move and red at the bottom; null when none is found. */
    private static String position() {
        String board = recognise(MediaProjectionHelper.getFrame());
        if (board == null) return null;
        // Seen from black's side, as image2fen turns it.
        int red = board.indexOf('K'), black = board.indexOf('k');
        // Reversing the whole string turns the board 180 degrees, because no run of empty squares
        // is longer than one digit. For example, "3K5/…/5k3", with red's K first, becomes
        // "3k5/…/5K3". A board missing either king is kept as it is.
        if (red >= 0 && black > red) board = new StringBuilder(board).reverse().toString();
        // The side to move is always red, because the screen does not show it.
        return board + " w";
    }

    /** The board of a screenshot as the ranks of a FEN, as seen; null when there is none. */
    static String recognise(Bitmap frame) {
        if (frame == null) return null;
        // Scaled to 55 percent by default; a 1080 by 2400 frame becomes 594 by 1320, and max keeps
        // each side at least 1 pixel.
        int scale = screenSetting("scale", 55);
        Bitmap img = Bitmap.createScaledBitmap(frame, Math.max(1, frame.getWidth() * scale / 100),
                Math.max(1, frame.getHeight() * scale / 100), true);
        if (model == null) model = new ModelInference(app(), "model/img2fen.onnx");
        ModelInference.Rectangle pos = model.findBoardPosition(img);
        if (pos == null) return null;
        // The rectangle is in the scaled image's coordinates, so the crop is taken from img and
        // not from frame.
        Bitmap crop = Bitmap.createBitmap(img, (int) pos.getX(), (int) pos.getY(),
                (int) pos.getWidth(), (int) pos.getHeight());
        char[][] board = new char[10][9];
        if (!model.findChessBoard(crop, board)) return null;
        String fen = ChessUtils.fenArrToString(board);
        // An array that is not 10 by 9, or that holds no piece, comes back as "", which means no
        // board.
        return fen.isEmpty() ? null : fen;
    }

    /** An empty window over other apps, at the top left; a drag on it moves it. */
    private static ViewGroup addWindow() {
        FrameLayout window = new FrameLayout(app());
        // The window is not focusable, so key input stays with the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        int slop = app().getResources().getDimensionPixelSize(R.dimen.min_moving_pixels);
        // Holds the raw x and y of the press, then the window's x and y at that time.
        float[] down = new float[4];
        window.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                down[0] = e.getRawX();
                down[1] = e.getRawY();
                down[2] = params.x;
                down[3] = params.y;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.hypot(e.getRawX() - down[0], e.getRawY() - down[1]) >= slop) {
                // The window moves by the finger's offset from the press: a press at (100, 200) on
                // a window at (10, 20), moved to (150, 260), puts the window at (60, 80).
                params.x = (int) (down[2] + e.getRawX() - down[0]);
                params.y = (int) (down[3] + e.getRawY() - down[1]);
                windowManager().updateViewLayout(v, params);
            }
            // Every touch is consumed, so the move events of a drag keep coming.
            return true;
        });
        windowManager().addView(window, params);
        return window;
    }

    private static int screenSetting(String key, int otherwise) {
        // The "screen" settings hold the loop delays and the scale, each with its default when no
        // value is stored.
        return app().getSharedPreferences("screen", Context.MODE_PRIVATE).getInt(key, otherwise);
    }

    private static WindowManager windowManager() {
        return (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
    }

    private static Context app() {
        return MyApplication.getApplication();
    }
}
