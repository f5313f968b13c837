/*
 * Holds the checkout screen's state: the order, the alistr payment string and the login account.
 * The two sync methods read that state, pass the session or the order id to UserRepository, and
 * return its LiveData for the fragment to observe.
 */
package com.evvinix.xqipu.ui.checkout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.order.Order;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.data.user.UserRepository;

import org.json.JSONObject;

public class CheckoutViewModel extends ViewModel {

    private final MutableLiveData<String> mText;
    private final UserRepository userRepository;
    private Order order;
    private String alistr;

    private MutableLiveData<LoginAccount> loginAccount = new MutableLiveData<>();
    public CheckoutViewModel() {
        userRepository = new UserRepository();
        mText = new MutableLiveData<>();
        mText.setValue("这是结算付款页面");
    }

    public LiveData<String> getText() {
        return mText;
    }
    public void setOrder(Order order){
        this.order = order;
    }
    public Order getOrder(){
        return order;
    }
    public void setAlistr(String alistr){
        this.alistr = alistr;
    }
    public String getAlistr(){
        return alistr;
    }

    public void setLoginAccount(LoginAccount account){
        loginAccount.setValue(account);
    }

    public LiveData<LoginAccount> getLoginAccount(){
        return loginAccount;
    }
    /**
     * The session falls back to an empty string when no account or session is set, and the request
     * is still made.
     */
    public LiveData<JSONObject> SyncVipFromRemote(){
        LoginAccount loginAccount = this.loginAccount.getValue();
        String drupal_session = "";
        if(loginAccount != null && loginAccount.drupal_session != null){
            drupal_session = loginAccount.drupal_session;
        }
        return  userRepository.refreshVipInfo(drupal_session);
    }
    /**
     * order.id is sent as the order uuid; an empty uuid is sent when no order was set.
     */
    public LiveData<JSONObject> SyncOrderInfoFromRemote(){
        String order_uuid = order != null ? order.id : "";
        return  userRepository.syncOrderInfo(order_uuid);
    }
}
