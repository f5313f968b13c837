/*
 * Keeps the logged-in account for the recharge screen and turns its session into order and
 * VIP-refresh requests on UserRepository. The fragment stores the account through setLoginAccount.
 * Each request method then reads the session from that account and returns the repository's
 * LiveData reply for the fragment to observe.
 */
package com.evvinix.xqipu.ui.recharge;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.data.user.UserRepository;

import org.json.JSONObject;

public class RechargeViewModel extends ViewModel {

    private final MutableLiveData<String> mText;
    private MutableLiveData<LoginAccount> loginAccount;
    private final UserRepository userRepository;
    public RechargeViewModel() {
        mText = new MutableLiveData<>();
        // A fixed text, exposed through getText.
        mText.setValue("这是VIP缴费页面");
        loginAccount = new MutableLiveData<>();
        userRepository = new UserRepository();
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setLoginAccount(LoginAccount loginAccount) {
        // setValue must be called on the main thread; the fragment calls it from onCreateView.
        this.loginAccount.setValue(loginAccount);
    }
    public LiveData<LoginAccount> getLoginAccount() {
        return  this.loginAccount;
    }
    public LiveData<JSONObject> createOrderRequest (int product_type, int count) {
        LoginAccount loginAccountValue = this.loginAccount.getValue();
        // An empty session string is sent when no account is stored or its session is null, so the
        // repository does not receive null from here.
        String drupal_session = "";
        if (null != loginAccountValue) {
            drupal_session = loginAccountValue.drupal_session;
            if (null == drupal_session) {
                drupal_session = "";
            }
        }
        return this.userRepository.createOrderRequest(product_type, count, drupal_session);
    }
    public LiveData<JSONObject> SyncVipFromRemote () {
        LoginAccount loginAccountValue = this.loginAccount.getValue();
        // Uses the same session fallback as createOrderRequest.
        String drupal_session = "";
        if (null != loginAccountValue) {
            drupal_session = loginAccountValue.drupal_session;
            if (null == drupal_session) {
                drupal_session = "";
            }
        }
        return this.userRepository.refreshVipInfo(drupal_session);
    }
}
