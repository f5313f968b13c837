/*
 * Exercises the WebView board pages and the native chess engine under Robolectric by calling each
 * page's Android JavaScript bridge directly. A test opens a page, fires its page-finished callback
 * with loaded, invokes bridge methods by reflection on a JavaBridge looper thread through
 * onBridge, and reads the reply from the last javascript: URL the Java side loaded into the
 * WebView. Engine moves vary, so assertMoveOf only checks that a move starts from a piece of the
 * side to move. Other tests cover the engine settings screen, saving a played line, UCI reply
 * parsing and that leaving a page ends its engine process.
 */
package com.evvinix.xqipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.evvinix.xqipu.engine.EngineListener;
import com.evvinix.xqipu.engine.PikahceEngine;
import com.evvinix.xqipu.engine.UciInfo;
import com.evvinix.xqipu.ui.localqipuitem.LocalqipuitemFragment;
import com.evvinix.xqipu.utils.ChessUtils;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The engine settings and the board pages through their bridges: 求解, 推演, robots, set-up, game
 * entry and analysis.
 */
public class PlayTest extends AppTestCase {

    /** The page calls its bridge on the WebView's JavaBridge thread, which has a looper. */
    private static final HandlerThread BRIDGE = new HandlerThread("JavaBridge");

    static {
        // Started once and shared by every test in the class; its looper runs each onBridge call.
        BRIDGE.start();
    }

