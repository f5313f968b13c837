/*
 * Holds the account snapshot that MyFragment renders plus a fixed label, and fetches VIP info from
 * its UserRepository using the session of whatever account is current.
 */
package com.evvinix.xqipu.ui.my;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.data.user.UserRepository;

import org.json.JSONObject;

public class MyViewModel extends ViewModel {

    private MutableLiveData<String> mText;
    /**
     * Has no value until setLoginAccount is called, so getValue can return null before then.
     */
    private MutableLiveData<LoginAccount> loginAccount;
    private final UserRepository userRepository;


    public MyViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是账号页面");

        loginAccount = new MutableLiveData<>();
        userRepository = new UserRepository();
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setLoginAccount(LoginAccount a) {
        loginAccount.setValue(a);
    }

    public LiveData<LoginAccount> getLoginAccount() {
        return loginAccount;
    }

    /**
     * Sends an empty session when no account is set or its session is null; the repository's
     * LiveData is returned as is.
     */
    public LiveData<JSONObject> SyncVipFromRemote() {
        String session = "";
        LoginAccount a = loginAccount.getValue();
        if(a != null && a.drupal_session != null) {
            session = a.drupal_session;
        }
        return userRepository.refreshVipInfo(session);
    }
}
