/*
 * Pages results from QipuRepository.getLatestQipusByPlayer, called with the constructor's query
 * and a page number starting at 0; key handling, error mapping and refresh keys are inherited from
 * QipuListPagingSource.
 */
package com.evvinix.xqipu.data.qipu;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class PlayerItemQipuListPagingSource extends QipuListPagingSource {

    public PlayerItemQipuListPagingSource(final QipuRepository qipuRepository,
                                       String query,
                                       final Executor bgExecutor) {

        super(qipuRepository, query, bgExecutor);
    }

    @Override
    public ListenableFuture<QipuListResponse> customCallback(String query, int page) {
        return mQipuRepository.getLatestQipusByPlayer(query, page);
    }
}
