package com.evvinix.xqipu.ui.buildgif;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Writes an animated GIF89a that loops forever: setDelay, start, addFrame per frame, finish. The
 * logical screen takes the first frame's size. Each frame carries its own colour table of at most
 * 256 colours: all of its colours when they fit, otherwise the 256 most frequent ones, and every
 * pixel gets the nearest table colour. A write error comes back as UncheckedIOException.
 */
public class AnimatedGifEncoder {

    private static final int MAX_CODES = 4096; // 12-bit LZW codes

    private OutputStream out;
    private int delay = 0; // hundredths of a second
    private boolean firstFrame = true;

    // LZW state: table[prefix << 8 | index] is the code of that string plus one more index, 0 if none
    private final int[] table = new int[MAX_CODES << 8];
    private final byte[] block = new byte[255];
    private int blockLength;
    private int bits;
    private int bitCount;

    /** The delay of each frame added after this call, in milliseconds (kept in hundredths). */
    public void setDelay(int ms) {
        delay = Math.round(ms / 10f);
    }

    public void start(OutputStream os) {
        out = os;
        firstFrame = true;
    }

    public void addFrame(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] indexed = new byte[pixels.length];
        int[] palette = quantize(pixels, indexed);
        // the smallest power of two (2 at least) that holds the palette
        int depth = 1;
        while ((1 << depth) < palette.length) depth++;
        try {
            if (firstFrame) {
                writeHeader(width, height);
                firstFrame = false;
            }
            // graphic control extension: no disposal, no transparency, the delay
            out.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
            writeShort(delay);
            out.write(new byte[]{0, 0});
            // image descriptor at (0,0), then its local colour table
            out.write(0x2C);
            writeShort(0);
            writeShort(0);
            writeShort(width);
            writeShort(height);
            out.write(0x80 | (depth - 1));
            byte[] colours = new byte[3 << depth];
            for (int i = 0; i < palette.length; i++) {
                colours[i * 3] = (byte) (palette[i] >> 16);
                colours[i * 3 + 1] = (byte) (palette[i] >> 8);
                colours[i * 3 + 2] = (byte) palette[i];
            }
            out.write(colours);
            compress(indexed, Math.max(2, depth));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void finish() {
        try {
            out.write(0x3B); // trailer
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // header, logical screen descriptor without a global colour table, NETSCAPE2.0 loop forever
    private void writeHeader(int width, int height) throws IOException {
        out.write("GIF89a".getBytes(StandardCharsets.US_ASCII));
        writeShort(width);
        writeShort(height);
        out.write(new byte[]{0x70, 0, 0});
        out.write(new byte[]{0x21, (byte) 0xFF, 11});
        out.write("NETSCAPE2.0".getBytes(StandardCharsets.US_ASCII));
        out.write(new byte[]{3, 1, 0, 0, 0});
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    /**
     * Fills indexed with each pixel's table index and returns the table (RGB). The frame's
     * distinct colours come from sorting its pixels; when there are more than 256, the 256 most
     * frequent form the table.
     */
    private static int[] quantize(int[] pixels, byte[] indexed) {
        int[] sorted = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) sorted[i] = pixels[i] & 0xFFFFFF;
        Arrays.sort(sorted);
        int[] distinct = new int[sorted.length];
        long[] byCount = new long[sorted.length]; // count << 24 | colour
        int n = 0;
        for (int i = 0; i < sorted.length; ) {
            int j = i;
            while (j < sorted.length && sorted[j] == sorted[i]) j++;
            distinct[n] = sorted[i];
            byCount[n++] = ((long) (j - i) << 24) | sorted[i];
            i = j;
        }
        byCount = Arrays.copyOf(byCount, n);
        Arrays.sort(byCount);
        int[] palette = new int[Math.min(n, 256)];
        for (int i = 0; i < palette.length; i++) palette[i] = (int) (byCount[n - 1 - i] & 0xFFFFFF);
        // the nearest table colour of each distinct colour
        byte[] nearest = new byte[n];
        for (int d = 0; d < n; d++) {
            int best = 0;
            int bestDistance = Integer.MAX_VALUE;
            for (int p = 0; p < palette.length && bestDistance > 0; p++) {
                int distance = distance(distinct[d], palette[p]);
                if (distance < bestDistance) {
                    best = p;
                    bestDistance = distance;
                }
            }
            nearest[d] = (byte) best;
        }
        for (int i = 0; i < pixels.length; i++) {
            indexed[i] = nearest[Arrays.binarySearch(distinct, 0, n, pixels[i] & 0xFFFFFF)];
        }
        return palette;
    }

    private static int distance(int a, int b) {
        int r = ((a >> 16) & 0xFF) - ((b >> 16) & 0xFF);
        int g = ((a >> 8) & 0xFF) - ((b >> 8) & 0xFF);
        int bl = (a & 0xFF) - (b & 0xFF);
        return r * r + g * g + bl * bl;
    }

    /**
     * The image data: the minimum code size, then LZW codes in sub-blocks of up to 255 bytes. It
     * starts with a clear code, clears again when the 12-bit table is full and ends with the end
     * code. The code width grows as the decoder's does: it reads one table entry behind.
     */
    private void compress(byte[] indexed, int minCodeSize) throws IOException {
        out.write(minCodeSize);
        int clear = 1 << minCodeSize;
        int end = clear + 1;
        blockLength = 0;
        bits = 0;
        bitCount = 0;
        Arrays.fill(table, 0);
        int next = end + 1;
        int width = minCodeSize + 1;
        writeCode(clear, width);
        int prefix = indexed[0] & 0xFF;
        for (int i = 1; i < indexed.length; i++) {
            int index = indexed[i] & 0xFF;
            int key = (prefix << 8) | index;
            if (table[key] != 0) {
                prefix = table[key];
                continue;
            }
            writeCode(prefix, width);
            if (next > (1 << width) - 1 && width < 12) width++;
            if (next < MAX_CODES) {
                table[key] = next++;
            } else {
                writeCode(clear, width);
                Arrays.fill(table, 0);
                next = end + 1;
                width = minCodeSize + 1;
            }
            prefix = index;
        }
        writeCode(prefix, width);
        if (next > (1 << width) - 1 && width < 12) width++;
        writeCode(end, width);
        if (bitCount > 0) addByte(bits & 0xFF);
        if (blockLength > 0) writeBlock();
        out.write(0); // block terminator
    }

    private void writeCode(int code, int width) throws IOException {
        bits |= code << bitCount;
        bitCount += width;
        while (bitCount >= 8) {
            addByte(bits & 0xFF);
            bits >>>= 8;
            bitCount -= 8;
        }
    }

    private void addByte(int value) throws IOException {
        block[blockLength++] = (byte) value;
        if (blockLength == block.length) writeBlock();
    }

    private void writeBlock() throws IOException {
        out.write(blockLength);
        out.write(block, 0, blockLength);
        blockLength = 0;
    }
}
