package com.evvinix.xqipu.ui.importing;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evvinix.xqipu.data.qipu.db.LocalQipuRepository;
import com.evvinix.xqipu.data.qipu.db.Qipu;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.utils.ChessUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a pasted record, in ICCS PGN (as the export page writes it) or in the 东萍 DhtmlXQ
 * format, and saves it to the phone. Moves are kept as 4-character ICCS moves run together.
 */
public class ImportingViewModel extends AndroidViewModel {

    private static final Pattern PGN_TAG = Pattern.compile("\\[(\\w+)\\s+\"([^\"]*)\"\\]");
    private static final Pattern ICCS_MOVE = Pattern.compile("\\b([A-Ia-i][0-9])-?([A-Ia-i][0-9])\\b");
    /** 东萍 pieces in binit order: red 车马相仕帅仕相马车炮炮兵兵兵兵兵, then black likewise. */
    private static final String BINIT_PIECES = "RNBAKABNRCCPPPPPrnbakabnrccppppp";

    private final LocalQipuRepository localQipuRepository;
    private final MutableLiveData<LoginAccount> loginAccount = new MutableLiveData<>();

    public ImportingViewModel(@NonNull Application application) {
        super(application);
        localQipuRepository = new LocalQipuRepository(application);
    }

    public void setLoginAccount(LoginAccount account) {
        loginAccount.setValue(account);
    }

    /**
     * The record in the text, or null when the text is in neither format or its position isn't a
     * board.
     */
    public Qipu parseQipuFromString(String text) {
        if (text.contains("[DhtmlXQ")) {
            return parseDhtmlXQ(text);
        }
        Matcher tag = PGN_TAG.matcher(text);
        if (!tag.find()) {
            return null;
        }
        Qipu qipu = newQipu();
        do {
            String value = tag.group(2).trim();
            switch (tag.group(1).toLowerCase()) {
                case "title": qipu.title = value; break;
                case "event": qipu.event = value; break;
                case "red": qipu.red = value; break;
                case "redteam": qipu.red_team = value; break;
                case "black": qipu.black = value; break;
                case "blackteam": qipu.black_team = value; break;
                case "opening": qipu.opening = value; break;
                case "site": qipu.site = value; break;
                case "round": qipu.round = value; break;
                case "result": qipu.result = result(value); break;
                case "fen": qipu.fen = value; break;
                default: break;
            }
        } while (tag.find());
        // Moves follow the tags; comments in braces are left out.
        String body = PGN_TAG.matcher(text).replaceAll(" ").replaceAll("\\{[^}]*\\}", " ");
        StringBuilder moves = new StringBuilder();
        Matcher move = ICCS_MOVE.matcher(body);
        while (move.find()) {
            moves.append(move.group(1)).append(move.group(2));
        }
        return finish(qipu, moves.toString().toLowerCase());
    }

    private Qipu parseDhtmlXQ(String text) {
        Qipu qipu = newQipu();
        qipu.title = dhtmlTag(text, "title");
        qipu.event = dhtmlTag(text, "event");
        qipu.red = dhtmlTag(text, "red");
        qipu.black = dhtmlTag(text, "black");
        qipu.result = result(dhtmlTag(text, "result"));
        // Squares are two digits: the column from red's left, then the row from black's side.
        StringBuilder moves = new StringBuilder();
        String movelist = dhtmlTag(text, "movelist").replaceAll("\\D", "");
        for (int i = 0; i + 4 <= movelist.length(); i += 4) {
            moves.append(iccs(movelist.charAt(i), movelist.charAt(i + 1)))
                    .append(iccs(movelist.charAt(i + 2), movelist.charAt(i + 3)));
        }
        String binit = dhtmlTag(text, "binit").replaceAll("\\D", "");
        if (binit.length() == 64) {
            char[][] board = new char[10][9];
            for (int i = 0; i < 32; i++) {
                int x = binit.charAt(i * 2) - '0';
                int y = binit.charAt(i * 2 + 1) - '0';
                // 99 marks a piece that is off the board.
                if (x < 9 && y < 10) board[y][x] = BINIT_PIECES.charAt(i);
            }
            String position = ChessUtils.fenArrToString(board);
            // The side to move is the side of the first moved piece.
            boolean blackFirst = moves.length() >= 4
                    && Character.isLowerCase(board[9 - (moves.charAt(1) - '0')][moves.charAt(0) - 'a']);
            String fen = position + (blackFirst ? " b" : " w");
            qipu.fen = fen.equals(ChessUtils.START_FEN) ? "" : fen;
        }
        return finish(qipu, moves.toString());
    }

    private static String iccs(char x, char y) {
        return "" + (char) ('a' + (x - '0')) + (char) ('0' + 9 - (y - '0'));
    }

    private static String dhtmlTag(String text, String name) {
        Matcher matcher = Pattern.compile("\\[DhtmlXQ_" + name + "\\](.*?)\\[/DhtmlXQ_" + name + "\\]", Pattern.DOTALL)
                .matcher(text);
        return matcher.find() ? matcher.group(1).trim() : "";
    }

    /** The app's own wording of a result. */
    private static String result(String value) {
        switch (value) {
            case "1-0": case "红胜": return "红先胜";
            case "0-1": case "黑胜": return "红先负";
            case "1/2-1/2": case "和棋": case "和局": return "红先和";
            default: return value;
        }
    }

    private static Qipu newQipu() {
        Qipu qipu = new Qipu();
        qipu.title = qipu.event = qipu.red = qipu.black = qipu.red_team = qipu.black_team = "";
        qipu.opening = qipu.site = qipu.round = qipu.result = qipu.fen = qipu.type = "";
        return qipu;
    }

    /** A FEN here is 10 ranks of 9 squares, then an optional side to move. */
    private static boolean isBoard(String fen) {
        String[] parts = fen.split(" ");
        if (parts.length > 2 || parts.length == 2 && !parts[1].matches("[wb]")) return false;
        String[] ranks = parts[0].split("/", -1);
        if (ranks.length != 10) return false;
        for (String rank : ranks) {
            int squares = 0;
            for (char c : rank.toCharArray()) {
                if (Character.isDigit(c)) squares += c - '0';
                else if ("rnbakcpRNBAKCP".indexOf(c) >= 0) squares++;
                else return false;
            }
            if (squares != 9) return false;
        }
        return true;
    }

    /** The record, or null when its position isn't a board. */
    private static Qipu finish(Qipu qipu, String moves) {
        if (!qipu.fen.isEmpty() && !isBoard(qipu.fen)) return null;
        qipu.moves = moves;
        qipu.plycount = moves.length() / 4;
        qipu.fen2 = ChessUtils.getFen2ByFenAndMoves(qipu.fen, moves);
        if (qipu.title.isEmpty() && !qipu.red.isEmpty() && !qipu.black.isEmpty()) {
            qipu.title = qipu.red + " 对 " + qipu.black;
        }
        return qipu;
    }

    /**
     * Saves the record; the LiveData gets its row id.
     */
    public LiveData<Long> saveQipuToLocal(Qipu qipu) {
        qipu.created = System.currentTimeMillis();
        return localQipuRepository.insertQipu(qipu);
    }
}
