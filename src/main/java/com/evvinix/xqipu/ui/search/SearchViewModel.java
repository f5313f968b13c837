/*
 * Turns a search text into paged record data. setQuery stores the text in the SavedStateHandle
 * under "query", and a switchMap on that key builds a fresh Pager for each value. Its paging
 * source reads from QipuRepository using one shared background thread. SearchFragment observes the
 * resulting LiveData, and the thread is shut down in onCleared.
 */
package com.evvinix.xqipu.ui.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.qipu.QipuRepository;
import com.evvinix.xqipu.data.qipu.SearchQipuListPagingSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public class SearchViewModel extends ViewModel {

    // 保持状态和与其他viewModel通信的方式
    private SavedStateHandle savedStateHandle;
    // 存储数据源对象和维护数据引用的对象
    private QipuRepository qipuRepository;
    // Executor对象
    private ExecutorService mBgExecutor;
    // 搜索到数据
    private LiveData<PagingData<Qipu>> qipuPagingData;

    // 构造方法
    public SearchViewModel(final SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        this.qipuRepository = new QipuRepository();
        this.mBgExecutor = Executors.newSingleThreadExecutor();
        // Nothing is emitted until a query has been stored, since the handle's LiveData starts
        // without a value; each new value replaces the previous paging stream.
        qipuPagingData = Transformations.switchMap(
                savedStateHandle.getLiveData("query"),
                (Function1<String, LiveData<PagingData<Qipu>>>) query -> {
                    // Page size 10; the factory lambda creates a new SearchQipuListPagingSource
                    // whenever the pager needs one, each sharing the repository and executor.
                    PagingConfig pagingConfig = new PagingConfig(10);
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
                    LiveData<PagingData<Qipu>> pagingLiveData
                            = PagingLiveData.getLiveData(
                            new Pager<>(
                                    pagingConfig,
                                    () -> new SearchQipuListPagingSource(qipuRepository, query, mBgExecutor)
                            )
                    );
                    // Caching in viewModelScope keeps loaded pages, so a fragment that observes
                    // again, such as after rotation, gets them without reloading.
                    return PagingLiveData.cachedIn(pagingLiveData, viewModelScope);
                }
        );
    }

    public void setQuery(String query) {
        // Kept in the handle, so the last query is restored with saved state and runs the
        // switchMap again.
        savedStateHandle.set("query", query);
    }

    public LiveData<PagingData<Qipu>> getQipuPagingData() {
        return qipuPagingData;
    }

    // 清除时关闭后台线程
    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets already submitted loads finish and rejects new ones; it runs here because
        // the ViewModel and every pager it built are no longer used.
        mBgExecutor.shutdown();
    }
}
