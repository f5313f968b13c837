/*
 * Robolectric tests for the online record viewer, opened either from the Home grid by title or
 * directly from a server record. Replay positions are checked against `ChessUtils.getFenList`,
 * which gives the start position followed by one position per move. Other tests check that
 * auto-play follows the "delay" preference and that comments, favourites and shares depend on the
 * "account" preferences, with the effect checked on the `server` fixture. The remaining tests
 * cover the destinations the viewer opens with the current position, plus direct checks of
 * `ChessUtils`.
 */
package com.evvinix.xqipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.data.qiping.QipingRepository;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.ui.qipuitem.QipuitemFragment;
import com.evvinix.xqipu.ui.qipuitem.QipuitemViewModel;
import com.evvinix.xqipu.utils.ChessUtils;
import com.evvinix.xqipu.view.FenImageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The online record viewer: replay, comments, favourites and shares, and where it leads. */
public class ViewerTest extends AppTestCase {

    /**
     * Finds the fixture record with this exact title; `findFirst().get()` throws if no record
     * matches, which fails the test at once.
     */
    private static JsonObject record(String title) {
        return server.getRecords().values().stream()
                .filter(r -> title.equals(field(r, "title"))).findFirst().get();
    }

    /** Opens the record with this title from the Home grid. */
    private QipuitemFragment openFromHome(String title) {
        // Home is opened without arguments, and all 27 rows are waited for so that every record is
        // present in the adapter snapshot.
        open(R.id.navigation_home, null);
        RecyclerView grid = view(R.id.my_recycler_view);
        waitForRows(grid, 27);
        @SuppressWarnings("unchecked")
        List<Qipu> items = ((androidx.paging.PagingDataAdapter<Qipu, ?>) grid.getAdapter()).snapshot().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && title.equals(items.get(i).title)) {
                clickRow(grid, i);
                waitFor("the record", () -> text(R.id.qipu_title).contains(title));
                return (QipuitemFragment) current();
            }
        }
        // Reached only if no loaded row has the title.
        throw new AssertionError("not on Home: " + title);
    }

    /**
     * The steps button shows "current/total", for example "2/7" after two moves of a seven-move
     * game.
     */
    private String steps() {
        return text(R.id.button_qipu_steps);
    }

    /**
     * Every click is followed by `idle()` so that the view has updated before the next assertion.
     */
    private void click(int id) {
        view(id).performClick();
        idle();
    }

    @Test
    public void replayFromHomeWithStepsFlipAutoPlayAndBackground() throws Exception {
        // A 1000 ms auto-play delay and the "wood" background are set before start, so the viewer
        // reads them when it opens.
        prefs("system").edit().putInt("delay", 1000).putString("background", "wood").commit();
        startApp();
        JsonObject game = record("陈志远 先和 吴海涛");
        QipuitemFragment fragment = openFromHome("陈志远 先和 吴海涛");
        // `positions` holds the start plus one position per move, so the move count is its size
        // minus 1 (8 positions give 7 moves).
        List<String> positions = ChessUtils.getFenList("", field(game, "moves"));
        int total = positions.size() - 1;
        FenImageView board = view(R.id.qipu_fenimage);

        assertEquals("标题:陈志远 先和 吴海涛", text(R.id.qipu_title));
        assertEquals("赛事:" + field(game, "event"), text(R.id.qipu_event));
        assertEquals("wood", board.getBackColor());
        assertEquals("0/" + total, steps());
        click(R.id.button_qipu_next);
        click(R.id.button_qipu_next);
        assertEquals("2/" + total, steps());
        assertEquals(positions.get(2), board.getFen());
        click(R.id.button_qipu_end);
        assertEquals(total + "/" + total, steps());
        assertEquals(positions.get(total), board.getFen());
        // Next at the last position stays at total/total: stepping is capped at the end.
        click(R.id.button_qipu_next);
        assertEquals(total + "/" + total, steps());
        click(R.id.button_qipu_previous);
        assertEquals((total - 1) + "/" + total, steps());
        // After jumping to the start, Previous leaves "0/total": stepping is also capped at the
        // beginning.
        click(R.id.button_qipu_init);
        click(R.id.button_qipu_previous);
        assertEquals("0/" + total, steps());
        assertEquals(positions.get(0), board.getFen());

        // The flip must show up in the model obtained from the fragment's own scope, whose
        // `isUseRed` turns false.
        QipuitemViewModel model = new ViewModelProvider(fragment).get(QipuitemViewModel.class);
        click(R.id.button_qipu_inverse);
        assertFalse(model.isUseRed());

        // While playing, the button reads "暂停"; reaching step 2 at a 1000 ms delay takes about two
        // seconds.
        click(R.id.button_qipu_auto);
        assertEquals("暂停", text(R.id.button_qipu_auto));
        waitFor("two automatic steps", () -> steps().startsWith("2/"));
        click(R.id.button_qipu_auto);
        assertEquals("自动", text(R.id.button_qipu_auto));
        String paused = steps();
        // Idling for 1.5 s, longer than one delay, proves that no step is taken after pausing.
        long until = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < until) idle();
        assertEquals(paused, steps());

        // Back while auto-play runs, with a step posted as the page goes.
        click(R.id.button_qipu_auto);
        // The page is left while auto-play is still running.
        nav().popBackStack();
        // Sleeping past the delay lets the posted step come due after the view is gone; the test
        // passes if that raises nothing.
        Thread.sleep(1500);
        idle();
    }

    @Test
    public void emptyHeaderFieldsAreHiddenAndARecordArrivesByUuidAlone() {
        startApp();
        JsonObject game = record("吴海涛 先胜 周文博");
        // This record is opened through the base helper instead of the Home grid, matching the
        // test's claim that the uuid alone is enough.
        openRecord(game);
        assertEquals(View.GONE, view(R.id.qipu_event).getVisibility());
        assertEquals(View.GONE, view(R.id.qipu_round).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.qipu_red).getVisibility());
        // The total after the slash equals the record's "plycount" field.
        assertEquals("0/" + field(game, "plycount"), steps());
    }

    @Test
    public void commentsNeedASignInAndTenOrMoreOpenTheFullList() {
        startApp();
        JsonObject game = record("王浩然 先负 孙立新");
        String uuid = field(game, "uuid");
        openFromHome("王浩然 先负 孙立新");
        click(R.id.button_qipu_addqiping);
        // Signed out, the comment button only shows a toast and opens no dialog.
        assertEquals("您尚未登录, 登录后才能评论.", ShadowToast.getTextOfLatestToast());

        // An "expire" of 1000 seconds after the epoch lies long in the past, so this account
        // counts as expired.
        prefs("account").edit().putInt("uid", 5).putInt("expire", 1000).commit();
        openFromHome("王浩然 先负 孙立新");
        click(R.id.button_qipu_addqiping);
        assertEquals("您的登录已过期, 重新登录后才能评论.", ShadowToast.getTextOfLatestToast());

        signIn("tester", "test123");
        openFromHome("王浩然 先负 孙立新");
        click(R.id.button_qipu_addqiping);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The server refuses an empty comment: the dialog stays.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting for this exact toast shows the empty comment reached the server and was refused
        // there.
        waitFor("the refusal", () -> "保存棋评出现错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_text_comment)).setText("弃马一手很精彩");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the comment", () -> !dialog.isShowing());
        RecyclerView comments = view(R.id.qipings_recycler_view);
        // With a single comment the list has one row and the view-all button stays hidden.
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals(View.GONE, view(R.id.button_qipu_viewqipings).getVisibility());
        assertTrue(server.getComments().stream().anyMatch(c -> field(c, "comment").equals("弃马一手很精彩")));

        // The session saved by sign-in is reused so the repository can post as the signed-in user.
        String session = prefs("account").getString("drupal_session", "");
        QipingRepository repository = new QipingRepository();
        // The loop runs for i = 2 to 10, which is nine more comments and ten in all for this
        // record.
        for (int i = 2; i <= 10; i++) repository.saveQiping("第" + i + "条", "tester", session, uuid);
        waitFor("ten comments", () -> server.getComments().stream().filter(c -> uuid.equals(field(c, "uuid"))).count() == 10);
        openFromHome("王浩然 先负 孙立新");
        // With ten comments, a fresh open shows ten rows and the view-all button appears.
        waitFor("the first comments", () -> ((RecyclerView) view(R.id.qipings_recycler_view)).getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, view(R.id.button_qipu_viewqipings).getVisibility());
        click(R.id.button_qipu_viewqipings);
        assertEquals(R.id.navigation_qipuqipings, nav().getCurrentDestination().getId());
        // The full list is titled with the record title followed by "的棋评".
        assertEquals("王浩然 先负 孙立新的棋评", text(R.id.qipuqipings_title));
        waitForRows(view(R.id.qipuqipings_recycler_view), 10);
    }

    @Test
    public void favouriteAndShareReachTheServerOnlyWhenSignedIn() {
        startApp();
        JsonObject game = record("李国华 先胜 陈志远");
        String uuid = field(game, "uuid");
        openFromHome("李国华 先胜 陈志远");
        // Signed out, the favourite item only shows a toast.
        shadowOf(activity).clickMenuItem(R.id.option_qipu_favorite);
        idle();
        assertEquals("您尚未登录, 登录后才能收藏.", ShadowToast.getTextOfLatestToast());

        signIn("tester", "test123");
        openFromHome("李国华 先胜 陈志远");
        shadowOf(activity).clickMenuItem(R.id.option_qipu_favorite);
        waitFor("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Favourites are stored per uid; the signed-in test account is stored under "5".
        assertEquals(List.of(uuid), server.getFavourites().get("5"));

        // Draining any earlier started activity makes the next call return the share chooser.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clickMenuItem(R.id.option_qipu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The real share intent sits inside the chooser as `EXTRA_INTENT`; its text is the record
        // page address ending in the uuid.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.chessrecords.example/qipu/" + uuid, share.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing is also reported to the server under the same uid.
        waitFor("the share", () -> List.of(uuid).equals(server.getShares().get("5")));

        // After one step, copying the FEN shares the current position (index 1), not the start.
        click(R.id.button_qipu_next);
        shadowOf(activity).clickMenuItem(R.id.option_qipu_copyfen);
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ChessUtils.getFenList("", field(game, "moves")).get(1), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void allCommentsAndMyCommentsOpenTheCommentedRecord() {
        startApp();
        open(R.id.navigation_qipinglist, null);
        RecyclerView all = view(R.id.qipinglist_recycler_view);
        // All server comments are waited for, then the list is scrolled to the top so row 0 is on
        // screen.
        waitForRows(all, server.getComments().size());
        all.scrollToPosition(0);
        idle();
        clickRow(all, 0);
        assertEquals(R.id.navigation_qipuitem, nav().getCurrentDestination().getId());
        // Row 0 must be the comment with the largest "created", and the viewer must show the
        // record that comment belongs to.
        String newest = server.getComments().stream()
                .max((a, b) -> Long.compare(a.get("created").getAsLong(), b.get("created").getAsLong())).get()
                .get("uuid").getAsString();
        String title = field(server.getRecords().get(newest), "title");
        waitFor("the commented record", () -> text(R.id.qipu_title).equals("标题:" + title));

        signIn("editor", "editor123");
        fromTab(R.id.navigation_my, R.id.button_my_qiping);
        RecyclerView mine = view(R.id.qipingmy_recycler_view);
        // The "my comments" list is expected to hold exactly the server comments whose uid is "2",
        // the account signed in above.
        long count = server.getComments().stream().filter(c -> "2".equals(field(c, "uid"))).count();
        waitForRows(mine, (int) count);
    }

    @Test
    public void theViewerLeadsToTuiyanChallengeExportAndSave() {
        startApp();
        JsonObject game = record("陈志远 先和 吴海涛");
        openFromHome("陈志远 先和 吴海涛");
        // One step is taken first so that the FEN passed on is position 1, which differs from the
        // start position.
        click(R.id.button_qipu_next);
        String fen = ChessUtils.getFenList("", field(game, "moves")).get(1);

        click(R.id.button_qipu_tuiyan);
        assertEquals(R.id.navigation_tuiyan, nav().getCurrentDestination().getId());
        // Each destination receives the current FEN as its "fen" argument.
        assertEquals(fen, current().requireArguments().getString("fen"));
        nav().popBackStack();
        idle();

        click(R.id.button_qipu_challenge);
        assertEquals(R.id.navigation_challenge, nav().getCurrentDestination().getId());
        assertEquals(fen, current().requireArguments().getString("fen"));
        nav().popBackStack();
        idle();

        shadowOf(activity).clickMenuItem(R.id.option_qipu_export);
        idle();
        assertEquals(R.id.navigation_export, nav().getCurrentDestination().getId());
        // Export passes the whole record as Gson JSON under "qipu_json"; it is decoded back to
        // check the uuid and that the moves are not empty.
        Qipu exported = new Gson().fromJson(current().requireArguments().getString("qipu_json"), Qipu.class);
        assertEquals(field(game, "uuid"), exported.uuid);
        assertNotEquals("", exported.moves);
    }

    @Test
    public void positionsFollowTheMovesFromTheStartOrAGivenPosition() {
        // A central cannon takes a pawn on the fourth move pair; "" is the start position.
        List<String> game = ChessUtils.getFenList("", "h2e2h9g7h0g2i9h9b0c2c6c5e2e6");
        // 28 characters at 4 per move make 7 moves, plus the start position, giving 8 entries.
        assertEquals(8, game.size());
        assertEquals(ChessUtils.START_FEN, game.get(0));
        // After the first move it is black's turn, shown by the trailing "b".
        assertEquals("rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C2C4/9/RNBAKABNR b", game.get(1));
        assertEquals("rnbakabr1/9/1c4nc1/p3C1p1p/2p6/9/P1P1P1P1P/1CN3N2/9/R1BAKAB1R b", game.get(7));
        // Replaying from a null start and `getLastFen` must both end at the same final position as
        // the list.
        assertEquals(game.get(7), ChessUtils.getFen2ByFenAndMoves(null, "h2e2h9g7h0g2i9h9b0c2c6c5e2e6"));
        assertEquals(game.get(7), ChessUtils.getLastFen("h2e2h9g7h0g2i9h9b0c2c6c5e2e6"));

        // Black to move first, from a given position.
        List<String> endgame = ChessUtils.getFenList("4k4/9/9/9/9/9/9/9/4r4/3K5 b", "e1d1d0e0");
        // Rook e1 to d1 turns the rank-1 row "4r4" into "3r5" and passes the move to white; king
        // d0 to e0 then gives "4K4" and black to move.
        assertEquals("4k4/9/9/9/9/9/9/9/3r5/3K5 w", endgame.get(1));
        assertEquals("4k4/9/9/9/9/9/9/9/3r5/4K4 b", endgame.get(2));
    }
}
