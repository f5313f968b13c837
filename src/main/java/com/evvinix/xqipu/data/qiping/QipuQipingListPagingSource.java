/*
 * Pages the comments on one record: customCallback sends the query, a record uuid, to
 * getQipuQipings, and the base class does the paging.
 */
package com.evvinix.xqipu.data.qiping;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.Executor;

public class QipuQipingListPagingSource extends QipingListPagingSource {

    public QipuQipingListPagingSource(final QipingRepository qipingRepository,
                                      String query,
                                      final Executor bgExecutor) {
        // The uuid is kept as mQuery and reaches customCallback unchanged on every load.
        super(qipingRepository, query, bgExecutor);
    }

    /**
     * Loads the comments on the record whose uuid is the query.
     */
    @Override
    public ListenableFuture<List<Qiping>> customCallback(String query, int page) {
        return mQipingRepository.getQipuQipings(query, page);
    }
}
