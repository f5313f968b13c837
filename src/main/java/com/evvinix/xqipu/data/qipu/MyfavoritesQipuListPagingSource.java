/*
 * Pages results from QipuRepository.getMyfavoritesQipus, called with the constructor's query and a
 * page number that starts at 0; paging keys, error handling and refresh keys are inherited from
 * QipuListPagingSource.
 */
package com.evvinix.xqipu.data.qipu;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class MyfavoritesQipuListPagingSource extends QipuListPagingSource {

    public MyfavoritesQipuListPagingSource(final QipuRepository qipuRepository,
                                       String query,
                                       final Executor bgExecutor) {

        super(qipuRepository, query, bgExecutor);
    }

    @Override
    public ListenableFuture<QipuListResponse> customCallback(String query, int page) {
        return mQipuRepository.getMyfavoritesQipus(query, page);
    }
}
