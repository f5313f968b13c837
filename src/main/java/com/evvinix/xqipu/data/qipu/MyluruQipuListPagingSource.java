/*
 * Pages results from QipuRepository.getMyluruQipus with the constructor's query and a page number
 * from 0; key handling, error mapping and refresh keys are all inherited from
 * QipuListPagingSource.
 */
package com.evvinix.xqipu.data.qipu;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class MyluruQipuListPagingSource extends QipuListPagingSource {

    public MyluruQipuListPagingSource(final QipuRepository qipuRepository,
                                       String query,
                                       final Executor bgExecutor) {

        super(qipuRepository, query, bgExecutor);
    }

    @Override
    public ListenableFuture<QipuListResponse> customCallback(String query, int page) {
        return mQipuRepository.getMyluruQipus(query, page);
    }
}
