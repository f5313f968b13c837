/*
 * Supplies the event list as a paged LiveData of terms, ten items per page. The terms come from an
 * EventsPagingSource running on a single background thread that the ViewModel owns.
 */
package com.evvinix.xqipu.ui.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.term.EventsPagingSource;
import com.evvinix.xqipu.data.term.Term;
import com.evvinix.xqipu.data.term.TermRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

public class EventsViewModel extends ViewModel {
    private TermRepository termRepository = new TermRepository();
    private ExecutorService mBgExecutor = Executors.newSingleThreadExecutor();

    private LiveData<PagingData<Term>> termsPagingData;

    /**
     * The pager is built once here and takes no parameter, so every getTermsPagingData call
     * returns the same cached LiveData.
     */
    public EventsViewModel() {
        PagingConfig pagingConfig = new PagingConfig(10);
        CoroutineScope mViewModelScope = ViewModelKt.getViewModelScope(this);
        // cachedIn keeps loaded pages while the ViewModel scope lives. On each invalidation the
        // factory builds a fresh source that shares the same repository and executor.
        termsPagingData = PagingLiveData.cachedIn(
                PagingLiveData.getLiveData(new Pager<>(
                        pagingConfig,
                        () -> new EventsPagingSource(termRepository, mBgExecutor)
                )), mViewModelScope);
    }

    public LiveData<PagingData<Term>> getTermsPagingData() {
        return termsPagingData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mBgExecutor.shutdown();
    }

}
