package com.evvinix.xqipu.onnx;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.Collections;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;
import ai.onnxruntime.TensorInfo;

/**
 * 棋盘识别模型. The model gives one detection per cell of a square grid over its input: the cell's
 * box (cx, cy, w, h in input pixels), then a score per class, "board" and the FEN letters of the
 * pieces (metadata "names"). The board is the largest patch of board cells, pieces are read from
 * the cells at the middle of each square.
 */
public class ModelInference {
    // A cell holds the board when at least this share of it is board or pieces.
    private static final float ON_BOARD = 0.5f;
    // A square holds a piece when its class fills at least this share of the square's middle.
    private static final float PIECE = 0.5f;

    private final OrtEnvironment env;
    private final OrtSession session;
    private final String inputName;
    private final int inputSize;
    private final String[] names;

    public ModelInference(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            env = OrtEnvironment.getEnvironment();
            session = env.createSession(bytes.toByteArray(), new OrtSession.SessionOptions());
            inputName = session.getInputNames().iterator().next();
            long[] shape = ((TensorInfo) session.getInputInfo().get(inputName).getInfo()).getShape();
            inputSize = (int) shape[3];
            names = session.getMetadata().getCustomMetadata().get("names").split(",");
        } catch (IOException | OrtException e) {
            throw new IllegalStateException("cannot load " + assetPath, e);
        }
    }

    public static class Rectangle {
        private final float x, y, width, height;

        Rectangle(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public float getX() { return x; }

        public float getY() { return y; }

        public float getWidth() { return width; }

        public float getHeight() { return height; }
    }

    /**
     * The board in the image, in the image's pixels and inside it; null when there is none.
     */
    public Rectangle findBoardPosition(Bitmap img) {
        float[][] rows = detect(img);
        if (rows == null) return null;
        float cell = rows[0][2];
        int grid = Math.round(inputSize / cell);
        float scale = inputSize / (float) Math.max(img.getWidth(), img.getHeight());
        // Board share and board-or-piece share of each cell, inside the scaled image only: the
        // padding is black, the colour of a piece.
        int cols = Math.min(grid, (int) (img.getWidth() * scale / cell));
        int lines = Math.min(grid, (int) (img.getHeight() * scale / cell));
        float[][] board = new float[lines][cols];
        boolean[][] on = new boolean[lines][cols];
        for (float[] row : rows) {
            int c = (int) (row[0] / cell), r = (int) (row[1] / cell);
            if (c >= cols || r >= lines) continue;
            float all = 0;
            for (int k = 4; k < row.length; k++) all += row[k];
            board[r][c] = row[4];
            on[r][c] = all >= ON_BOARD;
        }
        // The patch of on-board cells with the most board colour; its box is where that colour is.
        int[] best = null;
        float bestArea = 0;
        boolean[][] seen = new boolean[lines][cols];
        for (int r = 0; r < lines; r++) {
            for (int c = 0; c < cols; c++) {
                if (!on[r][c] || seen[r][c] || board[r][c] == 0) continue;
                int[] box = {cols, lines, -1, -1};
                float area = 0;
                ArrayDeque<int[]> todo = new ArrayDeque<>();
                todo.add(new int[]{r, c});
                seen[r][c] = true;
                while (!todo.isEmpty()) {
                    int[] p = todo.poll();
                    if (board[p[0]][p[1]] > 0.05f) {
                        area += board[p[0]][p[1]];
                        box[0] = Math.min(box[0], p[1]);
                        box[1] = Math.min(box[1], p[0]);
                        box[2] = Math.max(box[2], p[1]);
                        box[3] = Math.max(box[3], p[0]);
                    }
                    for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                        int nr = p[0] + d[0], nc = p[1] + d[1];
                        if (nr < 0 || nc < 0 || nr >= lines || nc >= cols || seen[nr][nc] || !on[nr][nc]) continue;
                        seen[nr][nc] = true;
                        todo.add(new int[]{nr, nc});
                    }
                }
                if (area > bestArea) {
                    bestArea = area;
                    best = box;
                }
            }
        }
        // Too small to hold a cell per file and rank.
        if (best == null || best[2] - best[0] < 8 || best[3] - best[1] < 9) return null;
        // The edge cells are partly board: where the cell inside is all board, the edge cell's
        // share says how much.
        float left = best[0] + 1 - edgeShare(board, best, 0), top = best[1] + 1 - edgeShare(board, best, 1);
        float right = best[2] + edgeShare(board, best, 2), bottom = best[3] + edgeShare(board, best, 3);
        float x = Math.max(0, left * cell / scale), y = Math.max(0, top * cell / scale);
        return new Rectangle(x, y, Math.min(img.getWidth(), right * cell / scale) - x,
                Math.min(img.getHeight(), bottom * cell / scale) - y);
    }

    /** The mean share of board in the cells along one side of the box (0 left, 1 top, 2 right, 3 bottom). */
    private static float edgeShare(float[][] board, int[] box, int side) {
        boolean across = side % 2 == 1;
        int edge = box[side], inside = side < 2 ? edge + 1 : edge - 1;
        float sum = 0;
        int count = 0;
        for (int i = box[across ? 0 : 1]; i <= box[across ? 2 : 3]; i++) {
            float in = across ? board[inside][i] : board[i][inside];
            if (in < 0.9f) continue;
            sum += Math.min(1, (across ? board[edge][i] : board[i][edge]) / in);
            count++;
        }
        return count == 0 ? 1 : sum / count;
    }

    /**
     * Reads the pieces of a board cropped to its edges into board (10 ranks of 9, rank 0 at the
     * top, 0 on an empty square). False when the model can't be run on it.
     */
    public boolean findChessBoard(Bitmap boardCrop, char[][] board) {
        float[][] rows = detect(boardCrop);
        if (rows == null) return false;
        float scale = inputSize / (float) Math.max(boardCrop.getWidth(), boardCrop.getHeight());
        float fileWidth = boardCrop.getWidth() * scale / 9, rankHeight = boardCrop.getHeight() * scale / 10;
        float[][][] votes = new float[10][9][names.length];
        int[][] cells = new int[10][9];
        for (float[] row : rows) {
            int file = (int) (row[0] / fileWidth), rank = (int) (row[1] / rankHeight);
            // Only cells in the middle of a square: a piece fills that part whole.
            if (file > 8 || rank > 9 || Math.abs(row[0] / fileWidth - file - 0.5f) > 0.3f
                    || Math.abs(row[1] / rankHeight - rank - 0.5f) > 0.3f) continue;
            cells[rank][file]++;
            for (int k = 0; k < names.length; k++) votes[rank][file][k] += row[4 + k];
        }
        for (int rank = 0; rank < 10; rank++) {
            for (int file = 0; file < 9; file++) {
                if (cells[rank][file] == 0) return false;
                // The pieces' classes are named by their letter.
                int best = -1;
                for (int k = 0; k < names.length; k++) {
                    if (names[k].length() == 1 && (best < 0 || votes[rank][file][k] > votes[rank][file][best])) best = k;
                }
                boolean piece = best >= 0 && votes[rank][file][best] >= PIECE * cells[rank][file];
                board[rank][file] = piece ? names[best].charAt(0) : 0;
            }
        }
        return true;
    }

    /** One row per detection: its box, then its class scores. Null when the model fails. */
    private float[][] detect(Bitmap img) {
        float[] input = ImageUtils.preprocessImage(img, inputSize);
        long[] shape = {1, 3, inputSize, inputSize};
        try (OnnxTensor tensor = OnnxTensor.createTensor(env, FloatBuffer.wrap(input), shape);
             OrtSession.Result result = session.run(Collections.singletonMap(inputName, tensor))) {
            return ((float[][][]) result.get(0).getValue())[0];
        } catch (OrtException e) {
            return null;
        }
    }
}
