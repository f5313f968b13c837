/*
 * Runs a UCI-style engine as a native executable in a child process, writes text commands to its
 * stdin and reads its replies from stdout. startProcess must run first; until it succeeds, or
 * after shutDown, the command methods write nothing. sendCommand runs one search at a time: it
 * writes the command, and a background thread collects reply lines up to the bestmove line.
 * parseResultAndNotify then turns the deepest info line with a pv into a UciInfo and a best move
 * for the listener. The isRunning flag is shared between the calling thread and that reader
 * thread, and it rejects overlapping searches.
 */
package com.evvinix.xqipu.engine;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.evvinix.xqipu.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PikahceEngine {
    /**
     * Null until startProcess succeeds and again after shutDown; the writing methods check it
     * before each write.
     */
    private Process engineProc = null;
    /**
     * True from the start of a search until its reader thread stops reading; written by both the
     * calling thread and that thread.
     */
    private boolean isRunning = false;

    public void startProcess(){
        ApplicationInfo applicationInfo = MyApplication.getApplication().getApplicationInfo();
        // The engine binary is looked up in the app's native library directory and executed
        // directly; on IOException engineProc stays null, so isOk reports false.
        String enginePath = applicationInfo.nativeLibraryDir + "/pikahce.so";
        File engineFile = new File(enginePath);

        try {
            engineProc = Runtime.getRuntime().exec(engineFile.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only that a process was started, not that it is still alive.
     */
    public boolean isOk(){
        return (engineProc != null);
    }

    public boolean isRun(){
        return isRunning;
    }

    /**
     * szCommand is written as is, so it must carry its own line endings; timelimit is in
     * milliseconds. If a search is already running, the listener is called on the caller's thread;
     * otherwise it is called from the background reader thread once reading ends.
     */
    public void sendCommand(String szCommand, int timelimit, EngineListener engineListener){
        if (isRunning){
            engineListener.notifySearchResult(null, null);
            return;
        }
        // Set before the thread starts, so a second call made right away is rejected.
        isRunning = true;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The process as it was when the search began: shutDown may clear the field meanwhile.
                Process proc = engineProc;
                if (proc == null){
                    isRunning = false;
                    engineListener.notifySearchResult(null, null);
                    return;
                }
                // Reads the engine's stdout line by line, keeping every line in replies in arrival
                // order.
                BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                ArrayList<String> replies = new ArrayList<>();
                String line = "";
                boolean stopSent = false;
                try {
                    long startSearchTime = System.currentTimeMillis(); // 开始搜索的时间
                    // Reading ends at the bestmove line, at end of stream when the engine exits,
                    // or on an IOException.
                    while((line = reader.readLine()) != null){
                        if (Thread.currentThread().isInterrupted()){
                            return;
                        }
                        synchronized (replies){
                            replies.add(line);
                            int passTimeMilliSeconds = (int) (System.currentTimeMillis() - startSearchTime); // 已经搜索的时长
                            // The time limit is checked only when a line arrives, so a silent
                            // engine can block past it. After a timeout, the engine is told to
                            // stop and its output is read on to its bestmove, so the next search
                            // starts clean.
                            if (line.startsWith("bestmove")){
                                break;
                            }
                            // Example: with timelimit 3000, a line arriving at 3200 ms sets
                            // stopSent and writes one stop; a line at 3500 ms writes nothing more.
                            if (passTimeMilliSeconds >= timelimit && !stopSent){
                                stopSent = true;
                                proc.getOutputStream().write("stop\n".getBytes());
                                proc.getOutputStream().flush();
                            }
                        }
                    }
                } catch (IOException e) {
                    // The search ends with what was read before the pipe failed.
                }
                // Cleared before notifying, so the listener may start the next search from inside
                // its callback.
                isRunning = false;
                parseResultAndNotify(replies, engineListener);
            }
        };
        // The reader starts first, and the command is then written on the caller's thread.
        new Thread(runnable).start();
        try {
            if (engineProc != null) {
                engineProc.getOutputStream().write(szCommand.getBytes());
                engineProc.getOutputStream().flush();
            }
        } catch (IOException e) {
            return;
        }
    }

    /**
     * Sends ucinewgame and the Threads and Hash options in a single write. hashSize becomes the
     * Hash value, which UCI gives in megabytes. Nothing is sent without a process, and the
     * listener is not called.
     */
    public void initOptions(int numThread, int hashSize, EngineListener engineListener){
        String command = "ucinewgame\n";
        command = command + "setoption name Threads value " + numThread + "\n";
        command = command + "setoption name Hash value " + hashSize + "\n";
        try {
            if (engineProc != null) {
                engineProc.getOutputStream().write(command.getBytes());
                engineProc.getOutputStream().flush();
            }
        } catch (IOException e) {
            return;
        }
    }

    /**
     * Picks the info line with a pv with the greatest depth, read as the third token. For example,
     * "info depth 12 ... pv ..." gives 12. A later line of equal depth does not replace an earlier
     * one. Lines without a pv, such as "info depth 16 currmove ..." of a depth still being
     * searched, are passed over. The best move is the first move of that line's pv; the bestmove
     * line itself is not used.
     */
    public void parseResultAndNotify(ArrayList<String> replies, EngineListener engineListener){
        String bestMove = "";
        UciInfo uciInfo = null;
        String bestInfo = "";
        // Because this starts at 0, only a line reporting depth 1 or more can be chosen.
        int maxDepth = 0;

        for (int i = 0; i < replies.size(); i++){
            String line = replies.get(i);
            String[] words = tokenize(line);
            // At least three tokens are needed before words[2] is read as the depth.
            if (words.length > 2){
                if (words[0].equals("info") && line.contains(" pv ")){
                    int depth;
                    try {
                        depth = Integer.parseInt(words[2]);
                    } catch (NumberFormatException e) {
                        continue; // such as "info string ...": no depth to read
                    }
                    if (depth > maxDepth){
                        bestInfo = line;
                        maxDepth = depth;
                    }
                }
            }
        }
        if (!bestInfo.isEmpty()){
            String words[] = tokenize(bestInfo);
            uciInfo = parseUciInfo(words);
            // parseUciInfo returns null for a malformed line; bestMove then stays empty and the
            // listener gets null, null.
            if (uciInfo != null){
                ArrayList<String> pv = uciInfo.pv;
                if (pv.size() > 0) {
                    bestMove = pv.get(0);
                }
            }
        }
        if (!bestMove.isEmpty()){
            engineListener.notifySearchResult(bestMove, uciInfo);
        } else {
            engineListener.notifySearchResult(null, null);
        }
    }

    /**
     * Gives the process up to 25 polls 10 ms apart, about 250 ms, to exit by itself, and then
     * destroys it in either case. exitValue throws IllegalThreadStateException while the process
     * still runs. No quit command is sent here.
     */
    public void shutDown(){
        if (engineProc != null){
            int timer = 0;
            while (timer < 25){
                try {
                    engineProc.exitValue();
                    break;
                } catch (IllegalThreadStateException e) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ex) {

                    }
                }
                timer += 1;
            }
            engineProc.destroy();
        }
        // Cleared even when there was no process, so isOk turns false; a reader thread still
        // running keeps its own reference.
        engineProc = null;
    }

    /**
     * Reads a tokenized info line as key-value pairs from index 1, skipping the leading info word.
     * Each recognized key consumes its value with i++. Returns a UciInfo only if a pv key was
     * seen, and returns null if a number fails to parse or an index runs past the end.
     */
    public UciInfo parseUciInfo(String words[]){
        UciInfo uciInfo = null;
        int depth = 0, score = 0, time = 0, nps = 0, hash = 0, seldepth = 0;
        long nodes = 0, tbhits = 0;
        String currMove = "";
        boolean isMate = false, hasPV = false, upperBound = false, lowerBound = false;
        ArrayList<String> pv = new ArrayList<>();

        try {
            int size = words.length;
            int i = 1;
            // The loop stops before the last token, so a key in that position has no value read
            // and is ignored.
            while(i < size - 1){
                String word = words[i++];
                // A word that matches no known key is skipped on its own.
                if (word.equals("depth")) {
                    depth = Integer.parseInt(words[i++]);
                } else if (word.equals("seldepth")) {
                    seldepth = Integer.parseInt(words[i++]);
                } else if (word.equals("currmove")) { // 不解析
                    currMove = words[i++];
                } else if (word.equals("currmovenumber")) { // 不解析
                    int num = Integer.parseInt(words[i++]);
                } else if (word.equals("time")) {
                    time = Integer.parseInt(words[i++]);
                } else if (word.equals("nodes")) {
                    nodes = Long.parseLong(words[i++]);
                } else if (word.equals("tbhits")) {
                    tbhits = Long.parseLong(words[i++]);
                } else if (word.equals("hashfull")) {
                    hash = Integer.parseInt(words[i++]);
                } else if (word.equals("nps")) {
                    nps = Integer.parseInt(words[i++]);
                } else if (word.equals("multipv")) { // 不解析
                    int pvnum = Integer.parseInt(words[i++]);
                } else if (word.equals("pv")) { // 跳过其他所有字段
                    hasPV = true;
                    pv.clear();
                    // The pv runs to the end of the line, so every token after pv is taken as a
                    // move, and setting i to size ends the loop.
                    for (int j = i; j < size; j++) {
                        pv.add(words[j]);
                    }
                    i = size;
                } else if (word.equals("score")) {
                    // Example: score cp 35 gives isMate false and 35, and score mate -3 gives true
                    // and -3; an upperbound or lowerbound word after the number is consumed and
                    // flagged.
                    isMate = words[i++].equals("mate");
                    score = Integer.parseInt(words[i++]);
                    // 判断是否有上下界
                    String s = words[i];
                    if (s.equals("upperbound")) {
                        upperBound = true;
                        lowerBound = false;
                        i++;
                    } else if (s.equals("lowerbound")) {
                        upperBound = false;
                        lowerBound = true;
                        i++;
                    } else {
                        upperBound = false;
                        lowerBound = false;
                    }
                }
            }
            if (hasPV) {
                uciInfo = new UciInfo(depth, score, time, nodes, nps, tbhits, hash, seldepth, isMate, upperBound, lowerBound, pv);
            }
        } catch(NumberFormatException ex){
            Log.d("PikahceEngine", "parseUciInfo: " + ex);
        } catch (ArrayIndexOutOfBoundsException ex){
            Log.d("PikahceEngine", "parseUciInfo: " + ex);
        }
        return uciInfo;
    }

    // 把info分割为多个单词
    private String[] tokenize(String str){
        // Trimming first prevents an empty leading token; any run of whitespace separates tokens.
        return str.trim().split("\\s+");
    }

    // 把返回查询结果 "bestmove b2e2 ponder h9i7" 解析出来
    public String parseBestmove(String reply){
        String bestMove = "";
        String[] words = tokenize(reply);
        if (words.length > 1 && words[0].equals("bestmove")){
            if (words[1].length() == 4){
                bestMove = words[1];
            }
        }
        return bestMove;
    }
}
