/*
 * Pages a list filtered by a query string: loadFuture takes a page-number key starting at 0, calls
 * customCallback with the stored query and that page, and converts the QipuListResponse into a
 * forward-only LoadResult.Page on the background executor. Subclasses change only customCallback
 * to choose a different repository request; JSON parse and I/O failures become LoadResult.Error,
 * and getRefreshKey reloads the page nearest the last accessed position.
 */
package com.evvinix.xqipu.data.qipu;

import androidx.annotation.Nullable;
import androidx.paging.ListenableFuturePagingSource;
import androidx.paging.PagingState;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.Executor;

public class QipuListPagingSource extends ListenableFuturePagingSource<Integer, Qipu> {

    /**
     * customCallback overrides in subclasses read mQipuRepository directly, and loadFuture passes
     * mQuery unchanged to each page request.
     */
    public QipuRepository mQipuRepository;
    public String mQuery;
    public Executor mBgExecutor;

    public QipuListPagingSource(final QipuRepository qipuRepository,
                                String query,
                                final Executor bgExecutor) {
        mQipuRepository = qipuRepository;
        mQuery = query;
        mBgExecutor = bgExecutor;
    }

    @Override
    public ListenableFuture<LoadResult<Integer, Qipu>> loadFuture(LoadParams<Integer> params) {
        // A null key marks the initial load, which requests page 0.
        Integer nextPageNumber = params.getKey();
        if (nextPageNumber == null) {
            nextPageNumber = 0;
        }

        // customCallback is called right here on the calling thread, while toLoadResult runs on
        // mBgExecutor after the request's future succeeds.
        ListenableFuture<LoadResult<Integer, Qipu>> pageFuture =
                Futures.transform(customCallback(mQuery, nextPageNumber), this::toLoadResult, mBgExecutor);

        // A reply that isn't the JSON list (such as an error page) and an IOException become
        // LoadResult.Error; other failures propagate through the returned future.
        ListenableFuture<LoadResult<Integer, Qipu>> loadResultFuture =
                Futures.catching(pageFuture, JsonParseException.class, LoadResult.Error::new, mBgExecutor);

        // The IOException catch wraps the JSON catch, so an error from either step is caught
        // whichever stage throws it.
        return Futures.catching(loadResultFuture, IOException.class, LoadResult.Error::new, mBgExecutor);
    }

    /**
     * The next key comes from QipuListResponse.getNextPageNumber: 12 records on page 2 give key 3,
     * while fewer than 10 non-null records give null and stop loading. The list passed on still
     * holds the null that setQipus puts at index 6 when there are more than six records.
     */
    private LoadResult<Integer, Qipu> toLoadResult(
            QipuListResponse response) {
        return new LoadResult.Page<>(
                response.getQipus(),
                // Only paging forward.
                null,
                response.getNextPageNumber());
    }

    /**
     * Subclasses override this to call another repository method with the same query and page;
     * this default calls getLatestQipus.
     */
    public ListenableFuture<QipuListResponse> customCallback(String query, int page) {
        return mQipuRepository.getLatestQipus(query, page);
    }


    @Nullable
    @Override
    public Integer getRefreshKey(PagingState<Integer, Qipu> state) {
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }

        LoadResult.Page<Integer, Qipu> anchorPage = state.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }

        // toLoadResult never sets a previous key, so for these pages this branch is skipped.
        Integer prevKey = anchorPage.getPrevKey();
        if (prevKey != null) {
            return prevKey + 1;
        }

        Integer nextKey = anchorPage.getNextKey();
        // Example: the anchor sits in the page loaded with key 2, whose next key is 3, so 3 - 1
        // reloads page 2.
        if (nextKey != null) {
            return nextKey - 1;
        }

        // An anchor on the final page, whose next key is null, yields null, and the refresh
        // restarts from page 0.
        return null;
    }
}
