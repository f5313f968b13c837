/*
 * Callback through which a finished engine search reports its best move and parsed info; both are
 * null when no result was found.
 */
package com.evvinix.xqipu.engine;

/**
 * 引擎异步搜索结果回调
 */
public interface EngineListener {
    void notifySearchResult(String bestMove, UciInfo uciInfo);
}
