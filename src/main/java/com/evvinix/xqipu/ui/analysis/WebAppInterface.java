package com.evvinix.xqipu.ui.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.evvinix.xqipu.engine.PikahceEngine;
import com.evvinix.xqipu.engine.UciInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The analysis page's bridge. It starts its own engine with the "engine" settings, as the tuiyan
 * bridge does, and answers each position at once: the page waits for the reply.
 */
public class WebAppInterface {
    private final Context mContext;
    private final PikahceEngine pikahceEngine = new PikahceEngine();
    private final int time;
    private final int depth;

    WebAppInterface(Context c) {
        mContext = c;
        SharedPreferences preferences = c.getSharedPreferences("engine", Context.MODE_PRIVATE);
        time = preferences.getInt("time", 1000);
        depth = preferences.getInt("depth", 18);
        pikahceEngine.startProcess();
        pikahceEngine.initOptions(preferences.getInt("thread", 2), preferences.getInt("hash", 16), null);
    }

    /** Ends the engine process; the page's fragment calls this when its view is destroyed. */
    public void shutDown() {
        pikahceEngine.shutDown();
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void logMessage(String message) {
        Log.d("WebAppInterface", message);
    }

    /**
     * The engine's best move, its line and its score for the position, as tuiyan's tip gives them:
     * {"moves":[{"move","rank","pv","score"}],"skip":1}. A mate in n scores 30000 - n for the side
     * to move, -(30000 - n) against it. "" when the engine is unavailable or busy, or finds no move.
     */
    @JavascriptInterface
    public String chessEngineAnalysis(String fen) {
        if (!pikahceEngine.isOk() || pikahceEngine.isRun()) return "";
        String[] move = new String[1];
        UciInfo[] info = new UciInfo[1];
        CountDownLatch answered = new CountDownLatch(1);
        pikahceEngine.sendCommand("position fen " + fen + "\ngo depth " + depth + " movetime " + time + "\n",
                time + 1000, (bestMove, uciInfo) -> {
                    move[0] = bestMove;
                    info[0] = uciInfo;
                    answered.countDown();
                });
        try {
            if (!answered.await(time + 2000, TimeUnit.MILLISECONDS) || info[0] == null) return "";
            int score = info[0].score;
            if (info[0].isMate) score = score > 0 ? 30000 - score : -(30000 + score);
            JSONObject best = new JSONObject()
                    .put("move", move[0])
                    .put("rank", "0")
                    .put("pv", String.join(" ", info[0].pv))
                    .put("score", String.valueOf(score));
            return new JSONObject().put("moves", new JSONArray().put(best)).put("skip", 1).toString();
        } catch (InterruptedException | JSONException e) {
            return "";
        }
    }
}
