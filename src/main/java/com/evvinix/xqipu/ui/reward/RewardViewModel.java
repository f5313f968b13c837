/*
 * Holds the screen's LoginAccount and passes VIP sync calls to a UserRepository. The session
 * string it attaches comes from that account, or is empty when there is no account or the
 * account's session is null. Each call returns the repository's LiveData reply unchanged.
 */
package com.evvinix.xqipu.ui.reward;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.data.user.UserRepository;

import org.json.JSONObject;

public class RewardViewModel extends ViewModel {

    /**
     * Holds no value until setLoginAccount runs, so getValue returns null before then.
     */
    private MutableLiveData<LoginAccount> loginAccount;
    private final UserRepository userRepository;
    private final MutableLiveData<String> mText;

    public RewardViewModel() {
        loginAccount = new MutableLiveData<>();
        userRepository = new UserRepository();
        mText = new MutableLiveData<>();
        mText.setValue("这是看激励视频，得VIP体验时卡页面");
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setLoginAccount(LoginAccount acount) {
        // setValue must be called on the main thread and updates the value right away.
        loginAccount.setValue(acount);
    }

    public LiveData<LoginAccount> getLoginAccount() {
        return loginAccount;
    }

    /**
     * Uploads the local reward card fields together with the account's session.
     */
    public LiveData<JSONObject> SyncRewardInfo(int hours, int created, int vip_expire, String channel) {
        String drupal_session = "";
        LoginAccount account = loginAccount.getValue();
        if (account != null && account.drupal_session != null) {
           drupal_session = account.drupal_session;
        }
        return userRepository.SyncRewardInfo(hours, created, vip_expire, channel, drupal_session);
    }

    /**
     * Asks the repository for fresh VIP information, sending only the session.
     */
    public LiveData<JSONObject> SyncVipFromRemote() {
        String drupal_session = "";
        LoginAccount account = loginAccount.getValue();
        if (account != null && account.drupal_session != null) {
            drupal_session = account.drupal_session;
        }
        return userRepository.refreshVipInfo(drupal_session);
    }
}
