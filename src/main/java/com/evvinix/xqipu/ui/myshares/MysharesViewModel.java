/*
 * Supplies the paged list for the shares screen. getQipuPagingData builds a Pager whose source
 * receives the repository, the stored "drupal_session" string and a background executor. The
 * result is cached in viewModelScope so it survives configuration changes, and the executor is
 * shut down in onCleared.
 */
package com.evvinix.xqipu.ui.myshares;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.qipu.MysharesQipuListPagingSource;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.qipu.QipuRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

public class MysharesViewModel extends AndroidViewModel {

    private ExecutorService mBgExecutor;
    private SavedStateHandle handle;
    private QipuRepository qipuRepository;
    private LiveData<PagingData<Qipu>> qipuPagingData;

    public MysharesViewModel(@NonNull Application application, SavedStateHandle handle) {
        super(application);
        this.handle = handle;
        qipuRepository = new QipuRepository();
        // One single-thread executor is shared by every paging source this view model creates.
        mBgExecutor = Executors.newSingleThreadExecutor();
    }

    public LiveData<PagingData<Qipu>> getQipuPagingData() {
        // Built only on the first call; later calls return the same LiveData, so the session is
        // read once and a later change to it is not picked up here.
        if(null==qipuPagingData){
            SharedPreferences sharedPreferences = getApplication().getSharedPreferences("account", Context.MODE_PRIVATE);
            String drupal_session = sharedPreferences.getString("drupal_session", "");

            PagingConfig pagingConfig = new PagingConfig(10);
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
            // The factory returns a new paging source on each call, since Pager asks for a fresh
            // one after every invalidation; 10 above is the page size.
            Pager<Integer, Qipu> pager = new Pager<>(pagingConfig, ()->{return new MysharesQipuListPagingSource(qipuRepository, drupal_session, mBgExecutor);});
            LiveData<PagingData<Qipu>> pagingLiveData = PagingLiveData.getLiveData(pager);
            qipuPagingData = PagingLiveData.cachedIn(pagingLiveData, viewModelScope);
        }
        return qipuPagingData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mBgExecutor.shutdown();
    }
}
