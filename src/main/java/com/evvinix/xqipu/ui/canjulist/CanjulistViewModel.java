package com.evvinix.xqipu.ui.canjulist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.qipu.CanjulistQipuListPagingSource;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.qipu.QipuRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies the paged Qipu stream for one term, built on the first call to getQipuPagingData rather
 * than in the constructor, because it needs the term id. The constructor only creates the
 * repository and a single-thread executor; each CanjulistQipuListPagingSource gets both plus the
 * term id. The stream is cached in the view model scope and the executor is shut down in
 * onCleared.
 */
public class CanjulistViewModel extends ViewModel{
    private QipuRepository qipuRepository;
    private ExecutorService mBgExecutor;
    private LiveData<PagingData<Qipu>> qipuPagingData;

    public CanjulistViewModel() {
        //初始化
        qipuRepository = new QipuRepository();
        mBgExecutor = Executors.newSingleThreadExecutor();

    }

    public LiveData<PagingData<Qipu>> getQipuPagingData( String tid) {

        // Only the first call builds the stream; later calls return it regardless of their
        // argument, so a second id passed to the same view model still gets the first id's pages.
        if ( null == qipuPagingData ) {
            //加载棋谱
            int pageSize = 10;
            PagingConfig qipuPagingConfig = new PagingConfig(pageSize);
            CoroutineScope qipuCoroutineScope = ViewModelKt.getViewModelScope(this);
            // The factory captures this tid, so every paging source made after an invalidation
            // loads the same term.
            LiveData<PagingData<Qipu>> qipuLiveData = PagingLiveData.getLiveData(
                    new Pager<>(
                            qipuPagingConfig,
                            () -> new CanjulistQipuListPagingSource(qipuRepository, tid, mBgExecutor)
                    )
            );
            // Caching in viewModelScope keeps loaded pages across view recreation, since the
            // fragment observes this again from each new view.
            qipuPagingData = PagingLiveData.cachedIn(qipuLiveData,qipuCoroutineScope);
        }
        return qipuPagingData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mBgExecutor.shutdown();
    }
}
