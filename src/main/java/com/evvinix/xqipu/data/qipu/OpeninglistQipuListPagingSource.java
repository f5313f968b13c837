/*
 * Loads pages by passing the stored query, as opening, and each page number to
 * QipuRepository.getLatestQipusByOpening; page keys, error mapping and refresh keys are inherited
 * unchanged from QipuListPagingSource.
 */
package com.evvinix.xqipu.data.qipu;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class OpeninglistQipuListPagingSource extends QipuListPagingSource {

    public OpeninglistQipuListPagingSource(final QipuRepository qipuRepository,
                                       String query,
                                       final Executor bgExecutor) {

        super(qipuRepository, query, bgExecutor);
    }

    @Override
    public ListenableFuture<QipuListResponse> customCallback(String opening, int page) {
        return mQipuRepository.getLatestQipusByOpening(opening, page);
    }
}
