/*
 * Drives the app under Robolectric through its phone-side record features: saving an online record
 * locally, the local list and its order, the local viewer's menu actions, pasted-text import, PGN
 * export, and the two text parsers and DAO queries underneath them. UI tests call startApp first,
 * then move between destinations and dialogs with helpers inherited from AppTestCase, idling after
 * clicks so posted work runs before each assertion. Database checks read the DAO from AppDatabase
 * on a worker thread, and many checks poll with waitFor because saves, edits and deletes land
 * later. The PGN and DHTML constants feed both the parser tests and the import screen.
 */
package com.evvinix.xqipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.data.AppDatabase;
import com.evvinix.xqipu.data.qipu.db.LocalQipuRepository;
import com.evvinix.xqipu.data.qipu.db.Qipu;
import com.evvinix.xqipu.data.qipu.db.QipuDao;
import com.evvinix.xqipu.ui.export.ExportViewModel;
import com.evvinix.xqipu.ui.importing.ImportingViewModel;
import com.evvinix.xqipu.ui.localqipuitem.LocalqipuitemFragment;
import com.evvinix.xqipu.ui.localqipus.LocalqipusFragment;
import com.evvinix.xqipu.utils.ChessUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** Records on the phone: save, the local list and viewer, import and export. */
public class LocalTest extends AppTestCase {

    /**
     * ICCS PGN of a red-first game from the start position: the three numbered lines hold two, two
     * and one moves, five plies in all, with result 1-0.
     */
    private static final String PGN = "[Game \"Chinese Chess\"]\n[Title \"友谊赛 张三 先胜 李四\"]\n"
            + "[Event \"友谊赛\"]\n[Red \"张三\"]\n[Black \"李四\"]\n[Result \"1-0\"]\n[Format \"ICCS\"]\n"
            + "1. H2-E2 H9-G7\n2. H0-G2 I9-H9\n3. B0-C2\n *";
    /** The 东萍 text of a black-first endgame: kings and a black chariot, then two moves. */
    private static final String DHTML;

    static {
        // Builds the binit field as 32 two-character slots, 64 characters in all: slots 4, 16 and
        // 20 get the values below and every other slot gets 99.
        StringBuilder binit = new StringBuilder();
        for (int i = 0; i < 32; i++) binit.append(i == 4 ? "39" : i == 16 ? "48" : i == 20 ? "40" : "99");
        // The eight-digit movelist is read as two plies, which the tests see as e1d1d0e0 and a 0/2
        // step counter.
        DHTML = "[DhtmlXQ]\n[DhtmlXQ_title]车胜残局[/DhtmlXQ_title]\n[DhtmlXQ_red]王五[/DhtmlXQ_red]\n"
                + "[DhtmlXQ_black]赵六[/DhtmlXQ_black]\n[DhtmlXQ_event]残局赛[/DhtmlXQ_event]\n"
                + "[DhtmlXQ_result]黑胜[/DhtmlXQ_result]\n[DhtmlXQ_binit]" + binit + "[/DhtmlXQ_binit]\n"
                + "[DhtmlXQ_movelist]48383949[/DhtmlXQ_movelist]\n[/DhtmlXQ]";
    }

    /**
     * Runs the work on a new single-thread executor and blocks until it ends, so DAO calls happen
     * off the calling thread; a failure inside comes out of get() as an ExecutionException, passed
     * on by the throws clause.
     */
    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Polls until the LiveData holds a non-null value and returns that value; insertQipu results
     * are read this way to get the new row id once the insert has finished.
     */
    private static <T> T value(LiveData<T> data) {
        waitFor("a value", () -> data.getValue() != null);
        return data.getValue();
    }

