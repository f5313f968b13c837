/*
 * Holds the home screen's data. This covers a paged stream of Qipu items built from a paging
 * source, and the current login account. It also starts the VIP refresh through the user
 * repository, using the stored session.
 */
package com.evvinix.xqipu.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.qipu.QipuHomePagingSource;
import com.evvinix.xqipu.data.qipu.QipuRepository;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.data.user.UserRepository;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public class HomeViewModel extends ViewModel {

    private LiveData<List<Qipu>> qipuList;

    private QipuRepository qipuRepository = new QipuRepository();
    private LiveData<PagingData<Qipu>> qipuPagingData;
    private MutableLiveData<LoginAccount> loginAccount = new MutableLiveData<>();
    private final UserRepository userRepository = new UserRepository();

    private ExecutorService mBgExecutor = Executors.newSingleThreadExecutor();


    /**
     * Each new paging source gets the same repository and the same single-thread executor.
     */
    public HomeViewModel() {

        // 分页参数设置
        PagingConfig config = new PagingConfig(10,
                10,
                true,
                20);

        CoroutineScope scope = ViewModelKt.getViewModelScope(this);


        // cachedIn ties the loaded pages to the ViewModel scope, so a rebuilt view gets the cached
        // pages instead of reloading from the first page.
        qipuPagingData = PagingLiveData.cachedIn(PagingLiveData.getLiveData(
                new Pager<>(config, () -> new QipuHomePagingSource(qipuRepository, mBgExecutor))), scope);

    }

    public LiveData<List<Qipu>> getQipuList() {
        return qipuList;
    }


    public LiveData<PagingData<Qipu>> getQipuPagingData() {
        return qipuPagingData;
    }


    public void setLoginAccount(LoginAccount loginAccount) {
        this.loginAccount.setValue(loginAccount);
    }

    public LiveData<LoginAccount> getLoginAccount() {
        return this.loginAccount;

    }

    /**
     * With no account or no session, an empty session string is passed on to refreshVipInfo.
     */
    public LiveData<JSONObject> SyncVipFromRemote() {
        LoginAccount login_account = loginAccount.getValue();
        String session = (login_account != null && login_account.drupal_session != null) ? login_account.drupal_session : "";

        return userRepository.refreshVipInfo(session);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the executor shared by the paging sources when the ViewModel is discarded.
        mBgExecutor.shutdown();
    }
}
