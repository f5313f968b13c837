/*
 * Supplies a Paging list with Term entries from TermRepository.getEventsTerms, one server page per
 * load. The page number is the key, starting at 0; the repository fetches and parses on its own
 * thread, toLoadResult builds the page on mBgExecutor, and failures become error results. Pages
 * carry only a forward key, and getRefreshKey maps the anchor page back to a page number for
 * reloads.
 */
package com.evvinix.xqipu.data.term;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.ListenableFuturePagingSource;
import androidx.paging.PagingState;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.Executor;

public class EventsPagingSource extends ListenableFuturePagingSource<Integer, Term> {
    private Executor mBgExecutor;
    private TermRepository mTermRepository;

    public EventsPagingSource(TermRepository termRepository, Executor bgExecutor) {
        mTermRepository = termRepository;
        mBgExecutor = bgExecutor;
    }

    @NonNull
    @Override
    public ListenableFuture<LoadResult<Integer, Term>> loadFuture(@NonNull LoadParams<Integer> params) {
        // A null key, as on the first load, starts from page 0.
        Integer position = params.getKey();
        if (position == null) {
            position = 0;
        }

        ListenableFuture loadResultFuture = Futures.transform(mTermRepository.getEventsTerms(position),
                this::toLoadResult,
                mBgExecutor);

        // An IOException from the request, or a reply that isn't the JSON list (such as an error
        // page), becomes LoadResult.Error, so the list shows an error state. Other exceptions
        // leave the future failed.
        ListenableFuture partialLoadResultFuture =
                Futures.catching(loadResultFuture, JsonParseException.class, LoadResult.Error::new, mBgExecutor);

        return Futures.catching(
                partialLoadResultFuture, IOException.class, LoadResult.Error::new, mBgExecutor);
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, Term> state) {
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }
        LoadResult.Page<Integer, Term> anchorPage = state.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }
        // Pages from toLoadResult have no previous key, so normally the next key minus one is
        // returned: a next key of 2 refreshes from page 1. With neither key there is no page to
        // reload, and the null key makes loadFuture start again from page 0.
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

    private LoadResult<Integer, Term> toLoadResult(TermsResponse data) {
        // The null previous key stops loading backward.
        return new LoadResult.Page<>(data.getTerms(),
                null,
                data.getNextPageNumber(),
                LoadResult.Page.COUNT_UNDEFINED,
                LoadResult.Page.COUNT_UNDEFINED);
    }
}
