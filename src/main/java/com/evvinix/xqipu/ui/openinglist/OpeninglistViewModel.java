/*
 * Builds, once per view model, a LiveData of Qipu items paged ten at a time by
 * OpeninglistQipuListPagingSource. The first query passed to getQipuPagingData fixes the stream,
 * and later calls return the cached LiveData whatever query they pass. All loads share one
 * single-thread executor, which is shut down when the view model is cleared.
 */
package com.evvinix.xqipu.ui.openinglist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.qipu.OpeninglistQipuListPagingSource;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.qipu.QipuRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

public class OpeninglistViewModel extends ViewModel {

    private QipuRepository qipuRepository = new QipuRepository();
    private ExecutorService mBgExecutor = Executors.newSingleThreadExecutor();
    private LiveData<PagingData<Qipu>> qipuPagingData;

    public LiveData<PagingData<Qipu>> getQipuPagingData(final String query) {
        if (qipuPagingData == null) {
            PagingConfig config = new PagingConfig(10);
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
            // The factory creates a fresh paging source for each refresh. cachedIn keeps loaded
            // pages in viewModelScope, so a recreated view gets them without reloading.
            qipuPagingData = PagingLiveData.cachedIn(PagingLiveData
                    .getLiveData(new Pager<>(config,
                            () -> new OpeninglistQipuListPagingSource(qipuRepository, query, mBgExecutor))),
                    viewModelScope);
        }
        return qipuPagingData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mBgExecutor.shutdown();
    }
}
