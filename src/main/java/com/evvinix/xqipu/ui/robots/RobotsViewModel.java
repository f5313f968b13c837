/*
 * Holds the robots screen's state across configuration changes: a fixed intro text, and the login
 * account that the fragment sets from preferences and the web bridge reads when saving a game.
 */
package com.evvinix.xqipu.ui.robots;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.user.LoginAccount;

public class RobotsViewModel extends ViewModel {

    private final MutableLiveData<String> mText;
    /**
     * Holds null until the fragment calls setLoginAccount.
     */
    private MutableLiveData<LoginAccount> loginAccount;

    public RobotsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是人机练习页面");
        loginAccount = new MutableLiveData<>();
    }

    public LiveData<String> getText() {
        return mText;
    }
    public void setLoginAccount(LoginAccount loginAccount) {
        this.loginAccount.setValue(loginAccount);
    }
    public LiveData<LoginAccount> getLoginAccount() {
        return loginAccount;
    }
}