    private static QipuDao dao() {
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).qipuDao();
    }

    /**
     * A minimal row from the start position (empty fen) with two plies: plycount 2 matches the
     * eight move characters at four per ply, and created is the sort key the newest-first tests
     * vary.
     */
    private static Qipu record(String title, long created) {
        Qipu qipu = new Qipu();
        qipu.title = title;
        qipu.fen = "";
        qipu.moves = "h2e2h9g7";
        qipu.plycount = 2;
        qipu.created = created;
        return qipu;
    }

    /**
     * Opens the home destination and picks its fifth tab (index 4), which the paging test expects
     * to be LocalqipusFragment; idle lets the tab switch and its fragment load run.
     */
    private void openLocalTab() {
        open(R.id.navigation_home, null);
        TabLayout tabs = view(R.id.tabs_home);
        tabs.selectTab(tabs.getTabAt(4));
        idle();
    }

    @Test
    public void saveToPhoneFromTheOnlineViewerOnceAndOpenIt() throws Exception {
        startApp();
        // A record the server doesn't have never arrives: there is nothing to save.
        Bundle missing = new Bundle();
        missing.putString("uuid", "no-such-record");
        // Saving from a viewer opened on an unknown uuid must add nothing; the exactly-one-row
        // check below also covers this.
        open(R.id.navigation_qipuitem, missing);
        shadowOf(activity).clickMenuItem(R.id.option_qipu_save);
        idle();
        JsonObject game = server.getRecords().values().iterator().next();
        // Opens and saves the same record twice: the first saved dialog is closed with its
        // negative button, the second is left showing for the positive click later. The single row
        // asserted below shows that a repeat save adds no duplicate.
        for (int i = 0; i < 2; i++) {
            openRecord(game);
            shadowOf(activity).clickMenuItem(R.id.option_qipu_save);
            waitFor("the saved dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            if (i == 0) ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        List<Qipu> rows = onWorker(() -> dao().loadLatestQipus(0));
        assertEquals(1, rows.size());
        assertEquals(field(game, "uuid"), rows.get(0).uuid);

        // Positive on the dialog still showing opens the saved copy in the local viewer, whose
        // title line ends with the record's title.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(current() instanceof LocalqipuitemFragment);
        waitFor("the local record", () -> text(R.id.qipu_title).endsWith(field(game, "title")));

        // A record that comes without its ply count is saved with the count of its moves.
        JsonObject other = server.getRecords().values().stream().skip(1).findFirst().get();
        // Without plycount the save must derive it from the moves string at four characters per
        // ply; for example 12 characters give 3.
        other.remove("plycount");
        Bundle args = new Bundle();
        args.putString("uuid", field(other, "uuid"));
        // The edited JSON goes in as qipu_json beside the uuid, so the save works from the record
        // that lacks its ply count.
        args.putString("qipu_json", other.toString());
        open(R.id.navigation_qipuitem, args);
        shadowOf(activity).clickMenuItem(R.id.option_qipu_save);
        waitFor("the second saved dialog", () -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(field(other, "moves").length() / 4, onWorker(() -> dao().loadQipuByUuid(field(other, "uuid"))).plycount);
    }

    @Test
    public void theLocalTabShowsTheNewestFirstTenAPage() throws Exception {
        startApp();
        LocalQipuRepository repository = new LocalQipuRepository(RuntimeEnvironment.getApplication());
        // Twelve rows with interleaved times: odd i get 2000+i and even i get 1000+i, so every odd
        // row is newer than every even one. Newest first the list reads 本地11, 9, 7, 5, 3, 1 at
        // positions 0 to 5, then 本地12, 10, 8, 6, 4, 2 at 6 to 11, and the asserts check both ends
        // of each half.
        for (int i = 1; i <= 12; i++) value(repository.insertQipu(record("本地" + i, i % 2 == 0 ? 1000 + i : 2000 + i)));
        openLocalTab();
        assertTrue(current() instanceof LocalqipusFragment);
        RecyclerView grid = view(R.id.localqipus_recycler_view);
        // Waits until twelve rows are bound, then scrolls back to the top before reading the
        // adapter's items.
        waitForRows(grid, 12);
        grid.scrollToPosition(0);
        idle();
        @SuppressWarnings("unchecked")
        List<Qipu> shown = ((androidx.paging.PagingDataAdapter<Qipu, ?>) grid.getAdapter()).snapshot().getItems();
        assertEquals("本地11", shown.get(0).title);
        assertEquals("本地1", shown.get(5).title);
        assertEquals("本地12", shown.get(6).title);
        assertEquals("本地2", shown.get(11).title);
        clickRow(grid, 0);
        assertTrue(current() instanceof LocalqipuitemFragment);
    }

    @Test
    public void theLocalViewerReplaysEditsCopiesUploadsAndDeletes() throws Exception {
        startApp();
        signIn("tester", "test123");
        Qipu qipu = record("本地对局", 1);
        // insertQipu yields the new row id as a long; the viewer takes it as an int argument named
        // id.
        long id = value(new LocalQipuRepository(RuntimeEnvironment.getApplication()).insertQipu(qipu));
        Bundle args = new Bundle();
        args.putInt("id", (int) id);
        open(R.id.navigation_localqipuitem, args);
        waitFor("the record", () -> text(R.id.qipu_title).equals("标题:本地对局"));
        // Back while auto-play runs, with a step (one each 2000 ms) posted as the page goes.
        view(R.id.button_qipu_auto).performClick();
        nav().popBackStack();
        // Sleeping past one 2000 ms step lets a step posted before leaving fire after the page is
        // gone; reopening and stepping afterwards shows the viewer still works, next giving 1/2 on
        // the two-ply record.
        Thread.sleep(2500);
        idle();
        open(R.id.navigation_localqipuitem, args);
        waitFor("the record", () -> text(R.id.qipu_title).equals("标题:本地对局"));
        view(R.id.button_qipu_next).performClick();
        idle();
        assertEquals("1/2", text(R.id.button_qipu_steps));

        // This record was never uploaded, so analysis refuses it with a toast.
        view(R.id.button_qipu_analysis).performClick();
        idle();
        assertEquals("目前只有发布到网络的棋谱才支持此功能!", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.option_localqipu_edit);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.edit_text_title)).setText("改过的标题");
        ((EditText) edit.findViewById(R.id.edit_text_red)).setText("红方");
        // Saving the edit updates the title line at once, while the red name is checked in the
        // database and polled until the update lands.
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("标题:改过的标题", text(R.id.qipu_title));
        waitFor("the update", () -> {
            try {
                return "红方".equals(onWorker(() -> dao().loadQipuById((int) id)).red);
            } catch (Exception e) {
                // A DAO failure is rethrown as an AssertionError so the boolean lambda needs no
                // checked exception.
                throw new AssertionError(e);
            }
        });

        shadowOf(activity).clickMenuItem(R.id.option_localqipu_copyfen);
        // Copying starts a chooser; its wrapped EXTRA_INTENT carries the text, which must be the
        // position after the first move (index 1 of getFenList), the 1/2 step shown.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ChessUtils.getFenList("", "h2e2h9g7").get(1), share.getStringExtra(Intent.EXTRA_TEXT));

        // Upload relies on the earlier signIn. Success shows a 上传成功 dialog, writes the online uuid
        // onto the local row, and the server copy carries the edited title.
        shadowOf(activity).clickMenuItem(R.id.option_localqipu_upload);
        waitFor("the upload", () -> "上传成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        String uuid = onWorker(() -> dao().loadQipuById((int) id)).uuid;
        assertEquals("改过的标题", field(server.getRecords().get(uuid), "title"));
        // The success dialog's positive button opens the online viewer; popping returns to the
        // local viewer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(R.id.navigation_qipuitem, nav().getCurrentDestination().getId());
        nav().popBackStack();
        idle();
        // Uploaded once: it opens the online copy at once.
        shadowOf(activity).clickMenuItem(R.id.option_localqipu_upload);
        // No wait here: once the row has a uuid, the 已上传 dialog is already showing right after the
        // click.
        assertEquals("已上传", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Uploaded, it can be analysed.
        view(R.id.button_qipu_analysis).performClick();
        idle();
        assertEquals(uuid, current().requireArguments().getString("uuid"));
        nav().popBackStack();
        idle();

        shadowOf(activity).clickMenuItem(R.id.option_localqipu_delete);
        // Confirming delete goes back to the local list, and the row's removal is polled until
        // loadQipuById gives null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(current() instanceof LocalqipusFragment);
        waitFor("the delete", () -> {
            try {
                return onWorker(() -> dao().loadQipuById((int) id)) == null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Puts the text in the import box, taps import and idles so the toast or dialog that follows
     * can be checked.
     */
    private void importText(String text) {
        ((EditText) view(R.id.edit_text_qipu)).setText(text);
        view(R.id.button_import).performClick();
        idle();
    }

    @Test
    public void importSavesAPastedRecordAndRefusesWhatItCannotRead() {
        startApp();
        // Refused texts each leave a toast, in order: empty text, text in no known format, a PGN
        // whose FEN header cannot be read (the same unknown-format message, and no saved dialog),
        // and a header with neither position nor moves.
        shadowOf(activity).clickMenuItem(R.id.option_default_importing);
        idle();
        importText("");
        assertEquals("棋谱文本不能为空.", ShadowToast.getTextOfLatestToast());
        importText("这不是棋谱");
        assertEquals("当前还不支持您的棋谱文本格式.目前支持ICCS PGN格式、东萍格式.", ShadowToast.getTextOfLatestToast());
        importText("[FEN \"我写错了的局面\"]\n1. h2e2 h9g7");
        assertEquals("当前还不支持您的棋谱文本格式.目前支持ICCS PGN格式、东萍格式.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        importText("[Title \"空的\"]");
        assertEquals("初始局面和招法不能同时为空.", ShadowToast.getTextOfLatestToast());

        // The black-first DHTML parses, a toast names its title, and the saved dialog's positive
        // button opens it locally at step 0 of 2.
        importText(DHTML);
        assertEquals("棋谱解析成功:车胜残局", ShadowToast.getTextOfLatestToast());
        waitFor("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(current() instanceof LocalqipuitemFragment);
        waitFor("the record", () -> text(R.id.qipu_title).equals("标题:车胜残局"));
        assertEquals("0/2", text(R.id.button_qipu_steps));
    }

    @Test
    public void exportWritesThePgnAndCopiesIt() {
        startApp();
        Bundle args = new Bundle();
        JsonObject game = server.getRecords().values().iterator().next();
        args.putString("qipu_json", game.toString());
        // The export page is opened with the record's JSON, and its text box holds the PGN with
        // the Game header first and the record's title.
        open(R.id.navigation_export, args);
        String pgn = text(R.id.edit_text);
        assertTrue(pgn.contains("[Title \"" + field(game, "title") + "\"]"));
        assertTrue(pgn.startsWith("[Game \"Chinese Chess\"]"));
        // Export copies that same text to the clipboard, and parsing it back gives the original
        // moves, so export and import round-trip.
        view(R.id.button_export).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pgn, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Qipu back = new ImportingViewModel(RuntimeEnvironment.getApplication()).parseQipuFromString(pgn);
        assertEquals(field(game, "moves"), back.moves);
    }

    @Test
    public void bothParsersReadRedFirstAndBlackFirstRecords() {
        ImportingViewModel importer = new ImportingViewModel(RuntimeEnvironment.getApplication());
        // Red-first PGN: moves lose their dashes and capitals and join into one string, the empty
        // fen stands for the start, five plies come from three numbered lines, 1-0 becomes 红先胜,
        // and fen2 is the position after the last move.
        Qipu pgn = importer.parseQipuFromString(PGN);
        assertEquals("h2e2h9g7h0g2i9h9b0c2", pgn.moves);
        assertEquals("", pgn.fen);
        assertEquals(5, pgn.plycount);
        assertEquals("红先胜", pgn.result);
        assertEquals("张三", pgn.red);
        assertEquals(ChessUtils.getLastFen("h2e2h9g7h0g2i9h9b0c2"), pgn.fen2);

        // Black-first DHTML: the binit board becomes a FEN ending in b, the eight movelist digits
        // become two plies, and 黑胜 is stored as 红先负.
        Qipu dhtml = importer.parseQipuFromString(DHTML);
        assertEquals("4k4/9/9/9/9/9/9/9/4r4/3K5 b", dhtml.fen);
        assertEquals("e1d1d0e0", dhtml.moves);
        assertEquals("红先负", dhtml.result);
        assertEquals("赵六", dhtml.black);

        // A full 32-slot binit like this one parses to an empty fen, the form the other records
        // use for the start position.
        Qipu start = importer.parseQipuFromString("[DhtmlXQ_binit]8979695949392919097717866646260600102030405060708012720323436383[/DhtmlXQ_binit]"
                + "[DhtmlXQ_movelist]77477062[/DhtmlXQ_movelist]");
        assertEquals("", start.fen);
        assertEquals("h2e2h9g7", start.moves);

        // Bare move text with no header or DHTML tags is not recognised and gives null.
        assertNull(importer.parseQipuFromString("1. H2-E2 H9-G7"));
    }

    @Test
    public void exportNumbersBlackFirstMovesAndImportsBack() {
        // This is the network-side Qipu that ExportViewModel takes, not the database row type used
        // elsewhere here.
        com.evvinix.xqipu.data.qipu.Qipu qipu = new com.evvinix.xqipu.data.qipu.Qipu();
        qipu.fen = "4k4/9/9/9/9/9/9/9/4r4/3K5 b";
        qipu.moves = "e1d1d0e0d1d2";
        ExportViewModel export = new ExportViewModel();
        export.setQipu(qipu);
        String pgn = export.getQipuText().getValue();
        assertTrue(pgn, pgn.contains("1. ..... E1-D1\n2. D0-E0 D1-D2\n"));
        Qipu back = new ImportingViewModel(RuntimeEnvironment.getApplication()).parseQipuFromString(pgn);
        assertEquals(qipu.fen, back.fen);
        assertEquals(qipu.moves, back.moves);
    }

    @Test
    public void theDaoListsNewestFirstAndFindsAUuidExactly() throws Exception {
        // Lookup by ab_d must find only the exact row even though _ is a one-character LIKE
        // wildcard, and ab% must find nothing though % would match both. The newer row is inserted
        // first, so the order asserted below comes from created (200 before 100), not from
        // insertion order.
        Qipu older = record("旧", 100);
        older.uuid = "ab_d";
        Qipu newer = record("新", 200);
        newer.uuid = "abcd";
        onWorker(() -> dao().insert(newer));
        onWorker(() -> dao().insert(older));
        List<Qipu> rows = onWorker(() -> dao().loadLatestQipus(0));
        assertEquals("新", rows.get(0).title);
        assertEquals("旧", rows.get(1).title);
        assertEquals("旧", onWorker(() -> dao().loadQipuByUuid("ab_d")).title);
        assertNull(onWorker(() -> dao().loadQipuByUuid("ab%")));
    }
}
