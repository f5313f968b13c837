/*
 * Holds the login account the fragment supplies and sends the account cancel request through its
 * own UserRepository, which returns the result as LiveData.
 */
package com.evvinix.xqipu.ui.cancelaccount;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.data.user.UserRepository;

import org.json.JSONObject;

public class CancelaccountViewModel extends ViewModel {

    private final MutableLiveData<String> mText;
    private final UserRepository userRepository;
    private MutableLiveData<LoginAccount> loginAccount;

    public CancelaccountViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是注销账号页面");
        userRepository = new UserRepository();
        loginAccount = new MutableLiveData<>();
    }

    public LiveData<String> getText() {
        return mText;
    }

    /**
     * When no account is set or its session is null, the request is sent with "", so the
     * repository never receives null. Each call starts a new request and returns that request's
     * LiveData.
     */
    public LiveData<JSONObject> makeCancelRequest() {
        LoginAccount account = loginAccount.getValue();
        String drupal_session = "";
        if (account != null) {
            if (account.drupal_session != null) {
                drupal_session = account.drupal_session;
            }
        }

        return userRepository.makeCancelRequest(drupal_session);
    }

    public void setLoginAccount(LoginAccount account) {
        this.loginAccount.setValue(account);
    }
    public LiveData<LoginAccount> getLoginAccount() { return loginAccount; }

}
