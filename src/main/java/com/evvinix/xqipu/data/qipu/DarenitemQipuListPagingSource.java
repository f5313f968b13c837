/*
 * Pages results from QipuRepository.getDarenQipus, which receives the query given to the
 * constructor and a page number starting at 0; error mapping and refresh keys come from
 * QipuListPagingSource.
 */
package com.evvinix.xqipu.data.qipu;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class DarenitemQipuListPagingSource extends QipuListPagingSource {

    public DarenitemQipuListPagingSource(final QipuRepository qipuRepository,
                                       String query,
                                       final Executor bgExecutor) {

        super(qipuRepository, query, bgExecutor);
    }

    @Override
    public ListenableFuture<QipuListResponse> customCallback(String query, int page) {
        return mQipuRepository.getDarenQipus(query, page);
    }
}
