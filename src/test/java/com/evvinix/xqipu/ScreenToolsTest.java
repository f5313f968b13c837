/*
 * Exercises the connector page's screen tools: the settings dialog and its stored values, the
 * capture start path up to the foreground service, and the three floating windows added to the
 * window manager. Because no projection runs, capture() hands its own ImageReader to
 * MediaProjectionHelper by reflection and renders test bitmaps into it. Those bitmaps are viewer
 * screenshots from recordAfter(), which also stores the shown placement in fen. The reader,
 * renderer and render node live across calls within one test. closeWindows() hides all three
 * windows, stops the helper and destroys the renderer after each test.
 */
package com.evvinix.xqipu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.evvinix.xqipu.ui.connector.ConnectorFragment;
import com.evvinix.xqipu.utils.MediaProjectionHelper;
import com.evvinix.xqipu.utils.NotificationHelper;
import com.evvinix.xqipu.utils.WindowHelper;
import com.evvinix.xqipu.view.FenImageView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The screen tools from the connector page (屏幕识谱): settings, capture and the floating windows.
 * No MediaProjection runs under Robolectric: the capture's ImageReader is given frames the test
 * draws, screenshots of the app's own record viewer.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenToolsTest extends AppTestCase {
    /**
     * Each floating window is told apart by the board it contains, one id per window.
     */
    private static final int[] BOARDS = {R.id.connector_fenimage, R.id.screenlupu_fenimage, R.id.screenanalysis_fenimage};
    /**
     * Created on the first capture and sized to that frame; later frames are drawn into the same
     * reader.
     */
    private ImageReader screen;
    private HardwareRenderer renderer;
    private RenderNode content;
    /**
     * Placement of the last screenshot recordAfter() took, with no side to move.
     */
    private String fen;

    @After
    public void closeWindows() {
        // Hides every window and stops capture after each test so no window or reader leaks into
        // the next one.
        WindowHelper.hideConnectorView();
        WindowHelper.hideScreenLupuView();
        WindowHelper.hideScreenAnalysisView();
        MediaProjectionHelper.stop();
        if (renderer != null) renderer.destroy();
    }

    private void openConnector() {
        fromTab(R.id.navigation_tansuo, R.id.button_tansuo_connector);
        assertTrue(current() instanceof ConnectorFragment);
    }

    /** The views the app added to the window manager. */
    private static List<View> views() {
        ShadowWindowManagerImpl manager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        return manager.getViews();
    }

    /** The windows over other apps, each by the id of its board. */
    private static List<Integer> windows() {
        // Maps every added view to the board ids it contains, so the list shows which windows are
        // up and in what order.
        return views().stream()
                .flatMap(v -> java.util.Arrays.stream(BOARDS).filter(id -> v.findViewById(id) != null).boxed())
                .collect(Collectors.toList());
    }

    private static View window(int board) {
        // Fails the test through get() when no window holds that board.
        return views().stream().filter(v -> v.findViewById(board) != null).findFirst().get();
    }

    private static void click(int board, int button) {
        window(board).findViewById(button).performClick();
        idle();
    }

    /** The record viewer's screen after that many moves; fen becomes its board. */
    private Bitmap recordAfter(int moves) {
        // The same server record every time, so screenshots from different move counts come from
        // one game.
        JsonObject record = server.getRecords().values().stream()
                .filter(r -> "陈志远 先和 吴海涛".equals(field(r, "title"))).findFirst().get();
        Bundle args = new Bundle();
        args.putString("uuid", field(record, "uuid"));
        open(R.id.navigation_qipuitem, args);
        waitFor("the record", () -> text(R.id.qipu_title).contains("陈志远"));
        for (int i = 0; i < moves; i++) view(R.id.button_qipu_next).performClick();
        idle();
        // The viewer's board is read before leaving it, so fen matches the pixels of the returned
        // shot.
        fen = ((FenImageView) view(R.id.qipu_fenimage)).getFen().split(" ")[0];
        Bitmap shot = screenshot();
        activity.onBackPressed();
        idle();
        return shot;
    }

    private Bitmap screenshot() {
        View decor = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        return shot;
    }

    /**
     * Puts a frame on the screen the capture mirrors: the platform's renderer draws it into the
     * reader the helper keeps, where the projection's display would. Robolectric posts no software
     * canvas to a reader, but its unlockCanvasAndPost tells the reader a frame came.
     */
    private void capture(Bitmap frame) throws Exception {
        if (screen == null) {
            // RGBA_8888 with room for two images; the size comes from the first frame only.
            screen = ImageReader.newInstance(frame.getWidth(), frame.getHeight(), PixelFormat.RGBA_8888, 2);
            // mirrorInto is private and is invoked with a null target, so the reader is passed to
            // a static method of the helper.
            Method mirror = MediaProjectionHelper.class.getDeclaredMethod("mirrorInto", ImageReader.class);
            mirror.setAccessible(true);
            mirror.invoke(null, screen);
            renderer = new HardwareRenderer();
            renderer.setSurface(screen.getSurface());
            content = new RenderNode("screen");
            content.setPosition(0, 0, frame.getWidth(), frame.getHeight());
            renderer.setContentRoot(content);
        }
        // Each call re-records the node with just this bitmap at the origin, replacing the
        // previous frame.
        content.beginRecording().drawBitmap(frame, 0, 0, null);
        content.endRecording();
        // Renders synchronously so the frame is in the reader before the notifying post below.
        renderer.createRenderRequest().syncAndDraw();
        Surface surface = screen.getSurface();
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
        idle();
    }

    private static String nextMove(FenImageView board) {
        try {
            // The engine's move is kept only in a private field, read here by reflection; a
            // missing field turns into an AssertionError so the test fails plainly.
            Field move = FenImageView.class.getDeclaredField("nextMove");
            move.setAccessible(true);
            return (String) move.get(board);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void after(int ms) {
        // Moves the main looper's clock forward, running the delayed reads that the delay settings
        // schedule.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theConnectorPageKeepsItsSettingsRunsTheCaptureAndShowsOneWindowAtATime() {
        startApp();
        openConnector();
        // 55% is what the page shows before any scale is stored.
        assertEquals("55%", text(R.id.text_scale));

        view(R.id.btn_scale_config).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText scale = dialog.findViewById(R.id.connector_scale);
        // Zero and 101 fail the range check and the Chinese number fails parsing; each keeps the
        // dialog open with its own toast.
        String[][] rejected = {{"0", "百分比值必须大于0，小于100"}, {"101", "百分比值必须大于0，小于100"}, {"八十", "请输入一个0-100的整数"}};
        for (String[] bad : rejected) {
            scale.setText(bad[0]);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(bad[1], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        scale.setText("80");
        // The radio buttons store milliseconds: 1 second gives 1000 and 5 seconds gives 5000, as
        // asserted below.
        dialog.findViewById(R.id.radio_lupu_delay_1).performClick();
        dialog.findViewById(R.id.radio_connector_delay_5).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(80, prefs("screen").getInt("scale", 0));
        assertEquals(1000, prefs("screen").getInt("lupuDelay", 0));
        assertEquals(5000, prefs("screen").getInt("connectorDelay", 0));
        // Leaving and reopening the page shows that the labels are read back from the stored
        // preferences.
        activity.onBackPressed();
        openConnector();
        assertEquals("80%", text(R.id.text_scale));
        assertEquals("录谱时间间隔：1秒", text(R.id.screen_lupu_delay));
        assertEquals("连线时间间隔：5秒", text(R.id.screen_connector_delay));

        // Capture: the notification's channel and permission, the user's consent, the service.
        view(R.id.btn_start).performClick();
        idle();
        // Starting capture first asks for the notification permission, then for the user's consent
        // through the projection manager's intent, matched here by component.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        MediaProjectionManager projections = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        assertEquals(projections.createScreenCaptureIntent().getComponent(), consent.intent.getComponent());
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MediaProjectionHelper.CaptureService.class.getName(), started.getComponent().getClassName());
        // Robolectric records the start without running it, so the service is built and started by
        // hand with the intent the page sent.
        MediaProjectionHelper.CaptureService service = Robolectric.buildService(MediaProjectionHelper.CaptureService.class, started)
                .create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(NotificationHelper.CHANNEL_ID, shown.getChannelId());
        // The service goes to the foreground on the app's channel with the media projection type
        // before it tries to get a projection.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION, service.getForegroundServiceType());
        // Here the platform stops: only the system's consent dialog hands out a projection.
        assertEquals("录屏未能开始.", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
        view(R.id.btn_stop).performClick();
        // The stop button sends a stop for the same service class.
        assertEquals(MediaProjectionHelper.CaptureService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());

        // The windows: the permission first, then one window at a time.
        ShadowSettings.setCanDrawOverlays(false);
        view(R.id.btn_show_connector).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(List.of(), windows());
        ShadowSettings.setCanDrawOverlays(true);
        int[][] shows = {{R.id.btn_show_connector, R.id.connector_fenimage}, {R.id.btn_show_lupu, R.id.screenlupu_fenimage},
                {R.id.btn_show_analysis, R.id.screenanalysis_fenimage}, {R.id.btn_show_connector, R.id.connector_fenimage}};
        for (int[] show : shows) {
            view(show[0]).performClick();
            idle();
            assertEquals(List.of(show[1]), windows());
        }
        View connector = window(R.id.connector_fenimage);
        connector.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Dragging from (50, 50) to (150, 90) moves the window by 150 - 50 = 100 on x, starting
        // from 0.
        connector.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 90, 0));
        assertEquals(100, ((WindowManager.LayoutParams) connector.getLayoutParams()).x);
        // The page's hide button removes the window it showed, leaving none.
        view(R.id.btn_hide_connector).performClick();
        assertEquals(List.of(), windows());
    }

    @Test
    public void theAnalysisWindowOpensScreen2fenWithTheBoardOnTheScreen() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        startApp();
        Bitmap record = recordAfter(7);
        activity.findViewById(R.id.navigation_tansuo).performClick();
        idle();
        Bitmap explore = screenshot();
        openConnector();
        view(R.id.btn_show_analysis).performClick();
        idle();
        click(R.id.screenanalysis_fenimage, R.id.btn_analysis);
        // With no frame captured yet, the analysis button only asks for capture to be started.
        assertEquals("请先开始录屏.", ShadowToast.getTextOfLatestToast());
        capture(explore);
        click(R.id.screenanalysis_fenimage, R.id.btn_analysis);
        // A frame with no board fails with the retry toast and the page stays on the connector.
        assertEquals("识别失败，请重试.", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof ConnectorFragment);

        capture(record);
        click(R.id.screenanalysis_fenimage, R.id.btn_analysis);
        assertEquals(R.id.navigation_screen2fen, nav().getCurrentDestination().getId());
        assertEquals(fen, current().requireArguments().getString("fen"));
        // A board on screen sends the app to screen2fen with its placement and a screenshot saved
        // under the cache directory.
        assertTrue(current().requireArguments().getString("path").startsWith(activity.getCacheDir().getPath()));
        // The page shows the saved screenshot beside the board.
        Bitmap saved = ((BitmapDrawable) ((ImageView) view(R.id.image_original)).getDrawable()).getBitmap();
        // The saved image keeps the full frame size, not a crop.
        assertEquals(record.getWidth(), saved.getWidth());
        assertEquals(record.getHeight(), saved.getHeight());
        assertEquals(fen, ((FenImageView) view(R.id.fen_image_result)).getFen());
        // The floating window's own board shows the same placement.
        assertEquals(fen, ((FenImageView) window(R.id.screenanalysis_fenimage).findViewById(R.id.screenanalysis_fenimage)).getFen());
    }

    @Test
    public void connectorShowsTheEnginesMoveAndLupuEachNewPositionUntilEnd() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        startApp();
        Bitmap six = recordAfter(6);
        // After six and after eight moves it is red's turn again, so both reads append " w".
        String afterSix = fen + " w";
        Bitmap eight = recordAfter(8);
        String afterEight = fen + " w";
        openConnector();
        capture(six);

        view(R.id.btn_show_connector).performClick();
        idle();
        FenImageView connector = window(R.id.connector_fenimage).findViewById(R.id.connector_fenimage);
        click(R.id.connector_fenimage, R.id.btn_start);
        // Start reads the mirrored frame and asks the engine; the field stays null until the move
        // is set.
        waitFor("the engine's move", () -> nextMove(connector) != null);
        assertEquals(afterSix, connector.getFen());
        // PlayTest.assertMoveOf checks the engine's move against the six-move position.
        PlayTest.assertMoveOf(afterSix, nextMove(connector));
        click(R.id.connector_fenimage, R.id.btn_end);
        capture(eight);
        // Ending stops the reads: even 6000 ms after a new frame, the board stays on the old one.
        after(6000);
        assertEquals(afterSix, connector.getFen());

        // Showing lupu replaces the connector window.
        view(R.id.btn_show_lupu).performClick();
        idle();
        assertEquals(List.of(R.id.screenlupu_fenimage), windows());
        FenImageView lupu = window(R.id.screenlupu_fenimage).findViewById(R.id.screenlupu_fenimage);
        click(R.id.screenlupu_fenimage, R.id.btn_start);
        // Start reads the current frame at once, so the board shows eight moves before any delay
        // passes.
        assertEquals(afterEight, lupu.getFen());
        capture(six);
        // A new frame is picked up after 2000 ms while lupu runs.
        after(2000);
        assertEquals(afterSix, lupu.getFen());
        click(R.id.screenlupu_fenimage, R.id.btn_end);
        capture(eight);
        // After end, a new frame is ignored even 4000 ms later.
        after(4000);
        assertEquals(afterSix, lupu.getFen());
    }
}
