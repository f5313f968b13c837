/*
 * Connects PlayerRepository to Paging. loadFuture turns a page number into a future page result
 * and maps failures to errors. getRefreshKey picks the page to load again when the list refreshes.
 */
package com.evvinix.xqipu.data.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.ListenableFuturePagingSource;
import androidx.paging.PagingState;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Pages players fetched over the network, as CanjuPagingSource pages terms. A page shorter than 10
 * is the last one.
 */
public class PlayersPagingSource extends ListenableFuturePagingSource<Integer, Player> {
    private Executor mBgExecutor;
    private PlayerRepository mPlayerRepository;

    public PlayersPagingSource(PlayerRepository playerRepository, Executor bgExecutor) {
        mPlayerRepository = playerRepository;
        mBgExecutor = bgExecutor;
    }

    @NonNull
    @Override
    public ListenableFuture<LoadResult<Integer, Player>> loadFuture(@NonNull LoadParams<Integer> params) {
        Integer key = params.getKey();
        // A null key is the first load, so it starts at page 0.
        int page = key == null ? 0 : key;
        // prevKey is null, so paging only goes forward. For example, page 3 returning 10 players
        // gives nextKey 4, while returning 7 gives null and ends the list.
        ListenableFuture<LoadResult<Integer, Player>> loadResultFuture = Futures.transform(
                mPlayerRepository.getPlayers(page),
                players -> new LoadResult.Page<>(players, null, players.size() < 10 ? null : page + 1),
                mBgExecutor);
        // Parse and network failures become LoadResult.Error, so the paging UI can offer a retry;
        // any other exception leaves the future failed.
        loadResultFuture = Futures.catching(loadResultFuture, JsonParseException.class, LoadResult.Error::new, mBgExecutor);
        return Futures.catching(loadResultFuture, IOException.class, LoadResult.Error::new, mBgExecutor);
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, Player> state) {
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }
        LoadResult.Page<Integer, Player> anchorPage = state.closestPageToPosition(anchorPosition);
        if (anchorPage == null || anchorPage.getNextKey() == null) {
            return null;
        }
        // The anchor page's own key is its nextKey minus one, so nextKey 4 means page 3. The last
        // page has no nextKey, so the method returns null and the refresh starts again from page
        // 0.
        return anchorPage.getNextKey() - 1;
    }
}
