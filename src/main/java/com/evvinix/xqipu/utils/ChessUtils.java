package com.evvinix.xqipu.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions of a record. A FEN is the board (ranks from black's side, uppercase red) and the side
 * to move, "w" (red) or "b"; an empty FEN is the start position. A move is 4 characters of ICCS,
 * file a-i from red's left and rank 0-9 from red's side: "h2e2".
 */
public class ChessUtils {
    public static final String START_FEN = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w";

    /**
     * The position after the moves, played from the start position.
     */
    public static String getLastFen(String moves) {
        return getFen2ByFenAndMoves("", moves);
    }

    /**
     * The position after all the moves, played from fen.
     */
    public static String getFen2ByFenAndMoves(String fen, String moves) {
        List<String> fenList = getFenList(fen, moves);
        return fenList.get(fenList.size() - 1);
    }

    /**
     * The position before the first move, then the one after each move.
     */
    public static List<String> getFenList(String fen, String moves) {
        if (fen == null || fen.trim().isEmpty()) fen = START_FEN;
        String[] parts = fen.trim().split("\\s+");
        char side = parts.length > 1 && parts[1].startsWith("b") ? 'b' : 'w';
        char[][] board = new char[10][9];
        String[] ranks = parts[0].split("/");
        for (int row = 0; row < 10 && row < ranks.length; row++) {
            int col = 0;
            for (char c : ranks[row].toCharArray()) {
                if (Character.isDigit(c)) {
                    col += c - '0';
                } else if (col < 9) {
                    board[row][col++] = c;
                }
            }
        }
        List<String> fenList = new ArrayList<>();
        fenList.add(boardFen(board) + " " + side);
        for (int i = 0; moves != null && i + 4 <= moves.length(); i += 4) {
            int fromCol = moves.charAt(i) - 'a';
            int fromRow = 9 - (moves.charAt(i + 1) - '0');
            int toCol = moves.charAt(i + 2) - 'a';
            int toRow = 9 - (moves.charAt(i + 3) - '0');
            board[toRow][toCol] = board[fromRow][fromCol];
            board[fromRow][fromCol] = 0;
            side = side == 'w' ? 'b' : 'w';
            fenList.add(boardFen(board) + " " + side);
        }
        return fenList;
    }

    /**
     * The board part of a FEN for 10 ranks of 9 squares (rank 0 at the top, 0 on an empty square),
     * "" when the array holds no board: not 10 by 9, or no piece on it.
     */
    public static String fenArrToString(char[][] board) {
        if (board == null || board.length != 10) return "";
        boolean pieces = false;
        for (char[] rank : board) {
            if (rank == null || rank.length != 9) return "";
            for (char c : rank) pieces |= c != 0;
        }
        return pieces ? boardFen(board) : "";
    }

    private static String boardFen(char[][] board) {
        StringBuilder fen = new StringBuilder();
        for (int row = 0; row < 10; row++) {
            int empty = 0;
            for (int col = 0; col < 9; col++) {
                if (board[row][col] == 0) {
                    empty++;
                    continue;
                }
                if (empty > 0) fen.append(empty);
                empty = 0;
                fen.append(board[row][col]);
            }
            if (empty > 0) fen.append(empty);
            if (row < 9) fen.append('/');
        }
        return fen.toString();
    }
}
