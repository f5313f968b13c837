/*
 * Supplies the login screen with a fixed title string as LiveData and forwards credentials to its
 * own UserRepository, returning the repository's LiveData result unchanged.
 */
package com.evvinix.xqipu.ui.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.user.UserRepository;

import org.json.JSONObject;

public class LoginViewModel extends ViewModel {

    /**
     * Set once in the constructor and never changed, so observers receive a single value.
     */
    private final MutableLiveData<String> mText;

    private final UserRepository userRepository;

    public LoginViewModel() {
        userRepository = new UserRepository();

        mText = new MutableLiveData<>();
        mText.setValue("用户名密码登录");
    }

    public LiveData<String> getText() {
        return mText;
    }
    public LiveData<JSONObject> makeLoginRequest(String username, String password) {
        return userRepository.makeLoginRequest(username, password);
    }

}
