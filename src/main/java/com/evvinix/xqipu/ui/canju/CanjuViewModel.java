/*
 * Builds a single paged LiveData of terms when the view model is created, for CanjuFragment to
 * observe. The constructor creates a repository and a single-thread executor, and the Pager's
 * factory passes both to every CanjuPagingSource it creates, including the new ones made after an
 * invalidation. The stream is cached in the view model scope, so loaded pages survive the
 * fragment's view being recreated. onCleared shuts the executor down.
 */
package com.evvinix.xqipu.ui.canju;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.term.CanjuPagingSource;
import com.evvinix.xqipu.data.term.Term;
import com.evvinix.xqipu.data.term.TermRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

public class CanjuViewModel extends ViewModel {
    private TermRepository termRepository;
    private ExecutorService mBgExecutor;
    private LiveData<PagingData<Term>> termsPagingData;

    public CanjuViewModel() {
        //初始化
        termRepository = new TermRepository();
        mBgExecutor = Executors.newSingleThreadExecutor();

        // Ten items are requested per page; PagingConfig derives its other sizes from this value.
        int pageSize = 10;
        PagingConfig termPagingConfig = new PagingConfig(pageSize);
        CoroutineScope termCoroutineScope = ViewModelKt.getViewModelScope(this);

        LiveData<PagingData<Term>> termsLiveData = PagingLiveData.getLiveData(
                new Pager<>(
                        termPagingConfig,
                        () -> new CanjuPagingSource(termRepository, mBgExecutor)
                )
        );
        // cachedIn on the viewModelScope shares one loaded copy among observers and keeps it until
        // the view model is cleared.
        termsPagingData = PagingLiveData.cachedIn(termsLiveData,termCoroutineScope);

    }

    public LiveData<PagingData<Term>> getTermsPagingData() {
        return termsPagingData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The executor is shared by all the paging sources, so it is stopped only here, when no
        // further loads can be requested.
        mBgExecutor.shutdown();
    }
}
