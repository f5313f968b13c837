/*
 * Feeds a Paging list with Qipu rows read page by page from the local database. loadFuture takes
 * the page number as key, starting at 0, and asks LocalQipuRepository for that page, which is read
 * on the repository's own thread. The reply is then converted to a page on mBgExecutor. Pages
 * carry only a forward key, so the list grows only downward, and getRefreshKey picks the page to
 * reload after invalidation.
 */
package com.evvinix.xqipu.data.qipu.db;

import androidx.annotation.NonNull;
import androidx.paging.ListenableFuturePagingSource;
import androidx.paging.PagingState;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.Executor;

public class LocalQipuPagingSource extends ListenableFuturePagingSource<Integer, Qipu> {
    private Executor mBgExecutor;
    private LocalQipuRepository mQipuRepository;

    public LocalQipuPagingSource(LocalQipuRepository qipuRepository, Executor bgExecutor) {
        mQipuRepository = qipuRepository;
        mBgExecutor = bgExecutor;
    }

    @NonNull
    @Override
    public ListenableFuture<LoadResult<Integer, Qipu>> loadFuture(@NonNull LoadParams<Integer> params) {
        // The key is null on the first load and on a refresh with no saved key, so both start from
        // page 0.
        Integer position = params.getKey();
        if (position == null) {
            position = 0;
        }

        ListenableFuture loadResultFuture = Futures.transform(mQipuRepository.getLatestQipusByPaging(position),
                this::toLoadResult,
                mBgExecutor);

        ListenableFuture partialLoadResultFuture =
                Futures.catching(loadResultFuture, IOException.class, LoadResult.Error::new, mBgExecutor);

        return Futures.catching(
                partialLoadResultFuture, IOException.class, LoadResult.Error::new, mBgExecutor);
    }

    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, Qipu> state) {
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }
        LoadResult.Page<Integer, Qipu> anchorPage = state.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }
        // Pages built by toLoadResult always have a null previous key, so normally the next key
        // decides: a next key of 3 gives 2, the anchor page itself.
        Integer prevKey = anchorPage.getPrevKey();
        if (prevKey != null) {
            return prevKey + 1;
        }
        Integer nextKey = anchorPage.getNextKey();
        if (nextKey != null) {
            return nextKey - 1;
        }
        return null;
    }

    private LoadResult<Integer, Qipu> toLoadResult(LocalQipuResponse data) {
        // A null previous key stops loading before page 0; the next key comes from the response,
        // and a null one ends the list.
        return new LoadResult.Page<>(data.getQipus(),
                null,
                data.getNextPageNumber(),
                LoadResult.Page.COUNT_UNDEFINED,
                LoadResult.Page.COUNT_UNDEFINED);
    }
}
