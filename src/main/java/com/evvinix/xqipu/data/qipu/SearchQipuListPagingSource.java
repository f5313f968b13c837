package com.evvinix.xqipu.data.qipu;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class SearchQipuListPagingSource extends QipuListPagingSource {

    public SearchQipuListPagingSource(final QipuRepository qipuRepository,
                                      String query,
                                      final Executor bgExecutor) {

        super(qipuRepository, query, bgExecutor);
    }

    /**
     * Loads the search results for the typed text; the query string and page number go to the
     * repository without change.
     */
    @Override
    public ListenableFuture<QipuListResponse> customCallback(String query, int page) {
        return mQipuRepository.searchQipus(query, page);
    }
}
