/*
 * Holds the values of one parsed engine info line, as built by parseUciInfo, in public fields that
 * callers read directly.
 */
package com.evvinix.xqipu.engine;

import java.util.ArrayList;

public class UciInfo {
    /**
     * The constructor never sets this field, so it stays 0; the hashfull value read from the
     * engine goes into hash instead.
     */
    public int hashfull = 0;
    public int depth = 0; // 完整递归深度
    public int score = 0;
    public boolean isMate = false;
    public boolean upperBound = false;
    public boolean lowerBound = false;
    public int time = 0;
    public long nodes = 0; // 节点数
    public int nps = 0; // 每秒访问节点数
    public long tbhits = 0;
    public int hash = 0; // 千分比
    /**
     * Also left at 0 by the constructor.
     */
    public int multipv = 0;
    public int seldepth = 0; // 有效递归深度
    /**
     * The list passed in is stored itself, not copied; its first entry is taken as the best move.
     */
    public ArrayList<String> pv;

    public UciInfo(int depth, int score, int time, long nodes, int nps, long tbhits, int hash, int seldepth, boolean isMate, boolean upperBound, boolean lowerBound, ArrayList<String> pv){
        this.depth = depth;
        this.score = score;
        this.time = time;
        this.nodes = nodes;
        this.nps = nps;
        this.tbhits = tbhits;
        this.hash = hash;
        this.seldepth = seldepth;
        this.isMate = isMate;
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
        this.pv = pv;
    }

    @Override
    public String toString(){
        // Includes only depth, nodes, nps and time.
        return "depth=" + depth + ", nodes=" + nodes + ", nps=" + nps + ", time=" + time;
    }
}
