/*
 * Builds and caches a paged LiveData of game records for one event. Pages of ten items are loaded
 * by an EventlistQipuListPagingSource, which runs on a single background thread this ViewModel
 * owns.
 */
package com.evvinix.xqipu.ui.eventlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.qipu.EventlistQipuListPagingSource;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.qipu.QipuRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

public class EventlistViewModel extends ViewModel {
    private QipuRepository qipuRepository = new QipuRepository();
    private ExecutorService mBgExecutor = Executors.newSingleThreadExecutor();
    private LiveData<PagingData<Qipu>> qipuPagingData;

    public LiveData<PagingData<Qipu>> getQipuPagingData(String tid) {
        // Only the first call builds the pager, so the tid of that call is the one kept. Later
        // calls return the same cached LiveData whatever tid they pass.
        if (qipuPagingData == null) {
            PagingConfig pagingConfig = new PagingConfig(10);
            CoroutineScope mViewModelScope = ViewModelKt.getViewModelScope(this);
            // cachedIn on the ViewModel scope keeps loaded pages across view recreation, so a
            // re-observing fragment does not reload from the first page.
            qipuPagingData = PagingLiveData.cachedIn(
                    PagingLiveData.getLiveData(new Pager<>(
                            pagingConfig,
                            () -> new EventlistQipuListPagingSource(qipuRepository, tid, mBgExecutor)
                    )), mViewModelScope);
        }
        return qipuPagingData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the executor shared by every paging source the pager creates.
        mBgExecutor.shutdown();
    }

}
