/*
 * Base paging source for comment lists. loadFuture asks customCallback for a page, wraps the list
 * as a Paging page, and turns parse and network failures into error results. getRefreshKey chooses
 * the page to restart from. Subclasses change only the source of the list.
 */
package com.evvinix.xqipu.data.qiping;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.ListenableFuturePagingSource;
import androidx.paging.PagingState;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Pages comments, as QipuListPagingSource pages records: subclasses override customCallback to
 * pick the repository call, and mQuery reaches every page request unchanged. A page shorter than
 * 10 is the last one.
 */
public class QipingListPagingSource extends ListenableFuturePagingSource<Integer, Qiping> {

    /**
     * Public, so subclasses can call their own repository method from customCallback.
     */
    public QipingRepository mQipingRepository;
    public String mQuery;
    public Executor mBgExecutor;

    public QipingListPagingSource(final QipingRepository qipingRepository,
                                  String query,
                                  final Executor bgExecutor) {
        mQipingRepository = qipingRepository;
        mQuery = query;
        mBgExecutor = bgExecutor;
    }

    @NonNull
    @Override
    public ListenableFuture<LoadResult<Integer, Qiping>> loadFuture(@NonNull LoadParams<Integer> params) {
        Integer key = params.getKey();
        // A null key on the first load means page 0.
        int page = key == null ? 0 : key;
        // prevKey is null, so paging only goes forward. nextKey is page + 1 only after a full 10
        // items: 10 items on page 2 give key 3, while 4 items give null.
        ListenableFuture<LoadResult<Integer, Qiping>> pageFuture = Futures.transform(
                customCallback(mQuery, page),
                qipings -> new LoadResult.Page<>(qipings, null, qipings.size() < 10 ? null : page + 1),
                mBgExecutor);
        // Only these two exception types are turned into error results; any other leaves the
        // future failed.
        pageFuture = Futures.catching(pageFuture, JsonParseException.class, LoadResult.Error::new, mBgExecutor);
        return Futures.catching(pageFuture, IOException.class, LoadResult.Error::new, mBgExecutor);
    }

    /**
     * By default it reads the feed of all comments, and getQipings does not send the query.
     */
    public ListenableFuture<List<Qiping>> customCallback(String query, int page) {
        return mQipingRepository.getQipings(query, page);
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, Qiping> state) {
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }
        LoadResult.Page<Integer, Qiping> anchorPage = state.closestPageToPosition(anchorPosition);
        if (anchorPage == null || anchorPage.getNextKey() == null) {
            return null;
        }
        // The key is found again from the anchor's nextKey. When the anchor is the last page the
        // result is null, and loadFuture then starts from page 0.
        return anchorPage.getNextKey() - 1;
    }
}
