/*
 * Keeps a fixed page caption and the login account. QipuluruFragment fills the account from
 * preferences and observes it, and WebAppInterface reads it when a record is saved.
 */
package com.evvinix.xqipu.ui.qipuluru;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.user.LoginAccount;

public class QipuluruViewModel extends ViewModel {

    private final MutableLiveData<String> mText;
    /**
     * Holds null until setLoginAccount runs, so readers must allow for a missing value.
     */
    private MutableLiveData<LoginAccount> loginAccount;

    public QipuluruViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是棋谱录入页面");
        loginAccount = new MutableLiveData<>();
    }

    /**
     * 得到信息
     *
     * @return
     */
    public LiveData<String> getText() {
        return mText;
    }

    /**
     * 设置登录用户信息
     * @param loginAccount
     */
    public void setLoginAccount(LoginAccount loginAccount) {
        this.loginAccount.setValue(loginAccount);
    }

    /**
     * 获取登录用户信息
     * @return
     */
    public LiveData<LoginAccount> getLoginAccount() {
        return this.loginAccount;
    }


}