    /**
     * Posts the call to the bridge thread, blocks up to 20 seconds for it, then idles the main
     * looper so UI work the bridge posted runs first. The latch counts down only after call
     * returns, so a call that throws fails the await.
     */
    private static void onBridge(Runnable call) {
        CountDownLatch done = new CountDownLatch(1);
        new Handler(BRIDGE.getLooper()).post(() -> {
            call.run();
            done.countDown();
        });
        try {
            assertTrue(done.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private WebView webView(int id) {
        return view(id);
    }

    /** The page has loaded: the WebView client's page-finished callback runs. */
    private Object loaded(WebView webView) {
        // Fires onPageFinished by hand with the last loaded URL, as no page really loads here,
        // idles, and returns the bridge object registered as Android.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        idle();
        return shadowOf(webView).getJavascriptInterface("Android");
    }

    private static Object call(Object bridge, String method, Object... args) {
        // Takes the first public method with that name and argument count, without checking types;
        // a boxed Integer unboxes for an int parameter. A throwing bridge method arrives as
        // InvocationTargetException, a ReflectiveOperationException, and becomes an
        // AssertionError.
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(bridge, args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    /** The argument of the last javascript:fn('...') the Java side sent to the page. */
    private static String waitForPageCall(WebView webView, String function) {
        // The whole last URL must match, and the greedy group takes everything between the first
        // (' and the final ').
        Pattern call = Pattern.compile("javascript:" + function + "\\('(.*)'\\)");
        String[] found = new String[1];
        // found holds the match because the lambda cannot assign a local; only the URL loaded last
        // is examined on each poll.
        waitFor(function, () -> {
            Matcher m = call.matcher(String.valueOf(shadowOf(webView).getLastLoadedUrl()));
            if (m.matches()) found[0] = m.group(1);
            return found[0] != null;
        });
        return found[0];
    }

    /** A move of the side to move in that position. */
    static void assertMoveOf(String fen, String move) {
        // ranks[0] is the top rank, rank 9, so rank r is ranks[9 - r]; each digit expands to that
        // many dots so the file letter indexes the square. For e1 in 3k5/9/9/9/9/9/9/9/4R4/4K4 w,
        // rank 1 is 4R4, expanded ....R...., column 4 holds R, uppercase, matching side w.
        String[] ranks = fen.split(" ")[0].split("/");
        int col = move.charAt(0) - 'a';
        String rank = Pattern.compile("\\d").matcher(ranks[9 - (move.charAt(1) - '0')])
                .replaceAll(m -> ".".repeat(Integer.parseInt(m.group())));
        char piece = rank.charAt(col);
        assertTrue(move + " from " + fen, fen.endsWith(" w") ? Character.isUpperCase(piece) : Character.isLowerCase(piece));
    }

    @Test
    public void engineSettingsAreKeptAndTheSpeedTestAsksTheEngine() {
        startApp();
        fromTab(R.id.navigation_my, R.id.button_my_engineconfig);
        // The page opens with the default 1000 ms time and runs a speed test whose depth report
        // appears in the text.
        assertEquals("1000", text(R.id.edit_time));
        waitFor("the speed test", () -> text(R.id.text_engineconfig).startsWith("引擎速度:depth="));

        ((EditText) view(R.id.edit_hash)).setText("");
        // An empty field is refused with a toast before anything is saved.
        view(R.id.button_saveconfig).performClick();
        assertEquals("每一项都要填写整数", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.edit_hash)).setText("16");
        ((EditText) view(R.id.edit_time)).setText("1500");
        ((EditText) view(R.id.edit_depth)).setText("12");
        // The click turns local-first on; reopening the page must read back every saved value.
        view(R.id.check_local_first).performClick();
        view(R.id.button_saveconfig).performClick();
        assertEquals("引擎设置已更新.", ShadowToast.getTextOfLatestToast());
        open(R.id.navigation_engineconfig, null);
        assertEquals("1500", text(R.id.edit_time));
        assertEquals("12", text(R.id.edit_depth));
        assertTrue(((android.widget.CheckBox) view(R.id.check_local_first)).isChecked());
    }

    @Test
    public void challengeFromTheViewerGetsTheEnginesMoveForThatPosition() {
        // localFirst is stored before startApp so the challenge page starts in that mode.
        prefs("engine").edit().putBoolean("localFirst", true).commit();
        startApp();
        JsonObject game = server.getRecords().values().iterator().next();
        openRecord(game);
        view(R.id.button_qipu_next).performClick();
        view(R.id.button_qipu_challenge).performClick();
        idle();
        // The challenge URL carries the position after the first move (index 1) and an empty
        // reverse flag.
        String fen = ChessUtils.getFenList(field(game, "fen"), field(game, "moves")).get(1);
        assertTrue(shadowOf(webView(R.id.webview_challenge)).getLastLoadedUrl().endsWith("?fen=" + fen + "&reverse="));

        WebView page = webView(R.id.webview_challenge);
        Object bridge = loaded(page);
        // After the load the Java side calls useLocalFirst on the page and shows a tip starting
        // 采用云库.
        assertEquals("javascript:useLocalFirst()", shadowOf(page).getLastLoadedUrl());
        waitFor("the tip", () -> text(R.id.text_tips_challenge).startsWith("采用云库"));
        // Level 0 play on that position must send back a move for the side to move.
        onBridge(() -> call(bridge, "chessEnginePlay", fen, 0));
        assertMoveOf(fen, waitForPageCall(page, "getComputerResultFromAndroid"));
    }

    @Test
    public void tuiyanShowsTheBestLineAndScoreAndSurvivesAPositionWithNoMove() throws Exception {
        startApp();
        fromTab(R.id.navigation_tansuo, R.id.button_tansuo_tuiyan);
        WebView page = webView(R.id.webview_tuiyan);
        Object bridge = loaded(page);

        // Red mates at once: the rook to the king's file, the kings facing on the other.
        String mateInOne = "3k5/9/9/9/9/9/9/9/4R4/4K4 w";
        onBridge(() -> call(bridge, "chessEngineAnalysis", mateInOne));
        JSONObject tip = new JSONObject(waitForPageCall(page, "showLocalTip"));
        JSONObject best = tip.getJSONArray("moves").getJSONObject(0);
        // The page gets e1d1 as best move with score 29999, and the pv begins with that move.
        assertEquals("e1d1", best.getString("move"));
        assertTrue(best.getString("pv").startsWith("e1d1"));
        assertEquals("29999", best.getString("score"));

        // Black is mated: no move, no tip, and the app carries on.
        String mated = "3k5/9/9/9/9/9/9/9/9/3RK4 b";
        // about:blank marks the URL so any later page call would replace it; still blank after 2.5
        // s means the mated position sent nothing.
        page.loadUrl("about:blank");
        onBridge(() -> call(bridge, "chessEngineAnalysis", mated));
        Thread.sleep(2500);
        idle();
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());
        // The same bridge still answers for the start position afterwards.
        onBridge(() -> call(bridge, "chessEngineAnalysis", ChessUtils.START_FEN));
        assertMoveOf(ChessUtils.START_FEN, new JSONObject(waitForPageCall(page, "showLocalTip"))
                .getJSONArray("moves").getJSONObject(0).getString("move"));
    }

    @Test
    public void robotsSettingsComeBackToThePageAndEachLevelSearchesAtItsDepth() throws Exception {
        // Depth 9 in the engine prefs and VIP status expiring one hour ahead, in seconds, are
        // stored before the app starts.
        prefs("engine").edit().putInt("depth", 9).commit();
        prefs("vipcard").edit().putInt("is_vip", 1).putInt("vip_expire", (int) (System.currentTimeMillis() / 1000) + 3600).commit();
        startApp();
        fromTab(R.id.navigation_tansuo, R.id.button_tansuo_robots);
        WebView page = webView(R.id.webview_robots);
        Object bridge = loaded(page);
        assertEquals("javascript:useVip()", shadowOf(page).getLastLoadedUrl());
        waitFor("the VIP tip", () -> text(R.id.text_tips_robots).startsWith("尊敬的VIP会员"));

        // Opening settings with level 1 and side 1, then choosing level 2 and side 0, must send
        // saveSettingsFromAndroid('2', '0') back to the page.
        onBridge(() -> call(bridge, "showSettingsDialog", "1", "1"));
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lives on the UI thread, where the user's taps reach it.
        assertEquals(Looper.getMainLooper(), settings.getWindow().getDecorView().getHandler().getLooper());
        ((RadioButton) settings.findViewById(R.id.radio_level2)).setChecked(true);
        ((RadioButton) settings.findViewById(R.id.radio_isRed0)).setChecked(true);
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the settings", () -> "javascript:saveSettingsFromAndroid('2', '0')".equals(shadowOf(page).getLastLoadedUrl()));

        // The engine the bridge started, with what it is asked recorded.
        Field engineField = bridge.getClass().getDeclaredField("pikahceEngine");
        engineField.setAccessible(true);
        PikahceEngine engine = (PikahceEngine) engineField.get(bridge);
        List<String> commands = new ArrayList<>();
        engineField.set(bridge, new PikahceEngine() {
            @Override
            public boolean isOk() {
                return engine.isOk();
            }

            @Override
            public boolean isRun() {
                return engine.isRun();
            }

            @Override
            public void sendCommand(String command, int timelimit, EngineListener listener) {
                commands.add(command.split("\n")[1]);
                engine.sendCommand(command, timelimit, listener);
            }
        });
        // Each level plays from the start, and the URL is reset to about:blank between levels so
        // waitForPageCall reads the new reply. Levels 1 to 3 search at depths 4, 6 and 12, level 4
        // at the saved depth 9, all with movetime 1000.
        for (int level = 1; level <= 4; level++) {
            int visit = level;
            onBridge(() -> call(bridge, "chessEnginePlay", ChessUtils.START_FEN, visit));
            assertMoveOf(ChessUtils.START_FEN, waitForPageCall(page, "getComputerResultFromAndroid"));
            page.loadUrl("about:blank");
        }
        assertEquals(Arrays.asList("go depth 4 movetime 1000", "go depth 6 movetime 1000",
                "go depth 12 movetime 1000", "go depth 9 movetime 1000"), commands);
    }

    @Test
    public void leavingAnEnginePageEndsItsEngineAndItsLateLoadTouchesNothing() throws Exception {
        prefs("engine").edit().putBoolean("localFirst", true).commit();
        prefs("vipcard").edit().putInt("is_vip", 1).putInt("vip_expire", (int) (System.currentTimeMillis() / 1000) + 3600).commit();
        startApp();
        // engineProc is the engine's Process, whose liveness shows whether leaving a page ended
        // it.
        Field process = PikahceEngine.class.getDeclaredField("engineProc");
        process.setAccessible(true);
        // Each pair is a destination and the WebView it holds.
        int[][] pages = {{R.id.navigation_challenge, R.id.webview_challenge}, {R.id.navigation_tuiyan, R.id.webview_tuiyan},
                {R.id.navigation_robots, R.id.webview_robots}, {R.id.navigation_analysis, R.id.webview_analysis}};
        for (int[] page : pages) {
            open(page[0], new Bundle());
            WebView webView = webView(page[1]);
            Object bridge = shadowOf(webView).getJavascriptInterface("Android");
            Field engineField = bridge.getClass().getDeclaredField("pikahceEngine");
            engineField.setAccessible(true);
            // The process must be running right after the page opens.
            Process engine = (Process) process.get(engineField.get(bridge));
            assertTrue(engine.isAlive());
            // The page loads, and another screen opens over it before the tip comes 500 ms later;
            // then the page finishes a load after its view is gone.
            loaded(webView);
            open(R.id.navigation_aboutus, null);
            loaded(webView);
            // Advancing 600 ms passes the 500 ms tip delay; the late load must not touch the gone
            // view, and the process must exit within five seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertTrue(engine.waitFor(5, TimeUnit.SECONDS));
        }
    }

    /**
     * Opens the save dialog from the bridge with a two-ply line from the start, then sets the
     * title, chooses cloud or local and confirms, all on the bridge thread; any store other than
     * cloud picks local.
     */
    private void save(Object bridge, String store, String title) {
        onBridge(() -> call(bridge, "showSaveQipuDialog", "{\"fen\":\"\",\"moves\":\"h2e2h9g7\",\"plycount\":\"2\"}"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        onBridge(() -> {
            ((EditText) dialog.findViewById(R.id.edit_text_title)).setText(title);
            ((RadioButton) dialog.findViewById(store.equals("cloud") ? R.id.radio_cloud : R.id.radio_local)).setChecked(true);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
    }

    @Test
    public void aPlayedLineIsSavedOnThePhoneOrOnTheServerButNotWithoutATitle() {
        startApp();
        signIn("tester", "test123");
        fromTab(R.id.navigation_tansuo, R.id.button_tansuo_tuiyan);
        WebView page = webView(R.id.webview_tuiyan);
        Object bridge = loaded(page);

        // An empty title is refused with a toast and the dialog stays open.
        save(bridge, "local", "");
        assertEquals("棋谱标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        save(bridge, "local", "推演一局");
        assertEquals("保存棋谱成功", ShadowToast.getTextOfLatestToast());
        // A cloud save relies on the earlier signIn: it opens the online viewer, and the server
        // gains a record with that title and moves.
        save(bridge, "cloud", "推演上传");
        waitFor("the online viewer", () -> nav().getCurrentDestination().getId() == R.id.navigation_qipuitem);
        assertTrue(server.getRecords().values().stream().anyMatch(r -> "推演上传".equals(field(r, "title"))
                && "h2e2h9g7".equals(field(r, "moves"))));

        open(R.id.navigation_localqipus, null);
        androidx.recyclerview.widget.RecyclerView local = view(R.id.localqipus_recycler_view);
        // The local save is listed on the phone and opens at step 0 of 2.
        waitForRows(local, 1);
        clickRow(local, 0);
        assertTrue(current() instanceof LocalqipuitemFragment);
        waitFor("the local record", () -> text(R.id.qipu_title).equals("标题:推演一局"));
        assertEquals("0/2", text(R.id.button_qipu_steps));
    }

    @Test
    public void theEnginesReplyIsReadFromTheDeepestLineWithAPv() {
        // The depth 2 line is the deepest with a pv: the depth 3 line has only currmove and the
        // info string line has no search data. So the result is depth 2, mate 3 with upperbound,
        // pv b0c2 h9g7, and bestmove b0c2.
        String[] replies = {
                "info depth 1 seldepth 1 multipv 1 score cp 12 nodes 20 nps 1000 tbhits 0 time 1 pv h2e2",
                "info depth 2 seldepth 3 multipv 1 score mate 3 upperbound nodes 80 nps 2000 tbhits 0 time 2 pv b0c2 h9g7",
                "info depth 3 currmove h0g2 currmovenumber 2",
                "info string the pv above is final",
                "bestmove b0c2 ponder h9g7"};
        String[] move = new String[1];
        UciInfo[] info = new UciInfo[1];
        new PikahceEngine().parseResultAndNotify(new ArrayList<>(Arrays.asList(replies)), (m, i) -> {
            move[0] = m;
            info[0] = i;
        });
        assertEquals("b0c2", move[0]);
        assertEquals(2, info[0].depth);
        assertTrue(info[0].isMate);
        assertEquals(3, info[0].score);
        assertTrue(info[0].upperBound);
        assertEquals(Arrays.asList("b0c2", "h9g7"), info[0].pv);

        // bestmove (none) calls the listener with a null move, replacing the b0c2 stored before.
        new PikahceEngine().parseResultAndNotify(new ArrayList<>(Arrays.asList(
                "info depth 0 score mate 0", "bestmove (none)")), (m, i) -> move[0] = m);
        assertEquals(null, move[0]);
    }

    @Test
    public void aSearchCutOffByItsTimeLimitLeavesNothingForTheNextSearch() throws Exception {
        startApp();
        PikahceEngine engine = new PikahceEngine();
        // A real engine process: the depth 30 search with movetime 2000 is cut by the 300 ms
        // limit, whose listener fires.
        engine.startProcess();
        CountDownLatch cut = new CountDownLatch(1);
        engine.sendCommand("position fen " + ChessUtils.START_FEN + "\ngo depth 30 movetime 2000\n", 300, (m, i) -> cut.countDown());
        assertTrue(cut.await(20, TimeUnit.SECONDS));

        // The next search has black to move, so a red move left over from the cut search would
        // fail assertMoveOf; passing shows that output does not answer the new search.
        String black = ChessUtils.START_FEN.replace(" w", " b");
        String[] move = new String[1];
        CountDownLatch next = new CountDownLatch(1);
        engine.sendCommand("position fen " + black + "\ngo depth 3\n", 5000, (m, i) -> {
            move[0] = m;
            next.countDown();
        });
        assertTrue(next.await(20, TimeUnit.SECONDS));
        assertMoveOf(black, move[0]);
        engine.shutDown();
    }

    @Test
    public void setUpSendsItsPositionToEachToolAndOpensPhotoRecognition() {
        startApp();
        fromTab(R.id.navigation_tansuo, R.id.button_tansuo_setfen);
        Object bridge = loaded(webView(R.id.webview_setfen));
        String fen = "3k5/9/9/9/9/9/9/9/4R4/4K4 w";
        // Each row gives the bridge method, the WebView it opens and the asset folder whose page
        // must load with the fen; the back stack is popped after each.
        Object[][] tools = {{"useFenInLuru", R.id.webview_qipuluru, "qipuluru"},
                {"useFenInTuiyan", R.id.webview_tuiyan, "tuiyan"}, {"useFenInChallenge", R.id.webview_challenge, "challenge"}};
        for (Object[] tool : tools) {
            onBridge(() -> call(bridge, (String) tool[0], fen));
            String url = shadowOf(webView((Integer) tool[1])).getLastLoadedUrl();
            assertTrue(url, url.contains("/assets/" + tool[2] + "/" + tool[2] + ".html?fen=" + fen + "&"));
            nav().popBackStack();
            idle();
        }
        // Copy shares through a chooser whose wrapped intent carries the title and the fen.
        onBridge(() -> call(bridge, "useFenInCopy", fen));
        android.content.Intent chooser = shadowOf(activity).getNextStartedActivity();
        android.content.Intent copy = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("拷贝当前Fen值", copy.getStringExtra(android.content.Intent.EXTRA_TITLE));
        assertEquals(fen, copy.getStringExtra(android.content.Intent.EXTRA_TEXT));
        onBridge(() -> call(bridge, "imageToFen"));
        assertEquals(R.id.navigation_image2fen, nav().getCurrentDestination().getId());
    }

    @Test
    public void gameEntryWarnsWithoutASignInOpensSetUpAndSavesItsLine() {
        startApp();
        // Adding a record while signed out warns with a toast.
        shadowOf(activity).clickMenuItem(R.id.option_default_add);
        idle();
        assertEquals("您尚未登录, 建议您登陆后再录入棋谱.", ShadowToast.getTextOfLatestToast());
        nav().popBackStack();
        // A uid with expire 1000 counts as an expired sign-in, and the entry page warns with a
        // different toast.
        prefs("account").edit().putInt("uid", 5).putInt("expire", 1000).commit();
        fromTab(R.id.navigation_tansuo, R.id.button_tansuo_qipuluru);
        assertEquals("您的登录已过期，建议您登陆后再录入棋谱", ShadowToast.getTextOfLatestToast());

        signIn("tester", "test123");
        Bundle args = new Bundle();
        args.putString("fen", "3k5/9/9/9/9/9/9/9/4R4/4K4 w");
        // Entry opened with a fen saves to the server and then opens the online viewer.
        open(R.id.navigation_qipuluru, args);
        Object bridge = loaded(webView(R.id.webview_qipuluru));
        save(bridge, "cloud", "录入一局");
        waitFor("the online viewer", () -> nav().getCurrentDestination().getId() == R.id.navigation_qipuitem);
        assertTrue(server.getRecords().values().stream().anyMatch(r -> "录入一局".equals(field(r, "title"))));
        nav().popBackStack();
        idle();
        // After popping back the bridge is fetched again from the WebView; showSetfenDialog moves
        // to the set-up destination.
        Object page = shadowOf(webView(R.id.webview_qipuluru)).getJavascriptInterface("Android");
        onBridge(() -> call(page, "showSetfenDialog"));
        assertEquals(R.id.navigation_setfen, nav().getCurrentDestination().getId());
    }

    @Test
    public void analysisReplaysTheRecordAndGetsTheEnginesEvaluation() throws Exception {
        startApp();
        JsonObject game = server.getRecords().values().iterator().next();
        openRecord(game);
        view(R.id.button_qipu_analysis).performClick();
        idle();
        assertEquals(R.id.navigation_analysis, nav().getCurrentDestination().getId());
        WebView page = webView(R.id.webview_analysis);
        // The analysis page loads with the record's uuid, moves and fen in its URL.
        assertEquals("https://appassets.androidplatform.net/assets/analysis/analysis.html?uuid=" + field(game, "uuid")
                + "&moves=" + field(game, "moves") + "&fen=" + field(game, "fen"), shadowOf(page).getLastLoadedUrl());
        Object bridge = loaded(page);
        // The position after three plies from the start; chessEngineAnalysis returns its reply as
        // a JSON string instead of calling the page.
        String position = ChessUtils.getFenList("", field(game, "moves")).get(3);
        String[] reply = new String[1];
        onBridge(() -> reply[0] = (String) call(bridge, "chessEngineAnalysis", position));
        JSONObject best = new JSONObject(reply[0]).getJSONArray("moves").getJSONObject(0);
        assertMoveOf(position, best.getString("move"));
        // The score must parse as an integer, or NumberFormatException fails the test.
        Integer.parseInt(best.getString("score"));
    }
}
