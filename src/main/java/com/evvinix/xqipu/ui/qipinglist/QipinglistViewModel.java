/*
 * Supplies the paged list of qiping entries. Each page loads through a QipingListPagingSource on a
 * single background thread, which is shut down when the view model is cleared.
 */
package com.evvinix.xqipu.ui.qipinglist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.qiping.Qiping;
import com.evvinix.xqipu.data.qiping.QipingListPagingSource;
import com.evvinix.xqipu.data.qiping.QipingRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

public class QipinglistViewModel extends ViewModel {

    private LiveData<PagingData<Qiping>> qipingPagingData;
    private QipingRepository qipingRepository = new QipingRepository();
    private ExecutorService mBgExecutor = Executors.newSingleThreadExecutor();

    /**
     * Builds a fresh pager and cached LiveData on each call, stores it in the field and returns
     * it. Each page holds 10 items.
     */
    public LiveData<PagingData<Qiping>> getQipingPagingData() {
        PagingConfig config = new PagingConfig(10);
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);

        Pager<Integer, Qiping> pager = new Pager<>(config, () -> {
            return new QipingListPagingSource(qipingRepository, "", mBgExecutor);
        });
        // cachedIn ties the cached pages to viewModelScope, which is cancelled when the view model
        // is cleared.
        qipingPagingData = PagingLiveData.cachedIn(PagingLiveData.getLiveData(pager), coroutineScope);
        return qipingPagingData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mBgExecutor.shutdown();
    }
}
