/*
 * Supplies a paged list of qiping for one user id, read from the account preferences. The pager is
 * built lazily on the first call to getQipingPagingData and reused after that, so the uid is read
 * once per view model. Paging sources share the repository and the single-thread executor made in
 * the constructor, and that executor is shut down in onCleared.
 */
package com.evvinix.xqipu.ui.qipingmy;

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

import com.evvinix.xqipu.data.qiping.MyQipingListPagingSource;
import com.evvinix.xqipu.data.qiping.Qiping;
import com.evvinix.xqipu.data.qiping.QipingRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

public class QipingmyViewModel extends AndroidViewModel {

    private LiveData<PagingData<Qiping>> qipingPagingData;
    private QipingRepository qipingRepository;
    private ExecutorService mBgExecutor;
    private SavedStateHandle handle;

    public LiveData<PagingData<Qiping>> getQipingPagingData() {
        // Runs on the first call only; later calls return the same cached LiveData, so a recreated
        // view subscribes to pages already loaded.
        if(qipingPagingData == null) {
            SharedPreferences pref = getApplication().getSharedPreferences("account", Context.MODE_PRIVATE);
            int uid = pref.getInt("uid", 0);
            // Without a stored account, user 2 is used.
            if(uid == 0) {uid = 2;}
            // sUid is captured by the source factory, so every source the pager creates uses this
            // value; for example, a stored uid of 15 gives "15".
            String sUid = String.valueOf(uid);

            PagingConfig config = new PagingConfig(10);
            CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
            Pager<Integer, Qiping> pager = new Pager<>(config, () -> {
                return new MyQipingListPagingSource(qipingRepository, sUid, mBgExecutor);
            });
            qipingPagingData = PagingLiveData.cachedIn(PagingLiveData.getLiveData(pager), coroutineScope);
        }
        return qipingPagingData;
    }

    /**
     * Called by SavedStateViewModelFactory with the application and a handle; getQipingPagingData
     * relies on the repository and executor being set here.
     */
    public QipingmyViewModel(@NonNull Application application, SavedStateHandle handle) {
        super(application);
        this.handle = handle;
        qipingRepository = new QipingRepository();
        mBgExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mBgExecutor.shutdown();
    }
}
