/*
 * Builds the paged stream of favorite Qipu records, using the session cookie stored in the
 * "account" preferences. getQipuPagingData creates the Pager once and caches it in the view-model
 * scope, so later calls and a recreated fragment view get the same stream without reloading. Every
 * paging source shares one repository and one single-thread executor, and onCleared shuts that
 * executor down.
 */
package com.evvinix.xqipu.ui.myfavorites;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.qipu.MyfavoritesQipuListPagingSource;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.qipu.QipuRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyfavoritesViewModel extends AndroidViewModel {
    private QipuRepository qipuRepository;
    private SavedStateHandle handle;
    /**
     * With one background thread, paging loads run one at a time in the order they are submitted.
     */
    private ExecutorService mBgExecutor;

    private LiveData<PagingData<Qipu>> qipuPagingData;

    public MyfavoritesViewModel(Application application, SavedStateHandle handle) {
        super(application);
        this.handle = handle;
        qipuRepository = new QipuRepository();

        mBgExecutor = Executors.newSingleThreadExecutor();
    }

    public LiveData<PagingData<Qipu>> getQipuPagingData() {
        // The cookie is read only on this first call and captured by the factory below, so a later
        // change to the preferences reaches the list only through a new view model.
        if (qipuPagingData == null) {
            SharedPreferences pref = getApplication().getSharedPreferences("account", Context.MODE_PRIVATE);
            String cookie = pref.getString("drupal_session", "");

            LiveData<PagingData<Qipu>> pagingLiveData =
                    PagingLiveData.getLiveData(
                            new Pager<>(
                                    new PagingConfig(10),
                                    () -> new MyfavoritesQipuListPagingSource(
                                            qipuRepository,
                                            cookie,
                                            mBgExecutor)));

            qipuPagingData = PagingLiveData.cachedIn(pagingLiveData, ViewModelKt.getViewModelScope(this));
        }
        return qipuPagingData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mBgExecutor.shutdown();
    }
}
