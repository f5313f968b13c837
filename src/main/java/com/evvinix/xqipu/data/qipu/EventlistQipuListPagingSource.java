/*
 * Loads pages by passing the stored query, as event, with each page number to
 * QipuRepository.getLatestQipusByEvent; page keys, error mapping and refresh keys are inherited
 * from QipuListPagingSource unchanged.
 */
package com.evvinix.xqipu.data.qipu;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class EventlistQipuListPagingSource extends QipuListPagingSource {

    public EventlistQipuListPagingSource(final QipuRepository qipuRepository,
                                       String query,
                                       final Executor bgExecutor) {

        super(qipuRepository, query, bgExecutor);
    }

    @Override
    public ListenableFuture<QipuListResponse> customCallback(String event, int page) {
        return mQipuRepository.getLatestQipusByEvent(event, page);
    }
}
