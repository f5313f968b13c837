/*
 * Holds the challenge screen's state as LiveData: a fixed text and the login account, which
 * ChallengeFragment sets from its preferences and which can be observed through getLoginAccount.
 */
package com.evvinix.xqipu.ui.challenge;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.user.LoginAccount;

public class ChallengeViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    /**
     * Holds no value until setLoginAccount is first called.
     */
    private MutableLiveData<LoginAccount> loginAccount;

    public ChallengeViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是挑战页面");

        loginAccount = new MutableLiveData<>();
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setLoginAccount(LoginAccount loginAccount) {
        // setValue has to be called on the main thread; observers get the new account right away.
        this.loginAccount.setValue(loginAccount);
    }

    public LiveData<LoginAccount> getLoginAccount() {
        return loginAccount;
    }
}
