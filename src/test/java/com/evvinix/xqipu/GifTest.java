/*
 * Covers making a GIF of a record, from the viewer's menu through the config dialog to the saved
 * file, and then the encoder on its own. Files are read back with the JDK's ImageIO GIF reader:
 * read wraps a file or byte stream, and delay pulls one frame's delay from the reader's standard
 * GIF metadata tree. The end-to-end test counts the record's positions with ChessUtils and expects
 * one frame and one progress step for each. The encoder tests build frames directly and check
 * colour quantisation and the delay field.
 */
package com.evvinix.xqipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.ui.buildgif.AnimatedGifEncoder;
import com.evvinix.xqipu.ui.buildgif.BuildgifFragment;
import com.evvinix.xqipu.utils.ChessUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

/** Making a GIF of a record, and the encoder's rules it rests on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifTest extends AppTestCase {

    /**
     * Takes the first GIF reader ImageIO offers. createImageInputStream accepts both a File and an
     * InputStream, so one helper serves both.
     */
    private static ImageReader read(Object input) throws Exception {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(input));
        return reader;
    }

    /** A frame's delay as the file holds it, in hundredths of a second. */
    private static String delay(ImageReader reader, int frame) throws Exception {
        // The delayTime attribute of the frame's GraphicControlExtension holds the delay in
        // hundredths of a second, as text.
        IIOMetadataNode tree = (IIOMetadataNode) reader.getImageMetadata(frame).getAsTree("javax_imageio_gif_image_1.0");
        return ((IIOMetadataNode) tree.getElementsByTagName("GraphicControlExtension").item(0)).getAttribute("delayTime");
    }

    @Test
    public void theViewerMenuBuildsAGifOfEveryPositionWithTheKeptConfig() throws Exception {
        // The GIF config is stored before launch, so the screen must show the stored 3000 ms as
        // 3.0 seconds and the stored maker.
        prefs("gif").edit().putInt("delay", 3000).putString("generator", "象棋小组").commit();
        startApp();
        open(R.id.navigation_home, null);
        RecyclerView grid = view(R.id.my_recycler_view);
        waitFor("the records", () -> grid.getAdapter().getItemCount() > 0);
        @SuppressWarnings("unchecked")
        Qipu record = ((PagingDataAdapter<Qipu, ?>) grid.getAdapter()).snapshot().getItems().get(0);
        clickRow(grid, 0);
        waitFor("the record", () -> text(R.id.qipu_title).contains(record.title));
        // The expected frame count is the number of positions ChessUtils builds from the record's
        // moves on the server.
        int positions = ChessUtils.getFenList("", field(server.getRecords().get(record.uuid), "moves")).size();

        shadowOf(activity).clickMenuItem(R.id.option_qipu_gif);
        idle();
        assertTrue(current() instanceof BuildgifFragment);
        assertEquals("标题：" + record.title, text(R.id.buildgif_title));
        assertEquals("间隔：3.0秒", text(R.id.buildgif_delay));
        assertEquals("制作：象棋小组", text(R.id.buildgif_generator));
        assertEquals("尺寸：标准", text(R.id.buildgif_size));
        assertEquals("背景：白色", text(R.id.buildgif_background));
        ProgressBar progress = view(R.id.buildgif_progressBar);
        assertEquals(View.GONE, progress.getVisibility());

        view(R.id.button_buildgif_config).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) dialog.findViewById(R.id.radio_group_delay)).check(R.id.radio_1);
        ((RadioGroup) dialog.findViewById(R.id.radio_group_size)).check(R.id.radio_size_big);
        ((RadioGroup) dialog.findViewById(R.id.radio_group_background)).check(R.id.radio_background_wood);
        // Confirming must both update the labels and write the new delay in milliseconds and the
        // chosen background to the gif preferences.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("间隔：1.0秒", text(R.id.buildgif_delay));
        assertEquals("尺寸：高清", text(R.id.buildgif_size));
        assertEquals("背景：木质颜色", text(R.id.buildgif_background));
        assertEquals(1000, prefs("gif").getInt("delay", 0));
        assertEquals("wood", prefs("gif").getString("background", ""));

        view(R.id.button_buildgif_build).performClick();
        waitFor("the saved GIF", () -> "GIF保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The progress bar's maximum and final value both equal the position count, one step per
        // frame.
        assertEquals(positions, progress.getMax());
        assertEquals(positions, progress.getProgress());
        File[] gifs = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qipugifs").listFiles();
        // Exactly one file is expected in the app's pictures folder under qipugifs.
        assertEquals(1, gifs.length);
        ImageReader gif = read(gifs[0]);
        assertEquals(positions, gif.getNumImages(true));
        // The high-definition size gives frames of 960 by 1200.
        assertEquals(960, gif.getWidth(0));
        assertEquals(1200, gif.getHeight(0));
        // 1000 ms is stored as 100 hundredths. The last frame is checked, so the delay must hold
        // up to the end.
        assertEquals("100", delay(gif, positions - 1));
        // getRGB returns ARGB, so the alpha byte is masked off before comparing the colour.
        assertEquals(0xE4C284, gif.read(0).getRGB(2, 2) & 0xFFFFFF);
    }

    @Test
    public void aFrameWithMoreColoursThanTheTableGetsTheNearestOfAtMost256() throws Exception {
        // Random colours: about 8000 of them, and enough codes to fill the 12-bit LZW table.
        Bitmap frame = Bitmap.createBitmap(128, 64, Bitmap.Config.ARGB_8888);
        // The fixed seed makes the colours identical on every run. There are 128 × 64 = 8192
        // pixels.
        Random random = new Random(9);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 128; x++) frame.setPixel(x, y, 0xFF000000 | random.nextInt(0x1000000));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(out);
        encoder.addFrame(frame);
        encoder.finish();

        BufferedImage image = read(new ByteArrayInputStream(out.toByteArray())).read(0);
        IndexColorModel table = (IndexColorModel) image.getColorModel();
        // The decoded frame's palette is full at 256 entries.
        assertEquals(256, table.getMapSize());
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 128; x++) {
                int pixel = frame.getPixel(x, y);
                int nearest = Integer.MAX_VALUE;
                for (int i = 0; i < 256; i++) nearest = Math.min(nearest, distance(pixel, table.getRGB(i)));
                // Each pixel must decode to a colour no farther from its source than the closest
                // palette entry. Equal distance is enough, so ties between entries pass.
                assertEquals(nearest, distance(pixel, image.getRGB(x, y)));
            }
        }
    }

    /**
     * Squared distance over the three colour bytes, with the alpha byte left out. For example,
     * 0x000010 and 0x000013 are 3 × 3 = 9 apart.
     */
    private static int distance(int a, int b) {
        int d = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            int c = ((a >> shift) & 0xFF) - ((b >> shift) & 0xFF);
            d += c * c;
        }
        return d;
    }

    @Test
    public void theDelayIsKeptInHundredthsOfASecondOnEveryFrame() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        // The delay is given in milliseconds: 3000 ms should be stored as 300 hundredths.
        encoder.setDelay(3000);
        encoder.start(out);
        encoder.addFrame(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        encoder.addFrame(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        encoder.finish();

        ImageReader gif = read(new ByteArrayInputStream(out.toByteArray()));
        // Both frames must be present, and each carries the delay, not just the first.
        assertEquals(2, gif.getNumImages(true));
        // 300 needs both bytes of the little-endian field.
        assertEquals("300", delay(gif, 0));
        assertEquals("300", delay(gif, 1));
    }
}
