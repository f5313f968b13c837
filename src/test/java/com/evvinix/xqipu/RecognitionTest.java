/*
 * Drives the picture-reading screens end to end under Robolectric with native graphics. Pictures
 * come either from screenshots of the app's own record viewer or from a FenImageView drawn under a
 * title line. pick() feeds each one through the gallery intent as PNG bytes behind a numbered
 * content URI. Each read is checked on the result board and on the image shown, and send() then
 * follows export buttons to their destinations and back. The model-level tests call ModelInference
 * and ChessUtils directly on such pictures, and the failure cases expect the same retry toast.
 */
package com.evvinix.xqipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evvinix.xqipu.data.qipu.db.LocalQipuRepository;
import com.evvinix.xqipu.data.qipu.db.Qipu;
import com.evvinix.xqipu.onnx.ModelInference;
import com.evvinix.xqipu.ui.image2fen.Image2fenFragment;
import com.evvinix.xqipu.utils.ChessUtils;
import com.evvinix.xqipu.view.FenImageView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** Reading a board from a picture (图片识谱, 屏幕识谱) and the players from its top line (图片识字). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionTest extends AppTestCase {
    /**
     * Placement field only, with no side to move; tests that send it append " w" or " b"
     * themselves.
     */
    private static final String FEN = "rnbakabr1/9/1c4nc1/p3C1p1p/2p6/9/P1P1P1P1P/1CN3N2/9/R1BAKAB1R";
    /**
     * Bumped by each pick so every gallery answer gets its own content URI and stream
     * registration.
     */
    private int pictures;

    /** Opens a record of the server in the online viewer. */
    private void openRecord(String title) {
        // The first server record whose title matches; get() throws and fails the test if none
        // does, and the wait returns once the viewer's title contains it.
        JsonObject record = server.getRecords().values().stream()
                .filter(r -> title.equals(field(r, "title"))).findFirst().get();
        Bundle args = new Bundle();
        args.putString("uuid", field(record, "uuid"));
        open(R.id.navigation_qipuitem, args);
        waitFor("the record", () -> text(R.id.qipu_title).contains(title));
    }

    private Bitmap screenshot() {
        // Draws the whole decor view, system bars included, into a bitmap of its current size,
        // giving the same pixels a user's screenshot would hold.
        View decor = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        return shot;
    }

    /** A picture of a record: its title line above its board as the app draws it, on white. */
    private Bitmap picture(String title, String fen, boolean red, int boardWidth) {
        FenImageView board = new FenImageView(activity);
        board.setFen(fen);
        board.setUseRed(red);
        // The width is forced and the height is left unspecified, so the board view picks its own
        // height; at 270 wide the board test expects 300.
        board.measure(View.MeasureSpec.makeMeasureSpec(boardWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        board.layout(0, 0, board.getMeasuredWidth(), board.getMeasuredHeight());
        // Margins are 40 left and right, 110 on top for the title and 50 below, so a 270-wide
        // board gives a 350 by 460 picture with the board at (40, 110).
        Bitmap picture = Bitmap.createBitmap(boardWidth + 80, board.getMeasuredHeight() + 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        // Title size scales with the board, so at 540 wide the text is 54 px tall, with its
        // baseline at y 70.
        paint.setTextSize(boardWidth / 10f);
        canvas.drawText(title, 40, 70, paint);
        canvas.translate(40, 110);
        board.draw(canvas);
        return picture;
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Answers the gallery the screen opened with this picture. */
    private void pick(Bitmap picture) {
        pick(png(picture));
    }

    /** Answers the gallery the screen opened with this file. */
    private void pick(byte[] file) {
        // The gallery button must start a GET_CONTENT request; the test answers that same request
        // with RESULT_OK and a URI whose stream it registered on the shadow resolver.
        view(R.id.btn_choose_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + ++pictures);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(file));
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Lets the screen read the stream and run recognition before the caller asserts.
        idle();
    }

    /**
     * Presses a button and checks the navigation target, its "fen" argument and whether "reverse"
     * is set; popping back returns to the same screen for the next send.
     */
    private void send(int button, int destination, String fen, boolean reverse) {
        view(button).performClick();
        idle();
        assertEquals(destination, nav().getCurrentDestination().getId());
        assertEquals(fen, current().requireArguments().getString("fen"));
        assertEquals(reverse ? "reverse" : null, current().requireArguments().getString("reverse"));
        nav().popBackStack();
        idle();
    }

    @Test
    public void image2fenReadsAScreenshotOfTheViewerAndSendsItOn() {
        // The viewer on the wood background (个人设置 → 背景 木色); the other pictures are on white.
        prefs("system").edit().putString("background", "wood").commit();
        startApp();
        openRecord("陈志远 先和 吴海涛");
        // Seven moves, so the saved placement is one the app really reached, not the opening.
        for (int i = 0; i < 7; i++) view(R.id.button_qipu_next).performClick();
        idle();
        // Only the placement is kept, because the result board is compared without a side to move.
        String fen = ((FenImageView) view(R.id.qipu_fenimage)).getFen().split(" ")[0];
        Bitmap record = screenshot();
        activity.onBackPressed();
        activity.findViewById(R.id.navigation_tansuo).performClick();
        idle();
        // The explore tab holds no board, so this screenshot becomes the failing picture below.
        Bitmap explore = screenshot();
        view(R.id.button_tansuo_image2fen).performClick();
        idle();
        assertTrue(current() instanceof Image2fenFragment);

        pick(record);
        assertEquals(fen, ((FenImageView) view(R.id.fen_image_result)).getFen());
        Bitmap crop = ((BitmapDrawable) ((ImageView) view(R.id.image_original)).getDrawable()).getBitmap();
        // The image shown is the board crop, not the screenshot: width over height comes out 0.9
        // within 0.02.
        assertEquals(0.9, crop.getWidth() / (double) crop.getHeight(), 0.02);
        send(R.id.button_luru, R.id.navigation_qipuluru, fen + " w", false);
        send(R.id.button_challenge, R.id.navigation_challenge, fen + " w", false);
        send(R.id.button_edit, R.id.navigation_setfen, fen + " w", false);
        // Choosing black first changes the appended side from " w" to " b" for the copy and for
        // the later send.
        view(R.id.radio_first_black).performClick();
        view(R.id.button_copy).performClick();
        // Copy goes through a chooser, so the shared text sits in the intent wrapped under
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(fen + " b", share.getStringExtra(Intent.EXTRA_TEXT));
        send(R.id.button_tuiyan, R.id.navigation_tuiyan, fen + " b", false);

        pick(explore);
        assertEquals("识别失败，请重试.", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the next assertion can only pass on a new one.
        ShadowToast.reset();
        pick("不是图片".getBytes());
        assertEquals("识别失败，请重试.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void image2txtReadsThePlayersAndResultIntoTheLocalRecord() {
        startApp();
        openRecord("陈志远 先和 吴海涛");
        // Saving the server record into local storage opens a dialog; confirming it lands on the
        // local record, whose "id" argument is kept for the lookup below.
        shadowOf(activity).clickMenuItem(R.id.option_qipu_save);
        waitFor("the save", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        int id = current().requireArguments().getInt("id");
        shadowOf(activity).clickMenuItem(R.id.option_localqipu_ocr);
        idle();
        assertEquals(R.id.navigation_image2txt, nav().getCurrentDestination().getId());

        // The title line carries both players and the result, split on spaces into the three
        // fields asserted below.
        pick(picture("红方甲 先胜 黑方乙", FEN, true, 540));
        waitFor("the text", () -> view(R.id.buttons_image2txt).getVisibility() == View.VISIBLE);
        assertEquals("红方:红方甲", text(R.id.text_image2txt_red));
        assertEquals("黑方:黑方乙", text(R.id.text_image2txt_black));
        assertEquals("结果:先胜", text(R.id.text_image2txt_result));
        view(R.id.button_apply).performClick();
        idle();
        assertEquals(R.id.navigation_localqipuitem, nav().getCurrentDestination().getId());
        AtomicReference<Qipu> saved = new AtomicReference<>();
        // The repository answers with LiveData, so the observer stores the first value and waitFor
        // polls until it arrives.
        new LocalQipuRepository(RuntimeEnvironment.getApplication()).getQipuById(id).observeForever(saved::set);
        waitFor("the stored record", () -> saved.get() != null);
        // The applied title joins the parts without spaces, and the result gains the red side's
        // prefix.
        assertEquals("红方甲先胜黑方乙", saved.get().title);
        assertEquals("红方甲", saved.get().red);
        assertEquals("黑方乙", saved.get().black);
        assertEquals("红先胜", saved.get().result);

        // A file that is no picture, and a wide picture that is all board, with nothing above it.
        shadowOf(activity).clickMenuItem(R.id.option_localqipu_ocr);
        idle();
        pick("不是图片".getBytes());
        assertEquals("识别失败，请重试.", ShadowToast.getTextOfLatestToast());
        Bitmap board = picture("", FEN, true, 1400);
        // Cuts back out the 1400-wide board area, leaving only the board's measured height and no
        // title line above it.
        pick(Bitmap.createBitmap(board, 40, 110, 1400, board.getHeight() - 160));
    }

    @Test
    public void screen2fenShowsTheScreenshotAndSendsItsFen() throws Exception {
        startApp();
        // Stands in for a saved screenshot: the screen reads its image from "path" and its board
        // from "fen".
        File file = File.createTempFile("screen", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(picture("", FEN, true, 360)));
        }
        Bundle args = new Bundle();
        args.putString("fen", FEN);
        args.putString("path", file.getPath());
        open(R.id.navigation_screen2fen, args);
        assertEquals(FEN, ((FenImageView) view(R.id.fen_image_result)).getFen());
        Bitmap shown = ((BitmapDrawable) ((ImageView) view(R.id.image_original)).getDrawable()).getBitmap();
        // The 360-wide board plus the 80 px of side margin gives 440, so the image is shown at the
        // file's own width.
        assertEquals(440, shown.getWidth());
        send(R.id.button_challenge, R.id.navigation_challenge, FEN + " w", false);
    }

    @Test
    public void theBoardIsFoundInALargerPictureAndReadSquareBySquare() {
        startApp();
        ModelInference model = new ModelInference(activity, "model/img2fen.onnx");
        Bitmap picture = picture("对局", FEN, true, 270);
        ModelInference.Rectangle board = model.findBoardPosition(picture);
        // Expected box is the placement picture() used, 40 by 110 with a 270 by 300 board,
        // allowing 2 px either way.
        assertEquals(40, board.getX(), 2);
        assertEquals(110, board.getY(), 2);
        assertEquals(270, board.getWidth(), 2);
        assertEquals(300, board.getHeight(), 2);
        // Ten ranks of nine files, filled by findChessBoard and read back rank by rank into the
        // FEN placement.
        char[][] squares = new char[10][9];
        assertTrue(model.findChessBoard(Bitmap.createBitmap(picture, (int) board.getX(), (int) board.getY(),
                (int) board.getWidth(), (int) board.getHeight()), squares));
        assertEquals(FEN, ChessUtils.fenArrToString(squares));
    }

    @Test
    public void fenArrToStringCountsEmptySquaresAndGivesNothingForNoBoard() {
        char[][] board = new char[10][9];
        // An all-zero board yields an empty string rather than ten runs of 9.
        assertEquals("", ChessUtils.fenArrToString(board));
        board[0][4] = 'k';
        board[9][3] = 'K';
        board[8][8] = 'r';
        // Rank 0 holds k at file 4, giving "4k4"; rank 8 holds r at file 8, giving "8r"; rank 9
        // holds K at file 3, giving "3K5".
        assertEquals("4k4/9/9/9/9/9/9/9/8r/3K5", ChessUtils.fenArrToString(board));
        // Nine ranks are not a board, so the result is empty here too.
        assertEquals("", ChessUtils.fenArrToString(new char[9][9]));
    }

    @Test
    public void anUpsideDownBoardIsTurnedBackBeforeItIsSent() {
        startApp();
        open(R.id.navigation_image2fen, null);
        pick(picture("", FEN, false, 450));
        // Drawn from black's side, the read comes out as the placement reversed character by
        // character, both rank order and file order.
        String turned = new StringBuilder(FEN).reverse().toString();
        assertEquals(turned, ((FenImageView) view(R.id.fen_image_result)).getFen());
        // The board is turned back before sending: the original FEN goes on, with "reverse" set.
        send(R.id.button_tuiyan, R.id.navigation_tuiyan, FEN + " w", true);
    }
}
