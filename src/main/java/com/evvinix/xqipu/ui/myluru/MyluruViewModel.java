/*
 * Builds the paged stream of Qipu records for one user id taken from the "account" preferences.
 * getQipuPagingData builds the Pager on its first call only and keeps the result cached in the
 * view-model scope. Each paging source created by the Pager shares the same repository, uid string
 * and single-thread executor, and onCleared shuts that executor down when the view model ends.
 */
package com.evvinix.xqipu.ui.myluru;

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

import com.evvinix.xqipu.data.qipu.MyluruQipuListPagingSource;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.qipu.QipuRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyluruViewModel extends AndroidViewModel {
    private QipuRepository qipuRepository;
    private SavedStateHandle handle;
    private ExecutorService mBgExecutor;

    private LiveData<PagingData<Qipu>> qipuPagingData;

    public MyluruViewModel(Application application, SavedStateHandle handle) {
        super(application);
        this.handle = handle;
        qipuRepository = new QipuRepository();

        mBgExecutor = Executors.newSingleThreadExecutor();
    }

    public LiveData<PagingData<Qipu>> getQipuPagingData() {
        if (qipuPagingData == null) {
            SharedPreferences pref = getApplication().getSharedPreferences("account", Context.MODE_PRIVATE);
            // getInt returns 0 when the key is missing. For example, a stored 57 becomes "57",
            // while 0 becomes "2".
            int uid = pref.getInt("uid", 0);
            // no stored uid falls back to user 2
            String strUid = uid != 0 ? String.valueOf(uid) : String.valueOf(2);

            // PagingConfig(10) sets a page size of 10. The uid is captured by the factory, so
            // changing it later needs a new view model.
            LiveData<PagingData<Qipu>> pagingLiveData =
                    PagingLiveData.getLiveData(
                            new Pager<>(
                                    new PagingConfig(10),
                                    () -> new MyluruQipuListPagingSource(
                                            qipuRepository,
                                            strUid,
                                            mBgExecutor)));

            // cachedIn keeps the loaded pages in the view-model scope, so a fragment view
            // recreated after rotation gets the cached pages instead of starting again. The scope
            // ends when the view model is cleared.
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
