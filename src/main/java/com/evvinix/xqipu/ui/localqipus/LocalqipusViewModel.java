/*
 * Supplies the local game records as paged data. A Pager builds LocalQipuPagingSource instances
 * that read from the local repository on a single background thread. The resulting stream is
 * cached in the view model scope. The executor lives as long as the view model and is shut down in
 * onCleared.
 */
package com.evvinix.xqipu.ui.localqipus;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.qipu.db.LocalQipuPagingSource;
import com.evvinix.xqipu.data.qipu.db.LocalQipuRepository;
import com.evvinix.xqipu.data.qipu.db.Qipu;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

public class LocalqipusViewModel extends AndroidViewModel {

    private final MutableLiveData<String> mText;
    private SavedStateHandle handle;
    private LocalQipuRepository qipuRepository;
    private ExecutorService mBgExecutor;
    private LiveData<PagingData<Qipu>> qipuPagingData;
    private LiveData<List<Qipu>> qipus;

    public LocalqipusViewModel(Application application, SavedStateHandle handle) {
        super(application);
        this.handle = handle;
        qipuRepository = new LocalQipuRepository(application);
        mText = new MutableLiveData<>();
        mText.setValue("本地棋谱，正在建设中");
        mBgExecutor = Executors.newSingleThreadExecutor();
        // Loads 20 records first, then pages of 10, and fetches the next page when the list is
        // within 10 items of the loaded end. Placeholders stand in for items that are not loaded
        // yet.
        PagingConfig config = new PagingConfig(
                /* pageSize= */ 10,
                /* prefetchDistance= */ 10,
                /* enablePlaceholders= */ true,
                /* initialLoadSize= */ 20

        );

        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        // The factory makes a fresh paging source each time the data is invalidated. Every source
        // shares the same repository and executor.
        Pager<Integer, Qipu> pager = new Pager<Integer, Qipu>(config, () -> new LocalQipuPagingSource(qipuRepository, mBgExecutor));
        qipuPagingData = PagingLiveData.getLiveData(pager);
        // Caching in the view model scope means a new observer after a configuration change gets
        // the pages already loaded instead of starting again from the first page.
        qipuPagingData = PagingLiveData.cachedIn(qipuPagingData, coroutineScope);
    }

    public LiveData<String> getText() {
        return mText;
    }

    public LiveData<List<Qipu>> getAllQipus(){
        return qipus;
    }

    public LiveData<PagingData<Qipu>> getQipuPagingData(){
        return qipuPagingData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends the background thread that the paging sources share. The view model scope the data
        // was cached in is cancelled when the view model is cleared.
        mBgExecutor.shutdown();
    }
}
