/*
 * Feeds the Paging library with home records: loadFuture asks QipuRepository.getHomeQipus for a
 * numbered page, converts the HomeQipuResponse into a LoadResult.Page on the background executor,
 * and maps JSON parse and I/O failures to LoadResult.Error. Keys are page numbers starting at 0,
 * only forward keys are produced, and getRefreshKey picks the page nearest the last accessed
 * position so a refresh reloads around it.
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

public class QipuHomePagingSource extends ListenableFuturePagingSource<Integer, Qipu> {

    /**
     * Both are set once in the constructor and used by every load.
     */
    private QipuRepository mQipuRepository;
    private Executor mBgExecutor;

    public QipuHomePagingSource(final QipuRepository qipuRepository,
                                         final Executor bgExecutor) {
        mQipuRepository = qipuRepository;
        mBgExecutor = bgExecutor;
    }

    @Override
    public ListenableFuture<LoadResult<Integer, Qipu>> loadFuture(LoadParams<Integer> params) {
        Integer nextPageNumber = params.getKey();
        // The initial load has no key, so it requests page 0.
        if (nextPageNumber == null) {
            nextPageNumber = 0;
        }

        // toLoadResult runs on mBgExecutor only after the repository future succeeds; a failed
        // repository future skips it and passes its exception on.
        ListenableFuture<LoadResult<Integer, Qipu>> pageFuture =
                Futures.transform(mQipuRepository.getHomeQipus(nextPageNumber), this::toLoadResult, mBgExecutor);

        // A reply that isn't the JSON list (such as an error page) and IOExceptions become
        // LoadResult.Error, so the list shows a load error instead of failing the future.
        ListenableFuture<LoadResult<Integer, Qipu>> loadResultFuture =
                Futures.catching(pageFuture, JsonParseException.class, LoadResult.Error::new, mBgExecutor);

        // Futures.catching matches by class, subclasses included; any other exception type still
        // fails the returned future.
        return Futures.catching(loadResultFuture, IOException.class, LoadResult.Error::new, mBgExecutor);
    }

    private LoadResult<Integer, Qipu> toLoadResult(
            HomeQipuResponse response) {
        // Home responses report page+1 as the next key until a page comes back empty.
        return new LoadResult.Page<>(
                response.getQipus(),
                // Only paging forward.
                null,
                response.getNextPageNumber());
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

        // toLoadResult always passes null as the previous key, so pages built here fall through to
        // the next-key branch.
        Integer prevKey = anchorPage.getPrevKey();
        if (prevKey != null) {
            return prevKey + 1;
        }

        Integer nextKey = anchorPage.getNextKey();
        if (nextKey != null) {
            // Example: a page loaded with key 3 has next key 4, and 4 - 1 gives 3, so the refresh
            // reloads that same page.
            return nextKey - 1;
        }

        // The last page (empty, next key null) gives no refresh key, so the refresh starts again
        // from page 0.
        return null;
    }
}
