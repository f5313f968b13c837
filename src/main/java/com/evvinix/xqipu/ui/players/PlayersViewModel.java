/*
 * Holds one paged stream of players, built once in the constructor and shared by every observer
 * until the view model is cleared.
 */
package com.evvinix.xqipu.ui.players;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.player.Player;
import com.evvinix.xqipu.data.player.PlayerRepository;
import com.evvinix.xqipu.data.player.PlayersPagingSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

public class PlayersViewModel extends ViewModel {

    private LiveData<PagingData<Player>> playersPagingData;
    private PlayerRepository playerRepository;
    /**
     * Single-thread executor handed to every PlayersPagingSource the pager creates, and shut down
     * in onCleared.
     */
    private ExecutorService mBgExecutor;

    public LiveData<PagingData<Player>> getPlayersPagingData() {
        return playersPagingData;
    }

    public PlayersViewModel() {
        playerRepository = new PlayerRepository();
        mBgExecutor = Executors.newSingleThreadExecutor();
        PagingConfig config = new PagingConfig(10);
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // The factory runs whenever the pager needs a new source, for example after invalidation,
        // so every source shares the same repository and executor.
        Pager<Integer, Player> pager = new Pager<>(config, () -> {
            return new PlayersPagingSource(playerRepository, mBgExecutor);
        });
        // cachedIn keeps the loaded pages in viewModelScope, so a fragment that subscribes again
        // gets them without a reload.
        playersPagingData = PagingLiveData.cachedIn(PagingLiveData.getLiveData(pager), viewModelScope);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mBgExecutor.shutdown();
    }
}
