/*
 * Loads pages by handing the stored query, as canju, and each page number to
 * QipuRepository.getLatestQipusByCanju; key handling, error mapping and refresh keys are inherited
 * from QipuListPagingSource unchanged.
 */
package com.evvinix.xqipu.data.qipu;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class CanjulistQipuListPagingSource extends QipuListPagingSource {

    public CanjulistQipuListPagingSource(final QipuRepository qipuRepository,
                                       String query,
                                       final Executor bgExecutor) {

        super(qipuRepository, query, bgExecutor);
    }

    @Override
    public ListenableFuture<QipuListResponse> customCallback(String canju, int page) {
        return mQipuRepository.getLatestQipusByCanju(canju, page);
    }
}
