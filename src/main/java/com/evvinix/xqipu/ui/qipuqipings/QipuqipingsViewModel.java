/*
 * Holds the item uuid and title for the comments screen and builds the paged stream of Qiping
 * entries that the fragment displays. getQipingPagingData creates a Pager whose PagingSource
 * factory passes the repository, the current uuid and a single-thread executor to
 * QipuQipingListPagingSource. It then caches the stream in the ViewModel's coroutine scope. The
 * executor lives as long as the ViewModel and is shut down in onCleared.
 */
package com.evvinix.xqipu.ui.qipuqipings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.qiping.Qiping;
import com.evvinix.xqipu.data.qiping.QipingRepository;
import com.evvinix.xqipu.data.qiping.QipuQipingListPagingSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

public class QipuqipingsViewModel extends ViewModel {

    private String uuid;
    private String title;
    private QipingRepository qipingRepository;
    /**
     * Single background thread shared by every paging source this ViewModel creates.
     */
    private ExecutorService mBgExecutor;
    private LiveData<PagingData<Qiping>> qipingPagingData;

    public QipuqipingsViewModel () {
        qipingRepository = new QipingRepository();
        mBgExecutor = Executors.newSingleThreadExecutor();
    }

    public void setUuid (String uuid) {
        this.uuid = uuid;
    }

    public String getUuid () {
        return uuid;
    }

    public void setTitle (String title) {
        this.title= title;
    }

    public String getTitle () {
        return this.title;
    }

    public LiveData<PagingData<Qiping>> getQipingPagingData() {
        // Copied to a local so the factory lambda uses the uuid set before this call, even if
        // setUuid runs again later.
        String uuid = this.uuid;
        // Each page requests 10 items; PagingConfig also derives its default prefetch distance and
        // initial load size from this value.
        int pageSize = 10;
        PagingConfig pagingConfig = new PagingConfig(pageSize);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        Pager<Integer, Qiping> pager = new Pager<>(
                pagingConfig,
                () -> new QipuQipingListPagingSource(qipingRepository, uuid, mBgExecutor)
        );
        LiveData<PagingData<Qiping>> liveData = PagingLiveData.getLiveData(pager);
        // cachedIn shares the loaded pages among observers of this LiveData, with the cache bound
        // to viewModelScope and cancelled when the ViewModel is cleared.
        qipingPagingData = PagingLiveData.cachedIn(liveData, scope);
        return qipingPagingData;
    }

    @Override
    protected void onCleared () {
        super.onCleared();
        mBgExecutor.shutdown();
    }
}
