/*
 * Holds the analysis screen's fixed text and the logged-in account as LiveData; the account has no
 * value until setLoginAccount is called.
 */
package com.evvinix.xqipu.ui.tuiyan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.user.LoginAccount;

public class TuiyanViewModel extends ViewModel {

    private final MutableLiveData<String> mText;
    private MutableLiveData<LoginAccount> loginAccount;

    public TuiyanViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是智能页面");
        loginAccount = new MutableLiveData<>();
    }

    public LiveData<String> getText() {
        return mText;
    }

    // 立刻同步值
    public void setLoginAccount(LoginAccount value)
    {
        // setValue updates observers synchronously and must be called on the main thread, unlike
        // postValue.
        loginAccount.setValue(value);
    }

    public LiveData<LoginAccount> getLoginAccount()
    {
        return loginAccount;
    }
}
