/*
 * Gives RegisterFragment a welcome text and passes registration calls to a UserRepository that the
 * constructor creates.
 */
package com.evvinix.xqipu.ui.register;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.user.UserRepository;

import org.json.JSONObject;

public class RegisterViewModel extends ViewModel {

    private final UserRepository userRepository;

    private final MutableLiveData<String> mText;

    public RegisterViewModel() {
        userRepository = new UserRepository();
        mText = new MutableLiveData<>();
        mText.setValue("欢迎注册新账号");
    }

    public LiveData<String> getText() {
        return mText;
    }

    /**
     * Returns whatever LiveData the repository produces for this request, without changing it.
     */
    public LiveData<JSONObject> makeRegisterRequest(String name, String mail, String password) {
        return userRepository.makeRegisterRequest(name, mail, password);
    }
}
