/*
 * Pages one user's comments: it overrides customCallback so that the inherited loadFuture calls
 * getMyQipings with the query as the uid.
 */
package com.evvinix.xqipu.data.qiping;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.Executor;

public class MyQipingListPagingSource extends QipingListPagingSource {

    public MyQipingListPagingSource(final QipingRepository qipingRepository,
                                    String query,
                                    final Executor bgExecutor) {
        // The superclass keeps the query and passes it back to customCallback on every page load.
        super(qipingRepository, query, bgExecutor);
    }

    /**
     * Loads the comments of the user whose uid is the query.
     */
    @Override
    public ListenableFuture<List<Qiping>> customCallback(String query, int page) {
        return mQipingRepository.getMyQipings(query, page);
    }
}
