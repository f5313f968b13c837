/*
 * Builds the paged qipu stream for one user. Each call to getQipuPagingData creates a Pager whose
 * factory makes a DarenitemQipuListPagingSource from the shared repository, the uid and a single
 * background thread. The result is cached in the view model scope, and the thread is shut down in
 * onCleared.
 */
package com.evvinix.xqipu.ui.darenitem;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.qipu.DarenitemQipuListPagingSource;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.qipu.QipuRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

public class DarenitemViewModel extends ViewModel {

    private LiveData<PagingData<Qipu>> qipuPagingData;
    private QipuRepository qipuRepository;
    private ExecutorService mBgExecutor;

    public DarenitemViewModel() {
        qipuRepository = new QipuRepository();
        mBgExecutor = Executors.newSingleThreadExecutor();
    }

    public LiveData<PagingData<Qipu>> getQipuPagingData(String uid) {
        // Each load asks for pages of 10 items.
        PagingConfig pagingConfig = new PagingConfig(10);

        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);

        Pager<Integer, Qipu> pager = new Pager<Integer, Qipu>(pagingConfig, () -> new DarenitemQipuListPagingSource(qipuRepository, uid, mBgExecutor));
        // cachedIn keeps loaded pages in the view model scope for this LiveData. A later call
        // builds a fresh Pager and replaces this field.
        qipuPagingData = PagingLiveData.cachedIn(PagingLiveData.getLiveData(pager), coroutineScope);

        return qipuPagingData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mBgExecutor.shutdown();
    }


}
